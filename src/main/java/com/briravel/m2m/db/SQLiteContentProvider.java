/*
 * Serves content URIs by sending each request to the table provider registered in SCHEMA under the
 * URI's first path segment. SQLiteUriMatcher classifies each URI as a whole table, a single row,
 * an update batch or a channel-info batch. Id URIs override the caller's selection with an _id
 * filter. Writes notify observers on the table's base URI and pass a Bundle of details to the
 * table's onContentChanged hook. onCreate must register the authorities and create the open helper
 * before any other call, because match rejects every URI until an authority is added.
 */
package com.briravel.m2m.db;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.briravel.m2m.db.model.ChannelTVGuideProvider;
import com.briravel.m2m.db.model.MostWatchedProvider;
import com.briravel.m2m.db.model.RecommendedProvider;
import com.briravel.m2m.db.model.SelectServerProvider;
import com.briravel.m2m.db.model.TVGuideProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SQLiteContentProvider extends ContentProvider {
    public static final String TAG = SQLiteContentProvider.class.getName();

    public static final String DATABASE_NAME = "m2m.db";
    public static final int DATABASE_VERSION = 18;

    /**
     * Keys must equal the first URI path segment. SQLiteOpenHelperImpl also iterates the values to
     * create and upgrade every table.
     */
    public static final Map<String, SQLiteTableProvider> SCHEMA = new ConcurrentHashMap<String, SQLiteTableProvider>();

    static {
        SCHEMA.put("channel_tv_guide", new ChannelTVGuideProvider());
        SCHEMA.put(ChannelInfoProvider.TABLE_NAME, new ChannelInfoProvider());
        SCHEMA.put("channel_tv_guid", new TVGuideProvider());
        SCHEMA.put("most_watched", new MostWatchedProvider());
        SCHEMA.put("recommended", new RecommendedProvider());
        SCHEMA.put("selectserver", new SelectServerProvider());
    }

    private static final String MIME_DIR = "vnd.android.cursor.dir/";
    private static final String MIME_ITEM = "vnd.android.cursor.item/";

    private final SQLiteUriMatcher mUriMatcher = new SQLiteUriMatcher();

    /**
     * Reads this provider's manifest entry and throws NameNotFoundException if the class is not
     * declared there.
     */
    private static ProviderInfo getProviderInfo(Context context, Class<? extends ContentProvider> clazz, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getProviderInfo(new ComponentName(context.getPackageName(), clazz.getName()), flags);
    }

    private static String getTableName(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    private SQLiteOpenHelper mHelper;

    @Override
    public boolean onCreate() {
        try {
            // The authority attribute may list several authorities separated by ";". Each one is
            // registered so that match accepts any of them.
            for (String authority : TextUtils.split(getProviderInfo(getContext(), getClass(), 0).authority, ";")) {
                mUriMatcher.addAuthority(authority);
            }

            mHelper = new SQLiteOpenHelperImpl(getContext());
        } catch (PackageManager.NameNotFoundException e) {
            // Rethrown as an unchecked SQLiteException because onCreate cannot declare the checked
            // exception.
            throw new SQLiteException(e.getMessage());
        }

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int action = mUriMatcher.match(uri);

        if (action == SQLiteUriMatcher.NO_MATCH)
            throw new SQLiteException("Unknown uri " + uri);

        String tableName = getTableName(uri);
        SQLiteTableProvider schema = SCHEMA.get(tableName);

        if (schema == null)
            throw new SQLiteException("No such table " + tableName);

        // For an id URI the caller's selection is discarded, e.g. .../channel_info/7 becomes
        // "_id=?" with ["7"].
        if (action == SQLiteUriMatcher.MATCH_ID) {
            selection = BaseColumns._ID + "=?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }

        Cursor cursor = schema.query(mHelper.getReadableDatabase(), projection, selection, selectionArgs, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        int type = mUriMatcher.match(uri);

        if (type == SQLiteUriMatcher.NO_MATCH)
            throw new SQLiteException("Unknown uri " + uri);

        // An id URI gives the item type, e.g. vnd.android.cursor.item/channel_info. Every other
        // match, including update and channel-info URIs, gives the dir type named after the first
        // segment.
        if (type == SQLiteUriMatcher.MATCH_ID)
            return MIME_ITEM + getTableName(uri);

        return MIME_DIR + getTableName(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int action = mUriMatcher.match(uri);

        if (action == SQLiteUriMatcher.NO_MATCH)
            throw new SQLiteException("Unknown uri " + uri);

        String tableName = getTableName(uri);
        SQLiteTableProvider schema = SCHEMA.get(tableName);

        if (schema == null)
            throw new SQLiteException("No such table " + tableName);

        // An id uri updates the existing row; insert only when nothing was updated
        if (action == SQLiteUriMatcher.MATCH_ID) {
            // When the update hits a row, updateInternal has already sent notifications, so
            // returning here skips the insert notifications entirely.
            int count = updateInternal(schema.getBaseUri(), schema, values, BaseColumns._ID + "=?", new String[]{uri.getLastPathSegment()});

            if (count > 0)
                return uri;
        }

        // Reached for any non-id URI, or for an id URI that updated nothing. The values alone
        // decide the new row; the id in the URI is not added to them.
        long id = schema.insert(mHelper.getWritableDatabase(), values);

        getContext().getContentResolver().notifyChange(schema.getBaseUri(), null);
        Bundle bundle = new Bundle();
        // The new row id reaches the table hook only through this bundle, because the method
        // returns the request URI rather than a row URI.
        bundle.putLong("content://com.tac.m2m.stubtv.sqlite.KEY_LAST_ID", id);
        schema.onContentChanged(getContext(), SQLiteOperation.INSERT, bundle);

        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int action = mUriMatcher.match(uri);

        if (action == SQLiteUriMatcher.NO_MATCH)
            throw new SQLiteException("Unknown uri " + uri);

        String tableName = getTableName(uri);
        SQLiteTableProvider schema = SCHEMA.get(tableName);

        if (schema == null)
            throw new SQLiteException("No such table " + tableName);

        if (action == SQLiteUriMatcher.MATCH_ID) {
            selection = BaseColumns._ID + "=?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }

        int affected = schema.delete(mHelper.getWritableDatabase(), selection, selectionArgs);

        // Observers are told only when a row was actually removed, and no onContentChanged hook is
        // called for deletes.
        if (affected > 0)
            getContext().getContentResolver().notifyChange(schema.getBaseUri(), null);

        return affected;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int action = mUriMatcher.match(uri);

        if (action == SQLiteUriMatcher.NO_MATCH)
            throw new SQLiteException("Unknown uri " + uri);

        String tableName = getTableName(uri);
        SQLiteTableProvider schema = SCHEMA.get(tableName);

        if (schema == null)
            throw new SQLiteException("No such table " + tableName);

        if (action == SQLiteUriMatcher.MATCH_ID) {
            selection = BaseColumns._ID + "=?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }

        return updateInternal(schema.getBaseUri(), schema, contentValues, selection, selectionArgs);
    }

    /**
     * Notifies the uri it is given; both callers pass the table's base URI so that observers of
     * the whole table are reached.
     */
    private int updateInternal(Uri uri, SQLiteTableProvider table, ContentValues contentValues, String selection, String[] selectionArgs) {
        int affected = table.update(mHelper.getWritableDatabase(), contentValues, selection, selectionArgs);

        if (affected > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
            Bundle bundle = new Bundle();
            bundle.putLong("content://com.tac.m2m.stubtv.sqlite.KEY_AFFECTED_ROWS", affected);
            table.onContentChanged(getContext(), SQLiteOperation.UPDATE, bundle);
        }

        return affected;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // Holds only the id returned by the last insert. With an empty array the loop never runs
        // and it stays 0.
        long num = 0;

        final int match = mUriMatcher.match(uri);
        SQLiteTableProvider table = getSchema(match, uri);

        if (table == null)
            throw new SQLiteException("No such table ");

        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Wrapping the loop in one transaction commits all the rows together. If any insert
        // throws, endTransaction runs without success being set and rolls back every row.
        db.beginTransaction();
        try {
            for (int i = 0; i < values.length; i++) {
                // getWritableDatabase returns the helper's cached open database, so each insert
                // runs inside the transaction started above.
                num = table.insert(mHelper.getWritableDatabase(), values[i]);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // Only update URIs (table/update) and three-segment URIs such as URI_BULK_INSERT notify
        // observers. A plain table URI inserts without any notification or hook call.
        if (SQLiteUriMatcher.MATCH_UPDATE == match || SQLiteUriMatcher.MATCH_CHANNEL_INFO == match) {
            getContext().getContentResolver().notifyChange(table.getBaseUri(), null);
            Bundle bundle = new Bundle();
            bundle.putLong("content://com.tac.m2m.stubtv.sqlite.KEY_LAST_ID", num);
            table.onContentChanged(getContext(), SQLiteOperation.INSERT, bundle);
        }

        // Reports the number of values passed in, whatever each insert returned.
        return values.length;
    }


    /**
     * Any three-segment URI maps to channel_info whatever its segments say. Every other URI is
     * looked up by its first segment, which may give null.
     */
    private SQLiteTableProvider getSchema(int match, Uri uri) {

        if (SQLiteUriMatcher.MATCH_CHANNEL_INFO == match) {
            return SCHEMA.get(ChannelInfoProvider.TABLE_NAME);
        } else {
            String tableName = getTableName(uri);
            return SCHEMA.get(tableName);
        }
    }
}
