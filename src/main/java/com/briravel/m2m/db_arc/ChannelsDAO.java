/*
 * Room data-access interface for the iochannel rows and the users table. Reads come either as
 * LiveData, which Room re-runs and re-emits after writes to the table, or as plain calls that
 * answer at once on the calling thread. Inserts replace any row with the same primary key.
 */
package com.briravel.m2m.db_arc;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.briravel.m2m.model.User;
import com.briravel.m2m.web.IOChannel;

import java.util.List;

@Dao
public interface ChannelsDAO {
    /**
     * A single-row return takes the first matching row, so when several channels are open only one
     * is seen; no match gives null.
     */
    @Query("SELECT * FROM iochannel WHERE open=:condition")
    LiveData<IOChannel> getCondition(boolean condition);
    @Query("SELECT * FROM iochannel WHERE open=:condition")
    IOChannel getConditionSync(boolean condition);

    @Query("SELECT * FROM iochannel WHERE name=:name")
    IOChannel getChannelByName(String name);

    @Query("SELECT * FROM iochannel")
    LiveData<List<IOChannel>> getAll();
    @Query("SELECT * FROM iochannel")
    List<IOChannel> getAllSync();

    /**
     * The primary key is position, so a channel with the same position overwrites the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveAll(List<IOChannel> channel);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveChannel(IOChannel channel);

    @Delete
    void delete(IOChannel... channels);

    @Update()
    void updateChannels(IOChannel... channels);

    @Update()
    void updateChannelsList(List<IOChannel> channels);

    /**
     * Clears the open flag on every row, after which getCondition(true) matches nothing.
     */
    @Query("UPDATE iochannel SET open=0")
    void closeAll();


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(User user);

    @Update()
    public abstract void updateUser(User user);

    @Query("SELECT * FROM users WHERE activated=1 ")
    public abstract LiveData<User> getUser();

    @Query("SELECT * FROM users WHERE activated=1 ")
    public abstract List<User> getActiveUsers();

    @Query("SELECT * FROM users")
    List<User> getUsersSync();

    @Query("SELECT * FROM users ")
    public abstract LiveData<List<User>> getUsers();

    @Delete()
    public abstract void delete(User user);

    /**
     * Empties iochannel only; rows in users stay.
     */
    @Query("DELETE FROM iochannel")
    public abstract void deleteAll();
}
