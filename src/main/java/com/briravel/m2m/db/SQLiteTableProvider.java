package com.briravel.m2m.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

/**
 * One table of SQLiteContentProvider: its subclass creates the table and names its uri; this base
 * runs the provider's operations on that table.
 */
public abstract class SQLiteTableProvider {

    private final String mName;

    public SQLiteTableProvider(String name) {
        mName = name;
    }

    public abstract Uri getBaseUri();

    public abstract void onCreate(SQLiteDatabase db);

    /**
     * The tables hold data fetched from the server, so an upgrade drops the table and creates it
     * anew.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists " + mName);
        onCreate(db);
    }

    public Cursor query(SQLiteDatabase db, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(mName, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * Returns the new row id, or -1 on failure. A null entry (the end marker of a guide batch)
     * inserts nothing.
     */
    public long insert(SQLiteDatabase db, ContentValues values) {
        if (values == null) {
            return -1;
        }
        return db.insert(mName, null, values);
    }

    public int update(SQLiteDatabase db, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(mName, values, selection, selectionArgs);
    }

    public int delete(SQLiteDatabase db, String selection, String[] selectionArgs) {
        return db.delete(mName, selection, selectionArgs);
    }

    /**
     * Called by the provider after rows were inserted or updated (operation from SQLiteOperation,
     * details in extras). Tables that react to changes override it; the base does nothing.
     */
    public void onContentChanged(Context context, int operation, Bundle extras) {
    }
}
