/*
 * Describes the channel_tv_guid table of programme entries with title, description, icon, start
 * and stop times and owning channel, plus content URIs for the table and an update path. Its
 * channel_id column refers to _id in ChannelTVGuideProvider's table.
 */
package com.briravel.m2m.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.briravel.m2m.db.SQLiteTableProvider;

public class TVGuideProvider extends SQLiteTableProvider {

	/**
	 * This name is one letter short of ChannelTVGuideProvider's channel_tv_guide; the two names
	 * address separate tables.
	 */
	public static final String TABLE_NAME = "channel_tv_guid";
	public static final Uri URI = Uri.parse("content://com.tac.m2m.stubtv/" + TABLE_NAME);
	public static final Uri URI_UPDATE = Uri.parse("content://com.tac.m2m.stubtv/" + TABLE_NAME+"/update");

	public interface Columns extends BaseColumns {
        String TITLE = "title";
		String DESCRIPTION = "description";
        String ICON = "icon";
		String START = "start";
		String CHANNEL_ID = "channel_id";
		String CHANNEL_TITLE = "channel_title";
		String STOP = "stop";

	}

	public TVGuideProvider() {
		super(TABLE_NAME);
	}

	@Override
	public Uri getBaseUri() {
		return URI;
	}
	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists " + TABLE_NAME + "(" +
				Columns._ID + " integer primary key on conflict replace, " +
				Columns.TITLE + " text, " +
				Columns.DESCRIPTION + " text, " +
                Columns.ICON + " text, " +
				Columns.START + " long, " + 
				Columns.CHANNEL_ID + " integer," +
				Columns.CHANNEL_TITLE + " text," +
				Columns.STOP + " long" + ", FOREIGN KEY(" + Columns.CHANNEL_ID + ") REFERENCES " + ChannelTVGuideProvider.TABLE_NAME+ "(" + ChannelTVGuideProvider.Columns._ID + ")" 
				+ ");"
				);
	}
}
