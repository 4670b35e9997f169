/*
 * Defines the channel_info table: its column names, its content URIs and the SQL that creates it.
 * An instance is registered in SQLiteContentProvider.SCHEMA under TABLE_NAME, which must equal the
 * first path segment of every URI that targets this table.
 */
package com.briravel.m2m.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

public class ChannelInfoProvider extends SQLiteTableProvider {
    public static final String TABLE_NAME = "channel_info";

    public static final Uri URI = Uri.parse("content://com.tac.m2m.stubtv/" + TABLE_NAME);

    /**
     * Has three path segments, so SQLiteUriMatcher.match returns MATCH_CHANNEL_INFO for it, and
     * bulkInsert then always picks this table and notifies observers.
     */
    public static final Uri URI_BULK_INSERT = Uri.parse("content://com.tac.m2m.stubtv/channel_info/1/channel_info");

    public ChannelInfoProvider() {
        super(TABLE_NAME);
    }

    public interface Columns extends BaseColumns {
        String NAME = "name";
        String DESCRIPTION = "description";
        String URL = "url";
        String NEXT = "next";
        String NUMBER = "number";
        String LOGO = "logo";
        String IMAGE_LARGE = "image_large";
        String FORMATS = "formats";
    }

    /**
     * Gives two path segments ending in digits, e.g. rowId 7 gives channel_info/7, which matches
     * as MATCH_ID.
     */
    public static Uri getIdUri(int rowId) {
        return Uri.parse("content://com.tac.m2m.stubtv/" + TABLE_NAME +"/"+rowId);
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because _id is declared "on conflict replace", inserting a row whose _id already exists
        // replaces that row instead of failing.
        db.execSQL("create table if not exists " + TABLE_NAME + "(" +
                Columns._ID + " integer primary key on conflict replace, " +
                Columns.NAME + " text, " +
                Columns.DESCRIPTION + " text, " +
                Columns.URL + " text, " +
                Columns.NEXT + " text, " +
                Columns.NUMBER + " integer, " +
                Columns.LOGO + " text, " +
                Columns.IMAGE_LARGE + " text, " +
                Columns.FORMATS + " text" +
                ")");
    }
}
