/*
 * Stores channel records and user accounts in a Room-managed SQLite database and reads them back,
 * either at once or as LiveData. The constructor builds one reusable adapter or statement per SQL
 * shape: insert-or-replace, delete by key, update by key, and two whole-table channel statements.
 * Every write method wraps its adapter call in a transaction that commits only when the call
 * returns normally. Synchronous reads query, map the rows and release the pooled query at once.
 * LiveData reads keep their query, re-run it when the invalidation tracker reports a change to
 * their table, and release it only on finalization. The formats, programmes, info and channel
 * values pass through the shared Converters instance as text in both directions, and the open flag
 * is kept as 0 or 1.
 */
package com.briravel.m2m.db_arc;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.briravel.m2m.model.User;
import com.briravel.m2m.web.IOChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields are declared with raw types, so calls such as insert(lastChannel) or
 * handle(user) on them are unchecked. The annotation only hides those compiler warnings for the
 * whole class and has no effect at run time.
 */
@SuppressWarnings("unchecked")
public class ChannelsDAO_Impl implements ChannelsDAO {
  /**
   * Database handle shared by every adapter, shared statement and query in the class. Write
   * methods open and end their transactions on it, and the LiveData reads register with its
   * invalidation tracker.
   */
  private final RoomDatabase __db;
  /**
   * Insert adapter for channel rows. Its statement uses INSERT OR REPLACE, so saving a channel
   * whose key matches an existing row removes that row and writes the new one instead of raising a
   * constraint error.
   */
  private final EntityInsertionAdapter __insertionAdapterOfIOChannel;
  /**
   * Insert adapter for the users table, also INSERT OR REPLACE, so insert(User) overwrites an
   * existing row that has the same key rather than failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUser;
  /**
   * Delete adapter that locates a channel row by its position value alone. Every other field of
   * the object passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfIOChannel;
  /**
   * Delete adapter for users that matches on the name column only.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUser;
  /**
   * Update adapter that rewrites all channel columns of the row whose position equals the object's
   * own position.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfIOChannel;
  /**
   * Update adapter that rewrites all user columns of the row whose name equals the object's own
   * name.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUser;
  /**
   * Shared statement that sets open to 0 on every channel row. Keeping it as a field lets repeated
   * closeAll calls reuse one compiled statement whenever that statement is not already in use.
   */
  private final SharedSQLiteStatement __preparedStmtOfCloseAll;
  /**
   * Shared statement that removes every row from the channel table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  /**
   * Single Converters instance used by all binds and all cursor reads to turn formats, programmes,
   * info and channel values into text and back. It is created with the DAO and never replaced.
   */
  private final Converters __converters = new Converters();

