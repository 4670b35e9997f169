/*
 * Describes the channel_tv_guide SQLite table (id, display name, list position, logo) and builds
 * content URIs for the whole table or for one row; the constructor passes the table name to
 * SQLiteTableProvider.
 */
package com.briravel.m2m.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.briravel.m2m.db.SQLiteTableProvider;

public class ChannelTVGuideProvider extends SQLiteTableProvider {

	public static final String TABLE_NAME = "channel_tv_guide";
	public static final Uri URI = Uri.parse("content://com.tac.m2m.stubtv/" + TABLE_NAME);

	public interface Columns extends BaseColumns {
        /**
         * The constant is TITLE, but the stored column is called name.
         */
        String TITLE = "name";
		String INDEX = "index_in_list";
		String LOGO = "logo";
	}

	public ChannelTVGuideProvider() {
		super(TABLE_NAME);
	}

	@Override
	public Uri getBaseUri() {
		return URI;
	}

	public static Uri getIdUri(int group_id) {
		return Uri.parse("content://com.tac.m2m.stubtv/" + TABLE_NAME + "/" + group_id);
	}

	public static Uri getIdUri(String group_id) {
		return Uri.parse("content://com.tac.m2m.stubtv/" + TABLE_NAME + "/" + group_id);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists " + TABLE_NAME + "(" +
				Columns._ID + " integer primary key on conflict replace, " +
				Columns.TITLE + " text, " +
                Columns.INDEX + " integer," +
				Columns.LOGO + " text)");

	}
}
