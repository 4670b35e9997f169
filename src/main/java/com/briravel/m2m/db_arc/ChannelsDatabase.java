/*
 * Declares the Room database over IOChannel and User at schema version 1, with Converters storing
 * field types that have no column type as text.
 */
package com.briravel.m2m.db_arc;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.briravel.m2m.model.User;
import com.briravel.m2m.web.IOChannel;

@Database(entities = {IOChannel.class, User.class}, version = 1)
@TypeConverters(Converters.class)
public abstract class ChannelsDatabase extends RoomDatabase {
    public abstract ChannelsDAO channelsDao();
}