  /**
   * Builds every adapter and shared statement against the given database before any method can
   * run. None of them compiles SQL here, because createQuery is called only when a statement is
   * first acquired.
   */
  public ChannelsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIOChannel = new EntityInsertionAdapter<IOChannel>(__db) {
      @Override
      public String createQuery() {
        // Names 34 columns and has 34 placeholders, and bind index n fills the nth column named.
        // Adding a column means adding it here, adding a placeholder, and adding a bind at the
        // matching index in both this adapter and the update adapter; otherwise values shift into
        // the wrong columns.
        return "INSERT OR REPLACE INTO `IOChannel`(`position`,`id`,`name`,`href`,`image`,`image_large`,`description`,`programid`,`stream_quality_id`,`formats`,`promourl`,`promo_video_url`,`price`,`currencyid`,`currency_code`,`currency_name`,`symbol_native`,`language_name`,`language_native_name`,`subtitle_language_name`,`subtitle_language_native_name`,`programmes`,`open`,`info`,`channel`,`type`,`currentProgram`,`currentProgramStop`,`currentProgramStart`,`currentProgramDuration`,`nextProgram`,`nextProgramStart`,`nextProgramStop`,`progress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IOChannel value) {
        // Position and id are primitives, so they are always bound as numbers and never as NULL.
        // Position is also the key that the delete and update statements match on.
        stmt.bindLong(1, value.getPosition());
        stmt.bindLong(2, value.getId());
        // Nullable text goes through an explicit null check because SQLite binding does not accept
        // a null Java string. A missing name is stored as SQL NULL rather than as text.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getHref() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHref());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        if (value.getImage_large() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImage_large());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getProgramid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProgramid());
        }
        // The stream quality id is a primitive int widened to long, so any int value fits without
        // loss.
        stmt.bindLong(9, value.getStream_quality_id());
        final String _tmp;
        // What gets stored is the converter's text, not the formats object itself. If the
        // converter returns null, the formats column gets SQL NULL.
        _tmp = __converters.formatsToString(value.getFormats());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getPromourl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPromourl());
        }
        if (value.getPromo_video_url() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPromo_video_url());
        }
        // Price is written as a double and read back with getDouble, so a value such as 4.99
        // round-trips as the nearest double rather than as an exact decimal.
        stmt.bindDouble(13, value.getPrice());
        stmt.bindLong(14, value.getCurrencyid());
        if (value.getCurrency_code() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCurrency_code());
        }
        if (value.getCurrency_name() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCurrency_name());
        }
        if (value.getSymbol_native() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSymbol_native());
        }
        if (value.getLanguage_name() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLanguage_name());
        }
        if (value.getLanguage_native_name() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLanguage_native_name());
        }
        if (value.getSubtitle_language_name() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSubtitle_language_name());
        }
        if (value.getSubtitle_language_native_name() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSubtitle_language_native_name());
        }
        final String _tmp_1;
        _tmp_1 = __converters.programmesToString(value.getProgrammes());
        if (_tmp_1 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_1);
        }
        final int _tmp_2;
        // SQLite has no boolean column type here, so open is written as 1 for true and 0 for
        // false. closeAll's open=0 and getCondition's open=? both depend on this encoding.
        _tmp_2 = value.getOpen() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        final String _tmp_3;
        // Info follows the same rule as formats: it is stored as converter text, or as NULL when
        // the converter yields null.
        _tmp_3 = __converters.infoToString(value.getInfo());
        if (_tmp_3 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_3);
        }
        final String _tmp_4;
        // The nested channel value is also flattened to text by the converter before binding, so
        // it shares the row with its parent rather than living in a separate table.
        _tmp_4 = __converters.channelToString(value.getChannel());
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_4);
        }
        // Type is a plain integer with no conversion step, so whatever int the object holds is
        // stored unchanged.
        stmt.bindLong(26, value.getType());
        if (value.getCurrentProgram() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCurrentProgram());
        }
        if (value.getCurrentProgramStop() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCurrentProgramStop());
        }
        if (value.getCurrentProgramStart() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCurrentProgramStart());
        }
        if (value.getCurrentProgramDuration() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCurrentProgramDuration());
        }
        if (value.getNextProgram() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getNextProgram());
        }
        if (value.getNextProgramStart() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getNextProgramStart());
        }
        if (value.getNextProgramStop() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getNextProgramStop());
        }
        // Progress fills the 34th and last placeholder, which matches the last column named in the
        // insert statement.
        stmt.bindLong(34, value.getProgress());
      }
    };
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Eight user columns and eight placeholders, bound in the same order as listed.
        return "INSERT OR REPLACE INTO `users`(`name`,`password`,`token`,`firstname`,`lastname`,`companyname`,`id`,`activated`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // User values are read straight from public fields rather than through getters. Null
        // strings become SQL NULL through the same check used for channels.
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
        if (value.password == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.password);
        }
        if (value.token == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.token);
        }
        if (value.firstname == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.firstname);
        }
        if (value.lastname == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.lastname);
        }
        if (value.companyname == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.companyname);
        }
        // Id and activated are bound as numbers. getUser and getActiveUsers select only rows where
        // activated=1, so a user stored with 0, 2 or any other value is left out of those results.
        stmt.bindLong(7, value.id);
        stmt.bindLong(8, value.activated);
      }
    };
    this.__deletionAdapterOfIOChannel = new EntityDeletionOrUpdateAdapter<IOChannel>(__db) {
      @Override
      public String createQuery() {
        // Deletes by position only. For example, deleting an object whose position is 5 removes
        // whatever row holds position 5, even if that row's name differs from the object's.
        return "DELETE FROM `IOChannel` WHERE `position` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IOChannel value) {
        // Only the key is bound, so building a throwaway IOChannel with just the position set is
        // enough to delete a row.
        stmt.bindLong(1, value.getPosition());
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Users are deleted by name only; the other seven fields of the object play no part.
        return "DELETE FROM `users` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // A null name binds NULL, and in SQL `name = NULL` is never true, so deleting a user whose
        // name is null removes no row.
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
      }
    };
    this.__updateAdapterOfIOChannel = new EntityDeletionOrUpdateAdapter<IOChannel>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes SQLite stop and undo this one statement on a constraint violation,
        // and the error propagates to the caller. The string has 35 placeholders: 34 for the SET
        // list and one for the WHERE key.
        return "UPDATE OR ABORT `IOChannel` SET `position` = ?,`id` = ?,`name` = ?,`href` = ?,`image` = ?,`image_large` = ?,`description` = ?,`programid` = ?,`stream_quality_id` = ?,`formats` = ?,`promourl` = ?,`promo_video_url` = ?,`price` = ?,`currencyid` = ?,`currency_code` = ?,`currency_name` = ?,`symbol_native` = ?,`language_name` = ?,`language_native_name` = ?,`subtitle_language_name` = ?,`subtitle_language_native_name` = ?,`programmes` = ?,`open` = ?,`info` = ?,`channel` = ?,`type` = ?,`currentProgram` = ?,`currentProgramStop` = ?,`currentProgramStart` = ?,`currentProgramDuration` = ?,`nextProgram` = ?,`nextProgramStart` = ?,`nextProgramStop` = ?,`progress` = ? WHERE `position` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IOChannel value) {
        stmt.bindLong(1, value.getPosition());
        stmt.bindLong(2, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getHref() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHref());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        if (value.getImage_large() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImage_large());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getProgramid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProgramid());
        }
        stmt.bindLong(9, value.getStream_quality_id());
        final String _tmp;
        _tmp = __converters.formatsToString(value.getFormats());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getPromourl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPromourl());
        }
        if (value.getPromo_video_url() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPromo_video_url());
        }
        stmt.bindDouble(13, value.getPrice());
        stmt.bindLong(14, value.getCurrencyid());
        if (value.getCurrency_code() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCurrency_code());
        }
        if (value.getCurrency_name() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCurrency_name());
        }
        if (value.getSymbol_native() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSymbol_native());
        }
        if (value.getLanguage_name() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLanguage_name());
        }
        if (value.getLanguage_native_name() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLanguage_native_name());
        }
        if (value.getSubtitle_language_name() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSubtitle_language_name());
        }
        if (value.getSubtitle_language_native_name() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSubtitle_language_native_name());
        }
        final String _tmp_1;
        _tmp_1 = __converters.programmesToString(value.getProgrammes());
        if (_tmp_1 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.getOpen() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        final String _tmp_3;
        _tmp_3 = __converters.infoToString(value.getInfo());
        if (_tmp_3 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __converters.channelToString(value.getChannel());
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_4);
        }
        stmt.bindLong(26, value.getType());
        if (value.getCurrentProgram() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCurrentProgram());
        }
        if (value.getCurrentProgramStop() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCurrentProgramStop());
        }
        if (value.getCurrentProgramStart() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCurrentProgramStart());
        }
        if (value.getCurrentProgramDuration() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCurrentProgramDuration());
        }
        if (value.getNextProgram() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getNextProgram());
        }
        if (value.getNextProgramStart() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getNextProgramStart());
        }
        if (value.getNextProgramStop() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getNextProgramStop());
        }
        stmt.bindLong(34, value.getProgress());
        // The WHERE key gets the same position that index 1 sets, so an update can never move a
        // row to a new position. For position 7 the statement is SET position=7 … WHERE
        // position=7. If no row has position 7, nothing is written and no row is inserted.
        stmt.bindLong(35, value.getPosition());
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders: eight for the SET list, then the name again for the WHERE clause.
        return "UPDATE OR ABORT `users` SET `name` = ?,`password` = ?,`token` = ?,`firstname` = ?,`lastname` = ?,`companyname` = ?,`id` = ?,`activated` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
        if (value.password == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.password);
        }
        if (value.token == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.token);
        }
        if (value.firstname == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.firstname);
        }
        if (value.lastname == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.lastname);
        }
        if (value.companyname == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.companyname);
        }
        stmt.bindLong(7, value.id);
        stmt.bindLong(8, value.activated);
        // The name bound for WHERE is the object's current name, so an update cannot rename a user
        // to a new key. A null name matches no row and the update changes nothing.
        if (value.name == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.name);
        }
      }
    };
    this.__preparedStmtOfCloseAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lowercase table name still refers to the table that the adapters write as
        // `IOChannel`, because SQLite compares table names without regard to case.
        final String _query = "UPDATE iochannel SET open=0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every channel row is deleted; the users table is not touched.
        final String _query = "DELETE FROM iochannel";
        return _query;
      }
    };
  }

  @Override
  public void saveChannel(IOChannel lastChannel) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the work
    // back, so no half-written row remains.
    __db.beginTransaction();
    try {
      __insertionAdapterOfIOChannel.insert(lastChannel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(List<IOChannel> channels) {
    __db.beginTransaction();
    try {
      // Inserts the list one row at a time inside one transaction, so either every channel is
      // stored or, if any insert throws, none are. Two items with the same position in one list
      // leave only the later one, because of OR REPLACE. An empty list commits an empty
      // transaction.
      __insertionAdapterOfIOChannel.insert(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(User user) {
    __db.beginTransaction();
    try {
      // Because of OR REPLACE, inserting a user whose key already exists replaces that stored user
      // entirely, including the token and activated values.
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(IOChannel... ioChannels) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once for each element. Elements whose position matches no
      // row are skipped without error, and calling with no arguments opens and commits an empty
      // transaction.
      __deletionAdapterOfIOChannel.handleMultiple(ioChannels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(User user) {
    __db.beginTransaction();
    try {
      // Deletes at most the row matching this user's name, inside its own transaction.
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateChannels(IOChannel... channels) {
    __db.beginTransaction();
    try {
      // Each element runs its own UPDATE, keyed by its position, within one transaction. If any
      // statement aborts, the whole batch is rolled back, including rows updated earlier in the
      // batch.
      __updateAdapterOfIOChannel.handleMultiple(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateChannelsList(List<IOChannel> channels) {
    __db.beginTransaction();
    try {
      // Same update adapter and transaction as updateChannels, but the input comes from a List,
      // for callers that already hold a collection.
      __updateAdapterOfIOChannel.handleMultiple(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUser(User user) {
    __db.beginTransaction();
    try {
      // Rewrites all stored fields of the user whose name matches. A user object missing from the
      // table is ignored, not inserted.
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void closeAll() {
    // The statement is acquired before the transaction begins and released after it ends, in the
    // finally block. This returns it to the shared slot even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfCloseAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, but that count is discarded. A table that is empty, or
      // where open is already 0 everywhere, finishes without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCloseAll.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Same acquire, transaction and release order as closeAll, so the shared delete statement is
    // handed back even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<IOChannel>> getAll() {
    // No ORDER BY is given, so the list follows whatever row order SQLite returns.
    final String _sql = "SELECT * FROM iochannel";
    // The query takes no arguments. It is taken from a shared pool and kept for the whole life of
    // the LiveData, because each recompute reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<IOChannel>>() {
      // Holds the tracker observer for this LiveData. The field keeps it strongly reachable, since
      // the tracker only holds it weakly.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<IOChannel> compute() {
        // The observer is created and registered on the first compute only. Later recomputes find
        // the field set and go straight to the query.
        if (_observer == null) {
          // Watches the channel table only, so writes to users never trigger a recompute here.
          _observer = new InvalidationTracker.Observer("iochannel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate() schedules compute to run again, and its fresh list becomes the
              // LiveData's next value.
              invalidate();
            }
          };
          // A weak registration lets the observer be collected together with this LiveData,
          // instead of the tracker keeping it alive forever.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs inside compute, which the LiveData machinery calls on a background executor rather
        // than on the caller's thread.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, so the read does not depend on column order in the
          // table. getColumnIndexOrThrow raises IllegalArgumentException when a name is missing,
          // which fails the whole read rather than leaving one field unset.
          final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfHref = _cursor.getColumnIndexOrThrow("href");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfImageLarge = _cursor.getColumnIndexOrThrow("image_large");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfProgramid = _cursor.getColumnIndexOrThrow("programid");
          final int _cursorIndexOfStreamQualityId = _cursor.getColumnIndexOrThrow("stream_quality_id");
          final int _cursorIndexOfFormats = _cursor.getColumnIndexOrThrow("formats");
          final int _cursorIndexOfPromourl = _cursor.getColumnIndexOrThrow("promourl");
          final int _cursorIndexOfPromoVideoUrl = _cursor.getColumnIndexOrThrow("promo_video_url");
          final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
          final int _cursorIndexOfCurrencyid = _cursor.getColumnIndexOrThrow("currencyid");
          final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndexOrThrow("currency_code");
          final int _cursorIndexOfCurrencyName = _cursor.getColumnIndexOrThrow("currency_name");
          final int _cursorIndexOfSymbolNative = _cursor.getColumnIndexOrThrow("symbol_native");
          final int _cursorIndexOfLanguageName = _cursor.getColumnIndexOrThrow("language_name");
          final int _cursorIndexOfLanguageNativeName = _cursor.getColumnIndexOrThrow("language_native_name");
          final int _cursorIndexOfSubtitleLanguageName = _cursor.getColumnIndexOrThrow("subtitle_language_name");
          final int _cursorIndexOfSubtitleLanguageNativeName = _cursor.getColumnIndexOrThrow("subtitle_language_native_name");
          final int _cursorIndexOfProgrammes = _cursor.getColumnIndexOrThrow("programmes");
          final int _cursorIndexOfOpen = _cursor.getColumnIndexOrThrow("open");
          final int _cursorIndexOfInfo = _cursor.getColumnIndexOrThrow("info");
          final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfCurrentProgram = _cursor.getColumnIndexOrThrow("currentProgram");
          final int _cursorIndexOfCurrentProgramStop = _cursor.getColumnIndexOrThrow("currentProgramStop");
          final int _cursorIndexOfCurrentProgramStart = _cursor.getColumnIndexOrThrow("currentProgramStart");
          final int _cursorIndexOfCurrentProgramDuration = _cursor.getColumnIndexOrThrow("currentProgramDuration");
          final int _cursorIndexOfNextProgram = _cursor.getColumnIndexOrThrow("nextProgram");
          final int _cursorIndexOfNextProgramStart = _cursor.getColumnIndexOrThrow("nextProgramStart");
          final int _cursorIndexOfNextProgramStop = _cursor.getColumnIndexOrThrow("nextProgramStop");
          final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
          // Sized to the row count up front. An empty table gives an empty list, never null.
          final List<IOChannel> _result = new ArrayList<IOChannel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final IOChannel _item;
            _item = new IOChannel();
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item.setPosition(_tmpPosition);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpHref;
            _tmpHref = _cursor.getString(_cursorIndexOfHref);
            _item.setHref(_tmpHref);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpImage_large;
            _tmpImage_large = _cursor.getString(_cursorIndexOfImageLarge);
            _item.setImage_large(_tmpImage_large);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpProgramid;
            _tmpProgramid = _cursor.getString(_cursorIndexOfProgramid);
            _item.setProgramid(_tmpProgramid);
            final int _tmpStream_quality_id;
            _tmpStream_quality_id = _cursor.getInt(_cursorIndexOfStreamQualityId);
            _item.setStream_quality_id(_tmpStream_quality_id);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFormats);
            // The stored text goes back through the converter, the inverse of formatsToString at
            // insert time, to rebuild the formats value.
            _item.setFormats(__converters.stringToFormats(_tmp));
            final String _tmpPromourl;
            _tmpPromourl = _cursor.getString(_cursorIndexOfPromourl);
            _item.setPromourl(_tmpPromourl);
            final String _tmpPromo_video_url;
            _tmpPromo_video_url = _cursor.getString(_cursorIndexOfPromoVideoUrl);
            _item.setPromo_video_url(_tmpPromo_video_url);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            _item.setPrice(_tmpPrice);
            final int _tmpCurrencyid;
            _tmpCurrencyid = _cursor.getInt(_cursorIndexOfCurrencyid);
            _item.setCurrencyid(_tmpCurrencyid);
            final String _tmpCurrency_code;
            _tmpCurrency_code = _cursor.getString(_cursorIndexOfCurrencyCode);
            _item.setCurrency_code(_tmpCurrency_code);
            final String _tmpCurrency_name;
            _tmpCurrency_name = _cursor.getString(_cursorIndexOfCurrencyName);
            _item.setCurrency_name(_tmpCurrency_name);
            final String _tmpSymbol_native;
            _tmpSymbol_native = _cursor.getString(_cursorIndexOfSymbolNative);
            _item.setSymbol_native(_tmpSymbol_native);
            final String _tmpLanguage_name;
            _tmpLanguage_name = _cursor.getString(_cursorIndexOfLanguageName);
            _item.setLanguage_name(_tmpLanguage_name);
            final String _tmpLanguage_native_name;
            _tmpLanguage_native_name = _cursor.getString(_cursorIndexOfLanguageNativeName);
            _item.setLanguage_native_name(_tmpLanguage_native_name);
            final String _tmpSubtitle_language_name;
            _tmpSubtitle_language_name = _cursor.getString(_cursorIndexOfSubtitleLanguageName);
            _item.setSubtitle_language_name(_tmpSubtitle_language_name);
            final String _tmpSubtitle_language_native_name;
            _tmpSubtitle_language_native_name = _cursor.getString(_cursorIndexOfSubtitleLanguageNativeName);
            _item.setSubtitle_language_native_name(_tmpSubtitle_language_native_name);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfProgrammes);
            // Programmes are rebuilt from their stored text by the converter in the same way as
            // formats.
            _item.setProgrammes(__converters.stringToProgrammes(_tmp_1));
            final boolean _tmpOpen;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOpen);
            // Any non-zero value reads as true: 1 gives true, 0 gives false, and a stray 2 would
            // also give true.
            _tmpOpen = _tmp_2 != 0;
            _item.setOpen(_tmpOpen);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfInfo);
            _item.setInfo(__converters.stringToInfo(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfChannel);
            // The nested channel value is rebuilt from text, so each read yields a new object
            // rather than one shared with earlier results.
            _item.setChannel(__converters.stringToChannel(_tmp_4));
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpCurrentProgram;
            _tmpCurrentProgram = _cursor.getString(_cursorIndexOfCurrentProgram);
            _item.setCurrentProgram(_tmpCurrentProgram);
            final String _tmpCurrentProgramStop;
            _tmpCurrentProgramStop = _cursor.getString(_cursorIndexOfCurrentProgramStop);
            _item.setCurrentProgramStop(_tmpCurrentProgramStop);
            final String _tmpCurrentProgramStart;
            _tmpCurrentProgramStart = _cursor.getString(_cursorIndexOfCurrentProgramStart);
            _item.setCurrentProgramStart(_tmpCurrentProgramStart);
            final String _tmpCurrentProgramDuration;
            _tmpCurrentProgramDuration = _cursor.getString(_cursorIndexOfCurrentProgramDuration);
            _item.setCurrentProgramDuration(_tmpCurrentProgramDuration);
            final String _tmpNextProgram;
            _tmpNextProgram = _cursor.getString(_cursorIndexOfNextProgram);
            _item.setNextProgram(_tmpNextProgram);
            final String _tmpNextProgramStart;
            _tmpNextProgramStart = _cursor.getString(_cursorIndexOfNextProgramStart);
            _item.setNextProgramStart(_tmpNextProgramStart);
            final String _tmpNextProgramStop;
            _tmpNextProgramStop = _cursor.getString(_cursorIndexOfNextProgramStop);
            _item.setNextProgramStop(_tmpNextProgramStop);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item.setProgress(_tmpProgress);
            _result.add(_item);
          }
          // Each recompute returns a new list. Observers receive a new object on every change
          // rather than an edited old one.
          return _result;
        } finally {
          // Only the cursor is closed here. The query is still needed for later recomputes and is
          // released in finalize instead.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query when this ComputableLiveData is garbage collected. Until then
        // that query stays out of the pool.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<IOChannel> getCondition(boolean open) {
    final String _sql = "SELECT * FROM iochannel WHERE open=?";
    // One argument slot for the open flag.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // Bound once, when the LiveData is created, so every recompute reuses the same value. For
    // example, getCondition(true) binds 1 and always looks for rows with open=1.
    _tmp = open ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Emits a single channel, or null, each time the channel table changes.
    return new ComputableLiveData<IOChannel>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected IOChannel compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("iochannel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Registered on the first compute, as in getAll, and held only weakly by the tracker.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reuses the bound query on every run, so the open argument never has to be set again.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfHref = _cursor.getColumnIndexOrThrow("href");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfImageLarge = _cursor.getColumnIndexOrThrow("image_large");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfProgramid = _cursor.getColumnIndexOrThrow("programid");
          final int _cursorIndexOfStreamQualityId = _cursor.getColumnIndexOrThrow("stream_quality_id");
          final int _cursorIndexOfFormats = _cursor.getColumnIndexOrThrow("formats");
          final int _cursorIndexOfPromourl = _cursor.getColumnIndexOrThrow("promourl");
          final int _cursorIndexOfPromoVideoUrl = _cursor.getColumnIndexOrThrow("promo_video_url");
          final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
          final int _cursorIndexOfCurrencyid = _cursor.getColumnIndexOrThrow("currencyid");
          final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndexOrThrow("currency_code");
          final int _cursorIndexOfCurrencyName = _cursor.getColumnIndexOrThrow("currency_name");
          final int _cursorIndexOfSymbolNative = _cursor.getColumnIndexOrThrow("symbol_native");
          final int _cursorIndexOfLanguageName = _cursor.getColumnIndexOrThrow("language_name");
          final int _cursorIndexOfLanguageNativeName = _cursor.getColumnIndexOrThrow("language_native_name");
          final int _cursorIndexOfSubtitleLanguageName = _cursor.getColumnIndexOrThrow("subtitle_language_name");
          final int _cursorIndexOfSubtitleLanguageNativeName = _cursor.getColumnIndexOrThrow("subtitle_language_native_name");
          final int _cursorIndexOfProgrammes = _cursor.getColumnIndexOrThrow("programmes");
          final int _cursorIndexOfOpen = _cursor.getColumnIndexOrThrow("open");
          final int _cursorIndexOfInfo = _cursor.getColumnIndexOrThrow("info");
          final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfCurrentProgram = _cursor.getColumnIndexOrThrow("currentProgram");
          final int _cursorIndexOfCurrentProgramStop = _cursor.getColumnIndexOrThrow("currentProgramStop");
          final int _cursorIndexOfCurrentProgramStart = _cursor.getColumnIndexOrThrow("currentProgramStart");
          final int _cursorIndexOfCurrentProgramDuration = _cursor.getColumnIndexOrThrow("currentProgramDuration");
          final int _cursorIndexOfNextProgram = _cursor.getColumnIndexOrThrow("nextProgram");
          final int _cursorIndexOfNextProgramStart = _cursor.getColumnIndexOrThrow("nextProgramStart");
          final int _cursorIndexOfNextProgramStop = _cursor.getColumnIndexOrThrow("nextProgramStop");
          final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
          final IOChannel _result;
          // Only the first row is used. With no ORDER BY, if several rows match, which one comes
          // first depends on SQLite.
          if (_cursor.moveToFirst()) {
            _result = new IOChannel();
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _result.setPosition(_tmpPosition);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpHref;
            _tmpHref = _cursor.getString(_cursorIndexOfHref);
            _result.setHref(_tmpHref);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _result.setImage(_tmpImage);
            final String _tmpImage_large;
            _tmpImage_large = _cursor.getString(_cursorIndexOfImageLarge);
            _result.setImage_large(_tmpImage_large);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final String _tmpProgramid;
            _tmpProgramid = _cursor.getString(_cursorIndexOfProgramid);
            _result.setProgramid(_tmpProgramid);
            final int _tmpStream_quality_id;
            _tmpStream_quality_id = _cursor.getInt(_cursorIndexOfStreamQualityId);
            _result.setStream_quality_id(_tmpStream_quality_id);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFormats);
            _result.setFormats(__converters.stringToFormats(_tmp));
            final String _tmpPromourl;
            _tmpPromourl = _cursor.getString(_cursorIndexOfPromourl);
            _result.setPromourl(_tmpPromourl);
            final String _tmpPromo_video_url;
            _tmpPromo_video_url = _cursor.getString(_cursorIndexOfPromoVideoUrl);
            _result.setPromo_video_url(_tmpPromo_video_url);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            _result.setPrice(_tmpPrice);
            final int _tmpCurrencyid;
            _tmpCurrencyid = _cursor.getInt(_cursorIndexOfCurrencyid);
            _result.setCurrencyid(_tmpCurrencyid);
            final String _tmpCurrency_code;
            _tmpCurrency_code = _cursor.getString(_cursorIndexOfCurrencyCode);
            _result.setCurrency_code(_tmpCurrency_code);
            final String _tmpCurrency_name;
            _tmpCurrency_name = _cursor.getString(_cursorIndexOfCurrencyName);
            _result.setCurrency_name(_tmpCurrency_name);
            final String _tmpSymbol_native;
            _tmpSymbol_native = _cursor.getString(_cursorIndexOfSymbolNative);
            _result.setSymbol_native(_tmpSymbol_native);
            final String _tmpLanguage_name;
            _tmpLanguage_name = _cursor.getString(_cursorIndexOfLanguageName);
            _result.setLanguage_name(_tmpLanguage_name);
            final String _tmpLanguage_native_name;
            _tmpLanguage_native_name = _cursor.getString(_cursorIndexOfLanguageNativeName);
            _result.setLanguage_native_name(_tmpLanguage_native_name);
            final String _tmpSubtitle_language_name;
            _tmpSubtitle_language_name = _cursor.getString(_cursorIndexOfSubtitleLanguageName);
            _result.setSubtitle_language_name(_tmpSubtitle_language_name);
            final String _tmpSubtitle_language_native_name;
            _tmpSubtitle_language_native_name = _cursor.getString(_cursorIndexOfSubtitleLanguageNativeName);
            _result.setSubtitle_language_native_name(_tmpSubtitle_language_native_name);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfProgrammes);
            _result.setProgrammes(__converters.stringToProgrammes(_tmp_1));
            final boolean _tmpOpen;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOpen);
            _tmpOpen = _tmp_2 != 0;
            _result.setOpen(_tmpOpen);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfInfo);
            _result.setInfo(__converters.stringToInfo(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfChannel);
            _result.setChannel(__converters.stringToChannel(_tmp_4));
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmpCurrentProgram;
            _tmpCurrentProgram = _cursor.getString(_cursorIndexOfCurrentProgram);
            _result.setCurrentProgram(_tmpCurrentProgram);
            final String _tmpCurrentProgramStop;
            _tmpCurrentProgramStop = _cursor.getString(_cursorIndexOfCurrentProgramStop);
            _result.setCurrentProgramStop(_tmpCurrentProgramStop);
            final String _tmpCurrentProgramStart;
            _tmpCurrentProgramStart = _cursor.getString(_cursorIndexOfCurrentProgramStart);
            _result.setCurrentProgramStart(_tmpCurrentProgramStart);
            final String _tmpCurrentProgramDuration;
            _tmpCurrentProgramDuration = _cursor.getString(_cursorIndexOfCurrentProgramDuration);
            _result.setCurrentProgramDuration(_tmpCurrentProgramDuration);
            final String _tmpNextProgram;
            _tmpNextProgram = _cursor.getString(_cursorIndexOfNextProgram);
            _result.setNextProgram(_tmpNextProgram);
            final String _tmpNextProgramStart;
            _tmpNextProgramStart = _cursor.getString(_cursorIndexOfNextProgramStart);
            _result.setNextProgramStart(_tmpNextProgramStart);
            final String _tmpNextProgramStop;
            _tmpNextProgramStop = _cursor.getString(_cursorIndexOfNextProgramStop);
            _result.setNextProgramStop(_tmpNextProgramStop);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _result.setProgress(_tmpProgress);
          } else {
            // No matching row yields null, so observers must handle a null value, for example
            // right after closeAll has cleared every open flag.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Runs on the calling thread and returns directly, unlike getCondition, which defers the query
   * to the LiveData.
   */
  @Override
  public IOChannel getConditionSync(boolean open) {
    final String _sql = "SELECT * FROM iochannel WHERE open=?";
    // A one-argument query taken from the pool; it must be released after use, which the finally
    // block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = open ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Runs immediately. Any SQL or converter error surfaces to the caller as an exception.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfHref = _cursor.getColumnIndexOrThrow("href");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfImageLarge = _cursor.getColumnIndexOrThrow("image_large");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfProgramid = _cursor.getColumnIndexOrThrow("programid");
      final int _cursorIndexOfStreamQualityId = _cursor.getColumnIndexOrThrow("stream_quality_id");
      final int _cursorIndexOfFormats = _cursor.getColumnIndexOrThrow("formats");
      final int _cursorIndexOfPromourl = _cursor.getColumnIndexOrThrow("promourl");
      final int _cursorIndexOfPromoVideoUrl = _cursor.getColumnIndexOrThrow("promo_video_url");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfCurrencyid = _cursor.getColumnIndexOrThrow("currencyid");
      final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndexOrThrow("currency_code");
      final int _cursorIndexOfCurrencyName = _cursor.getColumnIndexOrThrow("currency_name");
      final int _cursorIndexOfSymbolNative = _cursor.getColumnIndexOrThrow("symbol_native");
      final int _cursorIndexOfLanguageName = _cursor.getColumnIndexOrThrow("language_name");
      final int _cursorIndexOfLanguageNativeName = _cursor.getColumnIndexOrThrow("language_native_name");
      final int _cursorIndexOfSubtitleLanguageName = _cursor.getColumnIndexOrThrow("subtitle_language_name");
      final int _cursorIndexOfSubtitleLanguageNativeName = _cursor.getColumnIndexOrThrow("subtitle_language_native_name");
      final int _cursorIndexOfProgrammes = _cursor.getColumnIndexOrThrow("programmes");
      final int _cursorIndexOfOpen = _cursor.getColumnIndexOrThrow("open");
      final int _cursorIndexOfInfo = _cursor.getColumnIndexOrThrow("info");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCurrentProgram = _cursor.getColumnIndexOrThrow("currentProgram");
      final int _cursorIndexOfCurrentProgramStop = _cursor.getColumnIndexOrThrow("currentProgramStop");
      final int _cursorIndexOfCurrentProgramStart = _cursor.getColumnIndexOrThrow("currentProgramStart");
      final int _cursorIndexOfCurrentProgramDuration = _cursor.getColumnIndexOrThrow("currentProgramDuration");
      final int _cursorIndexOfNextProgram = _cursor.getColumnIndexOrThrow("nextProgram");
      final int _cursorIndexOfNextProgramStart = _cursor.getColumnIndexOrThrow("nextProgramStart");
      final int _cursorIndexOfNextProgramStop = _cursor.getColumnIndexOrThrow("nextProgramStop");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final IOChannel _result;
      // Reads only the first matching row. Extra rows with the same open value are never looked
      // at.
      if(_cursor.moveToFirst()) {
        _result = new IOChannel();
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result.setPosition(_tmpPosition);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpHref;
        _tmpHref = _cursor.getString(_cursorIndexOfHref);
        _result.setHref(_tmpHref);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _result.setImage(_tmpImage);
        final String _tmpImage_large;
        _tmpImage_large = _cursor.getString(_cursorIndexOfImageLarge);
        _result.setImage_large(_tmpImage_large);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpProgramid;
        _tmpProgramid = _cursor.getString(_cursorIndexOfProgramid);
        _result.setProgramid(_tmpProgramid);
        final int _tmpStream_quality_id;
        _tmpStream_quality_id = _cursor.getInt(_cursorIndexOfStreamQualityId);
        _result.setStream_quality_id(_tmpStream_quality_id);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFormats);
        _result.setFormats(__converters.stringToFormats(_tmp_1));
        final String _tmpPromourl;
        _tmpPromourl = _cursor.getString(_cursorIndexOfPromourl);
        _result.setPromourl(_tmpPromourl);
        final String _tmpPromo_video_url;
        _tmpPromo_video_url = _cursor.getString(_cursorIndexOfPromoVideoUrl);
        _result.setPromo_video_url(_tmpPromo_video_url);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final int _tmpCurrencyid;
        _tmpCurrencyid = _cursor.getInt(_cursorIndexOfCurrencyid);
        _result.setCurrencyid(_tmpCurrencyid);
        final String _tmpCurrency_code;
        _tmpCurrency_code = _cursor.getString(_cursorIndexOfCurrencyCode);
        _result.setCurrency_code(_tmpCurrency_code);
        final String _tmpCurrency_name;
        _tmpCurrency_name = _cursor.getString(_cursorIndexOfCurrencyName);
        _result.setCurrency_name(_tmpCurrency_name);
        final String _tmpSymbol_native;
        _tmpSymbol_native = _cursor.getString(_cursorIndexOfSymbolNative);
        _result.setSymbol_native(_tmpSymbol_native);
        final String _tmpLanguage_name;
        _tmpLanguage_name = _cursor.getString(_cursorIndexOfLanguageName);
        _result.setLanguage_name(_tmpLanguage_name);
        final String _tmpLanguage_native_name;
        _tmpLanguage_native_name = _cursor.getString(_cursorIndexOfLanguageNativeName);
        _result.setLanguage_native_name(_tmpLanguage_native_name);
        final String _tmpSubtitle_language_name;
        _tmpSubtitle_language_name = _cursor.getString(_cursorIndexOfSubtitleLanguageName);
        _result.setSubtitle_language_name(_tmpSubtitle_language_name);
        final String _tmpSubtitle_language_native_name;
        _tmpSubtitle_language_native_name = _cursor.getString(_cursorIndexOfSubtitleLanguageNativeName);
        _result.setSubtitle_language_native_name(_tmpSubtitle_language_native_name);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfProgrammes);
        _result.setProgrammes(__converters.stringToProgrammes(_tmp_2));
        final boolean _tmpOpen;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfOpen);
        _tmpOpen = _tmp_3 != 0;
        _result.setOpen(_tmpOpen);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfInfo);
        _result.setInfo(__converters.stringToInfo(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfChannel);
        _result.setChannel(__converters.stringToChannel(_tmp_5));
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpCurrentProgram;
        _tmpCurrentProgram = _cursor.getString(_cursorIndexOfCurrentProgram);
        _result.setCurrentProgram(_tmpCurrentProgram);
        final String _tmpCurrentProgramStop;
        _tmpCurrentProgramStop = _cursor.getString(_cursorIndexOfCurrentProgramStop);
        _result.setCurrentProgramStop(_tmpCurrentProgramStop);
        final String _tmpCurrentProgramStart;
        _tmpCurrentProgramStart = _cursor.getString(_cursorIndexOfCurrentProgramStart);
        _result.setCurrentProgramStart(_tmpCurrentProgramStart);
        final String _tmpCurrentProgramDuration;
        _tmpCurrentProgramDuration = _cursor.getString(_cursorIndexOfCurrentProgramDuration);
        _result.setCurrentProgramDuration(_tmpCurrentProgramDuration);
        final String _tmpNextProgram;
        _tmpNextProgram = _cursor.getString(_cursorIndexOfNextProgram);
        _result.setNextProgram(_tmpNextProgram);
        final String _tmpNextProgramStart;
        _tmpNextProgramStart = _cursor.getString(_cursorIndexOfNextProgramStart);
        _result.setNextProgramStart(_tmpNextProgramStart);
        final String _tmpNextProgramStop;
        _tmpNextProgramStop = _cursor.getString(_cursorIndexOfNextProgramStop);
        _result.setNextProgramStop(_tmpNextProgramStop);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _result.setProgress(_tmpProgress);
      } else {
        // Null means no channel currently has the requested open value.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool. Both steps run whether
      // mapping succeeded or threw.
      _cursor.close();
      // Releasing here, rather than in finalize, is possible because this method uses the query
      // only once.
      _statement.release();
    }
  }

  /**
   * Loads the whole channel table at once; the list gives a snapshot, not updates over time.
   */
  @Override
  public List<IOChannel> getAllSync() {
    final String _sql = "SELECT * FROM iochannel";
    // Reads every column of every row with no filter or order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfHref = _cursor.getColumnIndexOrThrow("href");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfImageLarge = _cursor.getColumnIndexOrThrow("image_large");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfProgramid = _cursor.getColumnIndexOrThrow("programid");
      final int _cursorIndexOfStreamQualityId = _cursor.getColumnIndexOrThrow("stream_quality_id");
      final int _cursorIndexOfFormats = _cursor.getColumnIndexOrThrow("formats");
      final int _cursorIndexOfPromourl = _cursor.getColumnIndexOrThrow("promourl");
      final int _cursorIndexOfPromoVideoUrl = _cursor.getColumnIndexOrThrow("promo_video_url");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfCurrencyid = _cursor.getColumnIndexOrThrow("currencyid");
      final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndexOrThrow("currency_code");
      final int _cursorIndexOfCurrencyName = _cursor.getColumnIndexOrThrow("currency_name");
      final int _cursorIndexOfSymbolNative = _cursor.getColumnIndexOrThrow("symbol_native");
      final int _cursorIndexOfLanguageName = _cursor.getColumnIndexOrThrow("language_name");
      final int _cursorIndexOfLanguageNativeName = _cursor.getColumnIndexOrThrow("language_native_name");
      final int _cursorIndexOfSubtitleLanguageName = _cursor.getColumnIndexOrThrow("subtitle_language_name");
      final int _cursorIndexOfSubtitleLanguageNativeName = _cursor.getColumnIndexOrThrow("subtitle_language_native_name");
      final int _cursorIndexOfProgrammes = _cursor.getColumnIndexOrThrow("programmes");
      final int _cursorIndexOfOpen = _cursor.getColumnIndexOrThrow("open");
      final int _cursorIndexOfInfo = _cursor.getColumnIndexOrThrow("info");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCurrentProgram = _cursor.getColumnIndexOrThrow("currentProgram");
      final int _cursorIndexOfCurrentProgramStop = _cursor.getColumnIndexOrThrow("currentProgramStop");
      final int _cursorIndexOfCurrentProgramStart = _cursor.getColumnIndexOrThrow("currentProgramStart");
      final int _cursorIndexOfCurrentProgramDuration = _cursor.getColumnIndexOrThrow("currentProgramDuration");
      final int _cursorIndexOfNextProgram = _cursor.getColumnIndexOrThrow("nextProgram");
      final int _cursorIndexOfNextProgramStart = _cursor.getColumnIndexOrThrow("nextProgramStart");
      final int _cursorIndexOfNextProgramStop = _cursor.getColumnIndexOrThrow("nextProgramStop");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      // An empty table gives an empty list, so callers can iterate without a null check.
      final List<IOChannel> _result = new ArrayList<IOChannel>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once.
      while(_cursor.moveToNext()) {
        final IOChannel _item;
        _item = new IOChannel();
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpHref;
        _tmpHref = _cursor.getString(_cursorIndexOfHref);
        _item.setHref(_tmpHref);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpImage_large;
        _tmpImage_large = _cursor.getString(_cursorIndexOfImageLarge);
        _item.setImage_large(_tmpImage_large);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpProgramid;
        _tmpProgramid = _cursor.getString(_cursorIndexOfProgramid);
        _item.setProgramid(_tmpProgramid);
        final int _tmpStream_quality_id;
        _tmpStream_quality_id = _cursor.getInt(_cursorIndexOfStreamQualityId);
        _item.setStream_quality_id(_tmpStream_quality_id);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFormats);
        _item.setFormats(__converters.stringToFormats(_tmp_1));
        final String _tmpPromourl;
        _tmpPromourl = _cursor.getString(_cursorIndexOfPromourl);
        _item.setPromourl(_tmpPromourl);
        final String _tmpPromo_video_url;
        _tmpPromo_video_url = _cursor.getString(_cursorIndexOfPromoVideoUrl);
        _item.setPromo_video_url(_tmpPromo_video_url);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final int _tmpCurrencyid;
        _tmpCurrencyid = _cursor.getInt(_cursorIndexOfCurrencyid);
        _item.setCurrencyid(_tmpCurrencyid);
        final String _tmpCurrency_code;
        _tmpCurrency_code = _cursor.getString(_cursorIndexOfCurrencyCode);
        _item.setCurrency_code(_tmpCurrency_code);
        final String _tmpCurrency_name;
        _tmpCurrency_name = _cursor.getString(_cursorIndexOfCurrencyName);
        _item.setCurrency_name(_tmpCurrency_name);
        final String _tmpSymbol_native;
        _tmpSymbol_native = _cursor.getString(_cursorIndexOfSymbolNative);
        _item.setSymbol_native(_tmpSymbol_native);
        final String _tmpLanguage_name;
        _tmpLanguage_name = _cursor.getString(_cursorIndexOfLanguageName);
        _item.setLanguage_name(_tmpLanguage_name);
        final String _tmpLanguage_native_name;
        _tmpLanguage_native_name = _cursor.getString(_cursorIndexOfLanguageNativeName);
        _item.setLanguage_native_name(_tmpLanguage_native_name);
        final String _tmpSubtitle_language_name;
        _tmpSubtitle_language_name = _cursor.getString(_cursorIndexOfSubtitleLanguageName);
        _item.setSubtitle_language_name(_tmpSubtitle_language_name);
        final String _tmpSubtitle_language_native_name;
        _tmpSubtitle_language_native_name = _cursor.getString(_cursorIndexOfSubtitleLanguageNativeName);
        _item.setSubtitle_language_native_name(_tmpSubtitle_language_native_name);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfProgrammes);
        // Programmes are decoded per row, so the cost of this loop grows with both the number of
        // rows and the size of each stored value.
        _item.setProgrammes(__converters.stringToProgrammes(_tmp_2));
        final boolean _tmpOpen;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfOpen);
        // Uses the same non-zero-means-true rule as the other reads.
        _tmpOpen = _tmp_3 != 0;
        _item.setOpen(_tmpOpen);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfInfo);
        _item.setInfo(__converters.stringToInfo(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfChannel);
        _item.setChannel(__converters.stringToChannel(_tmp_5));
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpCurrentProgram;
        _tmpCurrentProgram = _cursor.getString(_cursorIndexOfCurrentProgram);
        _item.setCurrentProgram(_tmpCurrentProgram);
        final String _tmpCurrentProgramStop;
        _tmpCurrentProgramStop = _cursor.getString(_cursorIndexOfCurrentProgramStop);
        _item.setCurrentProgramStop(_tmpCurrentProgramStop);
        final String _tmpCurrentProgramStart;
        _tmpCurrentProgramStart = _cursor.getString(_cursorIndexOfCurrentProgramStart);
        _item.setCurrentProgramStart(_tmpCurrentProgramStart);
        final String _tmpCurrentProgramDuration;
        _tmpCurrentProgramDuration = _cursor.getString(_cursorIndexOfCurrentProgramDuration);
        _item.setCurrentProgramDuration(_tmpCurrentProgramDuration);
        final String _tmpNextProgram;
        _tmpNextProgram = _cursor.getString(_cursorIndexOfNextProgram);
        _item.setNextProgram(_tmpNextProgram);
        final String _tmpNextProgramStart;
        _tmpNextProgramStart = _cursor.getString(_cursorIndexOfNextProgramStart);
        _item.setNextProgramStart(_tmpNextProgramStart);
        final String _tmpNextProgramStop;
        _tmpNextProgramStop = _cursor.getString(_cursorIndexOfNextProgramStop);
        _item.setNextProgramStop(_tmpNextProgramStop);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        _result.add(_item);
      }
      // The list is owned by the caller; nothing in this DAO keeps a reference to it.
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup or converter throws
      // partway through.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one channel by exact name match.
   */
  @Override
  public IOChannel getChannelByName(String name) {
    // Comparison is plain `=`, so with SQLite's default collation the match is case-sensitive:
    // "News" does not find "news".
    final String _sql = "SELECT * FROM iochannel WHERE name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and `name = NULL` is never true in SQL, so a null argument always
    // yields a null result.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Runs on the calling thread, like the other synchronous reads.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfHref = _cursor.getColumnIndexOrThrow("href");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfImageLarge = _cursor.getColumnIndexOrThrow("image_large");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfProgramid = _cursor.getColumnIndexOrThrow("programid");
      final int _cursorIndexOfStreamQualityId = _cursor.getColumnIndexOrThrow("stream_quality_id");
      final int _cursorIndexOfFormats = _cursor.getColumnIndexOrThrow("formats");
      final int _cursorIndexOfPromourl = _cursor.getColumnIndexOrThrow("promourl");
      final int _cursorIndexOfPromoVideoUrl = _cursor.getColumnIndexOrThrow("promo_video_url");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfCurrencyid = _cursor.getColumnIndexOrThrow("currencyid");
      final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndexOrThrow("currency_code");
      final int _cursorIndexOfCurrencyName = _cursor.getColumnIndexOrThrow("currency_name");
      final int _cursorIndexOfSymbolNative = _cursor.getColumnIndexOrThrow("symbol_native");
      final int _cursorIndexOfLanguageName = _cursor.getColumnIndexOrThrow("language_name");
      final int _cursorIndexOfLanguageNativeName = _cursor.getColumnIndexOrThrow("language_native_name");
      final int _cursorIndexOfSubtitleLanguageName = _cursor.getColumnIndexOrThrow("subtitle_language_name");
      final int _cursorIndexOfSubtitleLanguageNativeName = _cursor.getColumnIndexOrThrow("subtitle_language_native_name");
      final int _cursorIndexOfProgrammes = _cursor.getColumnIndexOrThrow("programmes");
      final int _cursorIndexOfOpen = _cursor.getColumnIndexOrThrow("open");
      final int _cursorIndexOfInfo = _cursor.getColumnIndexOrThrow("info");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCurrentProgram = _cursor.getColumnIndexOrThrow("currentProgram");
      final int _cursorIndexOfCurrentProgramStop = _cursor.getColumnIndexOrThrow("currentProgramStop");
      final int _cursorIndexOfCurrentProgramStart = _cursor.getColumnIndexOrThrow("currentProgramStart");
      final int _cursorIndexOfCurrentProgramDuration = _cursor.getColumnIndexOrThrow("currentProgramDuration");
      final int _cursorIndexOfNextProgram = _cursor.getColumnIndexOrThrow("nextProgram");
      final int _cursorIndexOfNextProgramStart = _cursor.getColumnIndexOrThrow("nextProgramStart");
      final int _cursorIndexOfNextProgramStop = _cursor.getColumnIndexOrThrow("nextProgramStop");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final IOChannel _result;
      // If several channels share the name, only the first row SQLite returns is mapped.
      if(_cursor.moveToFirst()) {
        _result = new IOChannel();
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result.setPosition(_tmpPosition);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpHref;
        _tmpHref = _cursor.getString(_cursorIndexOfHref);
        _result.setHref(_tmpHref);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _result.setImage(_tmpImage);
        final String _tmpImage_large;
        _tmpImage_large = _cursor.getString(_cursorIndexOfImageLarge);
        _result.setImage_large(_tmpImage_large);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpProgramid;
        _tmpProgramid = _cursor.getString(_cursorIndexOfProgramid);
        _result.setProgramid(_tmpProgramid);
        final int _tmpStream_quality_id;
        _tmpStream_quality_id = _cursor.getInt(_cursorIndexOfStreamQualityId);
        _result.setStream_quality_id(_tmpStream_quality_id);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFormats);
        _result.setFormats(__converters.stringToFormats(_tmp_1));
        final String _tmpPromourl;
        _tmpPromourl = _cursor.getString(_cursorIndexOfPromourl);
        _result.setPromourl(_tmpPromourl);
        final String _tmpPromo_video_url;
        _tmpPromo_video_url = _cursor.getString(_cursorIndexOfPromoVideoUrl);
        _result.setPromo_video_url(_tmpPromo_video_url);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final int _tmpCurrencyid;
        _tmpCurrencyid = _cursor.getInt(_cursorIndexOfCurrencyid);
        _result.setCurrencyid(_tmpCurrencyid);
        final String _tmpCurrency_code;
        _tmpCurrency_code = _cursor.getString(_cursorIndexOfCurrencyCode);
        _result.setCurrency_code(_tmpCurrency_code);
        final String _tmpCurrency_name;
        _tmpCurrency_name = _cursor.getString(_cursorIndexOfCurrencyName);
        _result.setCurrency_name(_tmpCurrency_name);
        final String _tmpSymbol_native;
        _tmpSymbol_native = _cursor.getString(_cursorIndexOfSymbolNative);
        _result.setSymbol_native(_tmpSymbol_native);
        final String _tmpLanguage_name;
        _tmpLanguage_name = _cursor.getString(_cursorIndexOfLanguageName);
        _result.setLanguage_name(_tmpLanguage_name);
        final String _tmpLanguage_native_name;
        _tmpLanguage_native_name = _cursor.getString(_cursorIndexOfLanguageNativeName);
        _result.setLanguage_native_name(_tmpLanguage_native_name);
        final String _tmpSubtitle_language_name;
        _tmpSubtitle_language_name = _cursor.getString(_cursorIndexOfSubtitleLanguageName);
        _result.setSubtitle_language_name(_tmpSubtitle_language_name);
        final String _tmpSubtitle_language_native_name;
        _tmpSubtitle_language_native_name = _cursor.getString(_cursorIndexOfSubtitleLanguageNativeName);
        _result.setSubtitle_language_native_name(_tmpSubtitle_language_native_name);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfProgrammes);
        _result.setProgrammes(__converters.stringToProgrammes(_tmp_2));
        final boolean _tmpOpen;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfOpen);
        _tmpOpen = _tmp_3 != 0;
        _result.setOpen(_tmpOpen);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfInfo);
        _result.setInfo(__converters.stringToInfo(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfChannel);
        _result.setChannel(__converters.stringToChannel(_tmp_5));
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpCurrentProgram;
        _tmpCurrentProgram = _cursor.getString(_cursorIndexOfCurrentProgram);
        _result.setCurrentProgram(_tmpCurrentProgram);
        final String _tmpCurrentProgramStop;
        _tmpCurrentProgramStop = _cursor.getString(_cursorIndexOfCurrentProgramStop);
        _result.setCurrentProgramStop(_tmpCurrentProgramStop);
        final String _tmpCurrentProgramStart;
        _tmpCurrentProgramStart = _cursor.getString(_cursorIndexOfCurrentProgramStart);
        _result.setCurrentProgramStart(_tmpCurrentProgramStart);
        final String _tmpCurrentProgramDuration;
        _tmpCurrentProgramDuration = _cursor.getString(_cursorIndexOfCurrentProgramDuration);
        _result.setCurrentProgramDuration(_tmpCurrentProgramDuration);
        final String _tmpNextProgram;
        _tmpNextProgram = _cursor.getString(_cursorIndexOfNextProgram);
        _result.setNextProgram(_tmpNextProgram);
        final String _tmpNextProgramStart;
        _tmpNextProgramStart = _cursor.getString(_cursorIndexOfNextProgramStart);
        _result.setNextProgramStart(_tmpNextProgramStart);
        final String _tmpNextProgramStop;
        _tmpNextProgramStop = _cursor.getString(_cursorIndexOfNextProgramStop);
        _result.setNextProgramStop(_tmpNextProgramStop);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _result.setProgress(_tmpProgress);
      } else {
        // Null signals that no channel has that name.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup order matches the other synchronous reads: close the cursor, then release the
      // query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData over the full users table, recomputed when the users table changes.
   */
  @Override
  public LiveData<List<User>> getUsers() {
    // The trailing space is harmless to SQLite; the query reads every user with no filter or
    // order.
    final String _sql = "SELECT * FROM users ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<User>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<User> compute() {
        if (_observer == null) {
          // Watches only the users table, so channel writes do not recompute this list.
          _observer = new InvalidationTracker.Observer("users") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Weak registration, as for the channel LiveData reads; the _observer field keeps it
          // reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
          final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
          final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstname");
          final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastname");
          final int _cursorIndexOfCompanyname = _cursor.getColumnIndexOrThrow("companyname");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfActivated = _cursor.getColumnIndexOrThrow("activated");
          // Sized to the row count; no users gives an empty list, not null.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User _item;
            _item = new User();
            // Values are assigned straight to the public fields, mirroring how the insert adapter
            // reads them.
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.password = _cursor.getString(_cursorIndexOfPassword);
            _item.token = _cursor.getString(_cursorIndexOfToken);
            _item.firstname = _cursor.getString(_cursorIndexOfFirstname);
            _item.lastname = _cursor.getString(_cursorIndexOfLastname);
            _item.companyname = _cursor.getString(_cursorIndexOfCompanyname);
            // getInt narrows the stored integer to int, matching the int-sized values bound by
            // insert and update.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            // The raw activated number is kept as stored, so a caller can tell 0 from other
            // values.
            _item.activated = _cursor.getInt(_cursorIndexOfActivated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when this LiveData object is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * LiveData of a single activated user, or null when there is none.
   */
  @Override
  public LiveData<User> getUser() {
    // Filters on activated=1 exactly, so only users stored with that value qualify.
    final String _sql = "SELECT * FROM users WHERE activated=1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<User>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected User compute() {
        if (_observer == null) {
          // Any change to the users table triggers a recompute, including changes to users that
          // are not activated.
          _observer = new InvalidationTracker.Observer("users") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
          final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
          final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstname");
          final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastname");
          final int _cursorIndexOfCompanyname = _cursor.getColumnIndexOrThrow("companyname");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfActivated = _cursor.getColumnIndexOrThrow("activated");
          final User _result;
          // If several users have activated=1, only the first row SQLite returns is emitted.
          if(_cursor.moveToFirst()) {
            _result = new User();
            _result.name = _cursor.getString(_cursorIndexOfName);
            _result.password = _cursor.getString(_cursorIndexOfPassword);
            _result.token = _cursor.getString(_cursorIndexOfToken);
            _result.firstname = _cursor.getString(_cursorIndexOfFirstname);
            _result.lastname = _cursor.getString(_cursorIndexOfLastname);
            _result.companyname = _cursor.getString(_cursorIndexOfCompanyname);
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.activated = _cursor.getInt(_cursorIndexOfActivated);
          } else {
            // Null tells observers that no user is currently activated.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is kept for the life of the LiveData and released here, not after each compute.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Synchronous form of the activated=1 query; it returns every match rather than only the first.
   */
  @Override
  public List<User> getActiveUsers() {
    // Same filter as getUser, so the first element here may differ from getUser's value only when
    // SQLite returns rows in a different order.
    final String _sql = "SELECT * FROM users WHERE activated=1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstname");
      final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastname");
      final int _cursorIndexOfCompanyname = _cursor.getColumnIndexOrThrow("companyname");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfActivated = _cursor.getColumnIndexOrThrow("activated");
      // No activated users gives an empty list.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.password = _cursor.getString(_cursorIndexOfPassword);
        _item.token = _cursor.getString(_cursorIndexOfToken);
        _item.firstname = _cursor.getString(_cursorIndexOfFirstname);
        _item.lastname = _cursor.getString(_cursorIndexOfLastname);
        _item.companyname = _cursor.getString(_cursorIndexOfCompanyname);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // Activated is copied as stored; for every row here it is 1 because of the WHERE clause.
        _item.activated = _cursor.getInt(_cursorIndexOfActivated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right away, since the query is used only once.
      _statement.release();
    }
  }

  /**
   * Synchronous snapshot of all users, running on the calling thread.
   */
  @Override
  public List<User> getUsersSync() {
    // Same rows as getUsers, but read once instead of observed.
    final String _sql = "SELECT * FROM users";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstname");
      final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastname");
      final int _cursorIndexOfCompanyname = _cursor.getColumnIndexOrThrow("companyname");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfActivated = _cursor.getColumnIndexOrThrow("activated");
      // Sized to the row count; an empty table gives an empty list.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.password = _cursor.getString(_cursorIndexOfPassword);
        _item.token = _cursor.getString(_cursorIndexOfToken);
        _item.firstname = _cursor.getString(_cursorIndexOfFirstname);
        _item.lastname = _cursor.getString(_cursorIndexOfLastname);
        _item.companyname = _cursor.getString(_cursorIndexOfCompanyname);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.activated = _cursor.getInt(_cursorIndexOfActivated);
        _result.add(_item);
      }
      // The caller receives new User objects; editing them does not change the database until
      // updateUser or insert is called.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
