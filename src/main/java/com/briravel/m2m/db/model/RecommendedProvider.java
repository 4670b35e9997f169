/*
 * Describes the recommended SQLite table of titled entries with description, logo and URL, plus
 * content URIs for the whole table, one row by id, and an update path.
 */
package com.briravel.m2m.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.briravel.m2m.db.SQLiteTableProvider;

public class RecommendedProvider extends SQLiteTableProvider {

	public static final String TABLE_NAME = "recommended";
	public static final Uri URI = Uri.parse("content://com.tac.m2m.stubtv/" + TABLE_NAME);

	/**
	 * The update segment sits where getIdUri puts an id.
	 */
	public static final Uri URI_UPDATE = Uri.parse("content://com.tac.m2m.stubtv/" + TABLE_NAME+"/update");
	
	
	public interface Columns extends BaseColumns {
        String TITLE = "title";
		String DESCRIPTION = "description";
        String LOGO = "logo";
		String URL = "url";
	}

	public RecommendedProvider() {
		super(TABLE_NAME);
	}

	@Override
	public Uri getBaseUri() {
		return URI;
	}

	public static Uri getIdUri(int group_id) {
		return Uri.parse("content://com.tac.m2m.stubtv/" + TABLE_NAME + "/" + group_id);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The table is created only when missing, so column edits here do not reach an existing
		// table; an insert with an existing _id replaces that row.
		db.execSQL("create table if not exists " + TABLE_NAME + "(" +
				Columns._ID + " integer primary key on conflict replace, " +
				Columns.TITLE + " text, " +
				Columns.DESCRIPTION + " text, " +
                Columns.LOGO + " text, " +
				Columns.URL + " text" 
				+ ");");
	}
}
