/*
 * Describes the most_watched SQLite table of titled entries with description, logo, large image,
 * formats and URL, and builds its content URIs: the whole table, one row by id, and an update
 * path.
 */
package com.briravel.m2m.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.briravel.m2m.db.SQLiteTableProvider;

public class MostWatchedProvider extends SQLiteTableProvider {

	public static final String TABLE_NAME = "most_watched";
	public static final Uri URI = Uri.parse("content://com.tac.m2m.stubtv/" + TABLE_NAME);
	
	
	/**
	 * Uses the same prefix as getIdUri's URIs, with the literal segment update where an id would
	 * go.
	 */
	public static final Uri URI_UPDATE = Uri.parse("content://com.tac.m2m.stubtv/" + TABLE_NAME+"/update");

	public interface Columns extends BaseColumns {
        String TITLE = "title";
		String DESCRIPTION = "description";
		String IMAGE_LARGE = "image_large";
		String FORMATS = "formats";
		String URL = "url";
        String LOGO = "logo";
	}

	public MostWatchedProvider() {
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
		// The table is created only when missing, so editing these columns leaves a table already
		// on the device unchanged; inserting an existing _id replaces its row.
		db.execSQL("create table if not exists " + TABLE_NAME + "(" +
				Columns._ID + " integer primary key on conflict replace, " +
				Columns.TITLE + " text, " +
				Columns.DESCRIPTION + " text, " +
                Columns.LOGO + " text, " +
				Columns.IMAGE_LARGE + " text, " + 
				Columns.FORMATS + " text, " +
				Columns.URL + " text" 
				+ ");");
	}
}
