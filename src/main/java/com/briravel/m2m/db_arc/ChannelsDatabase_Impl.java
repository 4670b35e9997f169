/*
 * Room database implementation that builds the SQLite open helper, sets up change tracking and
 * hands out the DAO. The helper's callback creates the IOChannel and users tables plus
 * room_master_table and drops the two entity tables. After a migration it checks the actual table
 * layouts against the expected ones. On each open it records the database and starts the
 * invalidation tracker, which lets the DAO's LiveData queries refresh after writes to the two
 * tracked tables. channelsDao creates one ChannelsDAO_Impl on first use and reuses it.
 */
package com.briravel.m2m.db_arc;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class ChannelsDatabase_Impl extends ChannelsDatabase {
  /**
   * volatile, so the unlocked first check in channelsDao sees a fully built DAO that another
   * thread published.
   */
  private volatile ChannelsDAO _channelsDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries schema version 1, matching @Database. RoomOpenHelper compares the
    // identity string passed last with the one stored in room_master_table, and a mismatch stops
    // the database from opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key is position, not id, so REPLACE inserts collide on position. Column
        // names, types and NOT NULL flags must stay identical to the map built in
        // validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IOChannel` (`position` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `href` TEXT, `image` TEXT, `image_large` TEXT, `description` TEXT, `programid` TEXT, `stream_quality_id` INTEGER NOT NULL, `formats` TEXT, `promourl` TEXT, `promo_video_url` TEXT, `price` REAL NOT NULL, `currencyid` INTEGER NOT NULL, `currency_code` TEXT, `currency_name` TEXT, `symbol_native` TEXT, `language_name` TEXT, `language_native_name` TEXT, `subtitle_language_name` TEXT, `subtitle_language_native_name` TEXT, `programmes` TEXT, `open` INTEGER NOT NULL, `info` TEXT, `channel` TEXT, `type` INTEGER NOT NULL, `currentProgram` TEXT, `currentProgramStop` TEXT, `currentProgramStart` TEXT, `currentProgramDuration` TEXT, `nextProgram` TEXT, `nextProgramStart` TEXT, `nextProgramStop` TEXT, `progress` INTEGER NOT NULL, PRIMARY KEY(`position`))");
        // users is keyed by the NOT NULL name, so inserting a User whose name already exists
        // replaces that row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`name` TEXT NOT NULL, `password` TEXT, `token` TEXT, `firstname` TEXT, `lastname` TEXT, `companyname` TEXT, `id` INTEGER NOT NULL, `activated` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The string inserted here must equal the identity string given to RoomOpenHelper at the
        // end of this call.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4f5b8539d565473ebbf829c4a546595a\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Leaves room_master_table in place; its row is overwritten by INSERT OR REPLACE when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `IOChannel`");
        _db.execSQL("DROP TABLE IF EXISTS `users`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the RoomDatabase callbacks registered on the builder and may be null
        // when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the tracker initialised before the registered callbacks run, so any
        // query a callback issues already has a database and change tracking in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected column map of each table and compares it, through TableInfo.equals,
        // with what TableInfo.read finds. A difference in a column's name, type, NOT NULL flag or
        // primary-key position throws IllegalStateException listing both layouts. The map
        // capacities 34 and 8 equal the column counts.
        final HashMap<String, TableInfo.Column> _columnsIOChannel = new HashMap<String, TableInfo.Column>(34);
        // The last argument is the column's place in the primary key: 1 for the single key column,
        // 0 for every other column.
        _columnsIOChannel.put("position", new TableInfo.Column("position", "INTEGER", true, 1));
        _columnsIOChannel.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsIOChannel.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsIOChannel.put("href", new TableInfo.Column("href", "TEXT", false, 0));
        _columnsIOChannel.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsIOChannel.put("image_large", new TableInfo.Column("image_large", "TEXT", false, 0));
        _columnsIOChannel.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsIOChannel.put("programid", new TableInfo.Column("programid", "TEXT", false, 0));
        _columnsIOChannel.put("stream_quality_id", new TableInfo.Column("stream_quality_id", "INTEGER", true, 0));
        _columnsIOChannel.put("formats", new TableInfo.Column("formats", "TEXT", false, 0));
        _columnsIOChannel.put("promourl", new TableInfo.Column("promourl", "TEXT", false, 0));
        _columnsIOChannel.put("promo_video_url", new TableInfo.Column("promo_video_url", "TEXT", false, 0));
        _columnsIOChannel.put("price", new TableInfo.Column("price", "REAL", true, 0));
        _columnsIOChannel.put("currencyid", new TableInfo.Column("currencyid", "INTEGER", true, 0));
        _columnsIOChannel.put("currency_code", new TableInfo.Column("currency_code", "TEXT", false, 0));
        _columnsIOChannel.put("currency_name", new TableInfo.Column("currency_name", "TEXT", false, 0));
        _columnsIOChannel.put("symbol_native", new TableInfo.Column("symbol_native", "TEXT", false, 0));
        _columnsIOChannel.put("language_name", new TableInfo.Column("language_name", "TEXT", false, 0));
        _columnsIOChannel.put("language_native_name", new TableInfo.Column("language_native_name", "TEXT", false, 0));
        _columnsIOChannel.put("subtitle_language_name", new TableInfo.Column("subtitle_language_name", "TEXT", false, 0));
        _columnsIOChannel.put("subtitle_language_native_name", new TableInfo.Column("subtitle_language_native_name", "TEXT", false, 0));
        _columnsIOChannel.put("programmes", new TableInfo.Column("programmes", "TEXT", false, 0));
        _columnsIOChannel.put("open", new TableInfo.Column("open", "INTEGER", true, 0));
        _columnsIOChannel.put("info", new TableInfo.Column("info", "TEXT", false, 0));
        _columnsIOChannel.put("channel", new TableInfo.Column("channel", "TEXT", false, 0));
        _columnsIOChannel.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsIOChannel.put("currentProgram", new TableInfo.Column("currentProgram", "TEXT", false, 0));
        _columnsIOChannel.put("currentProgramStop", new TableInfo.Column("currentProgramStop", "TEXT", false, 0));
        _columnsIOChannel.put("currentProgramStart", new TableInfo.Column("currentProgramStart", "TEXT", false, 0));
        _columnsIOChannel.put("currentProgramDuration", new TableInfo.Column("currentProgramDuration", "TEXT", false, 0));
        _columnsIOChannel.put("nextProgram", new TableInfo.Column("nextProgram", "TEXT", false, 0));
        _columnsIOChannel.put("nextProgramStart", new TableInfo.Column("nextProgramStart", "TEXT", false, 0));
        _columnsIOChannel.put("nextProgramStop", new TableInfo.Column("nextProgramStop", "TEXT", false, 0));
        _columnsIOChannel.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        // The expected table declares no foreign keys or indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysIOChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIOChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIOChannel = new TableInfo("IOChannel", _columnsIOChannel, _foreignKeysIOChannel, _indicesIOChannel);
        final TableInfo _existingIOChannel = TableInfo.read(_db, "IOChannel");
        if (! _infoIOChannel.equals(_existingIOChannel)) {
          throw new IllegalStateException("Migration didn't properly handle IOChannel(com.briravel.m2m.web.IOChannel).\n"
                  + " Expected:\n" + _infoIOChannel + "\n"
                  + " Found:\n" + _existingIOChannel);
        }
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(8);
        _columnsUsers.put("name", new TableInfo.Column("name", "TEXT", true, 1));
        _columnsUsers.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsUsers.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        _columnsUsers.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0));
        _columnsUsers.put("lastname", new TableInfo.Column("lastname", "TEXT", false, 0));
        _columnsUsers.put("companyname", new TableInfo.Column("companyname", "TEXT", false, 0));
        _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsUsers.put("activated", new TableInfo.Column("activated", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (! _infoUsers.equals(_existingUsers)) {
          throw new IllegalStateException("Migration didn't properly handle users(com.briravel.m2m.model.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
      }
    }, "4f5b8539d565473ebbf829c4a546595a");
    // The database file name comes from the builder configuration; with a null name the platform
    // helper keeps the database in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory chooses the SQLite implementation behind the returned helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only writes to these two tables notify LiveData queries; a new entity table has to be listed
    // here for its observers to refresh.
    return new InvalidationTracker(this, "IOChannel","users");
  }

  @Override
  public ChannelsDAO channelsDao() {
    // Double-checked locking: after the first call the lock is skipped, and the second null check
    // inside the lock keeps two racing threads from each creating a DAO.
    if (_channelsDAO != null) {
      return _channelsDAO;
    } else {
      synchronized(this) {
        if(_channelsDAO == null) {
          _channelsDAO = new ChannelsDAO_Impl(this);
        }
        return _channelsDAO;
      }
    }
  }
}
