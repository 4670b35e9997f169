/*
 * Describes the selectserver table, which has only an _id column, and its content URI; onCreate
 * creates the table when absent.
 */
package com.briravel.m2m.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.briravel.m2m.db.SQLiteTableProvider;

public class SelectServerProvider extends SQLiteTableProvider {

	public static final String TABLE_NAME = "selectserver";
	public static final Uri URI = Uri.parse("content://com.tac.m2m.stubtv/" + TABLE_NAME);

	public SelectServerProvider() {
		super(TABLE_NAME);

	}

	@Override
	public Uri getBaseUri() {
		return URI;
	}
	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// On conflict replace keeps each _id at most once: inserting an existing one replaces that
		// row.
		db.execSQL("create table if not exists " + TABLE_NAME + "(" +
				BaseColumns._ID + " integer primary key on conflict replace);"
		);
	}
}
