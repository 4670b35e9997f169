/*
 * Opens the database file and builds or migrates its schema by handing the database to every table
 * provider in SQLiteContentProvider.SCHEMA. Raising DATABASE_VERSION makes the next open call
 * onUpgrade with the old and new numbers.
 */
package com.briravel.m2m.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteOpenHelperImpl extends SQLiteOpenHelper {

    public SQLiteOpenHelperImpl(Context context) {
        super(context, SQLiteContentProvider.DATABASE_NAME, null, SQLiteContentProvider.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A single transaction around all tables means that an exception from any table rolls back
        // every table created in this pass.
        db.beginTransactionNonExclusive();

        try {
            for (SQLiteTableProvider schema : SQLiteContentProvider.SCHEMA.values()) {
                schema.onCreate(db);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table upgrades inside one transaction, so a failure in one provider leaves none of
        // the changes applied.
        db.beginTransactionNonExclusive();

        try {
            for (SQLiteTableProvider schema : SQLiteContentProvider.SCHEMA.values()) {
                schema.onUpgrade(db, oldVersion, newVersion);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
