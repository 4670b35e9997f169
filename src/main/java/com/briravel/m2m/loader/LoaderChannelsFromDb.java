/*
 * Builds the channel list with now and next programmes. The base class supplies a cursor over all
 * channels ordered by number, and processData walks it, querying the TV guide once per channel
 * with one captured timestamp. The first guide row becomes the current programme and the second
 * the next one. The earliest next-programme start across all channels sets a wake-up alarm that
 * broadcasts the action refetching at that moment. Reads of the channel cursor happen under the
 * same lock that onAbandon uses to close cursors.
 */
package com.briravel.m2m.loader;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.briravel.m2m.R;
import com.briravel.m2m.db.ChannelInfoProvider;
import com.briravel.m2m.db.model.TVGuideProvider;
import com.briravel.m2m.model.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class LoaderChannelsFromDb extends MultiDataLoader<List<ChannelInfo>> {
    public static final String TAG = LoaderChannelsFromDb.class.getName();
    /**
     * Guide cursor of the last channel read in the previous load; it is closed at the start of the
     * next load and on abandon.
     */
    private Cursor mNextCursor;
    /**
     * Separate observer for mNextCursor, unregistered in onAbandon.
     */
    private ForceLoadContentObserver mEpgObserver = new ForceLoadContentObserver();

    public LoaderChannelsFromDb(Context context) {
        super(context);
    }

    @Override
    protected List<ChannelInfo> processData(Cursor cursor) {
        // Releases the guide cursor kept from the previous load before new ones are opened.
        closeNextCursor();
        ContentResolver resolver = getContext().getContentResolver();
        List<ChannelInfo> channelInfoList = new ArrayList<>();

        // -1 means no channel has had a next programme yet; the first real start replaces it, and
        // after that only smaller starts do.
        long earliestNextStart = -1;
        Cursor nextNewCursor = null;

        //use current time (millis GMT+0) to fetch now/next db props
        String timeStamp = String.valueOf(System.currentTimeMillis());

        boolean moveToFirst;
        // Every check of the channel cursor runs under the lock onAbandon takes before closing
        // cursors, so a concurrently closed cursor is never read; a cancelled load returns the
        // channels built so far.
        synchronized (this) {
            if (isLoadInBackgroundCanceled() || cursor.isClosed()) {
                return channelInfoList;
            }
            Log.d(TAG, String.format("Cursor's count is %d", cursor.getCount()));
            // A fresh cursor sits before its first row, so moveToNext lands on row 0; an empty
            // cursor skips the loop.
            moveToFirst = cursor.getCount() > 0 ? cursor.moveToNext() : false;
        }
        while (moveToFirst) {

            int channelId;
            String title;
            String details;
            String url;
            String imageLogo;
            String imageLarge;
            String formats;
            synchronized (this) {
                if (isLoadInBackgroundCanceled() || cursor.isClosed()) {
                    if (nextNewCursor != null) {
                        nextNewCursor.close();
                    }
                    return channelInfoList;
                }
                title = cursor.getString(cursor.getColumnIndex("name"));
                imageLogo = cursor.getString(cursor.getColumnIndex("logo"));
                imageLarge = cursor.getString(cursor.getColumnIndex("image_large"));
                details = cursor.getString(cursor.getColumnIndex("description"));
                formats = cursor.getString(cursor.getColumnIndex("formats"));
                url = cursor.getString(cursor.getColumnIndex("url"));
                channelId = cursor.getInt(cursor.getColumnIndex("_id"));
            }

            // Defaults kept when the guide has no rows for this channel: empty titles and zero
            // times.
            String nextTitle = "";
            String currentTitle = "";
            long nextStart = 0;
            long currentStart = 0;
            long currentStop = 0;

            String selection = getContext().getString(R.string.query_now_and_next_tv);
            // Only one guide cursor is open at a time: the previous channel's cursor is closed
            // before the next query.
            if (nextNewCursor != null) {
                nextNewCursor.close();
            }

            // The selection args are the channel id and the same timestamp three times, so every
            // channel is matched against one instant.
            nextNewCursor = resolver.query(TVGuideProvider.URI, null, selection, new String[]{String.valueOf(channelId), timeStamp, timeStamp, timeStamp},
                    getContext().getString(R.string.query_sorting_by_start));
            if (nextNewCursor.getCount() > 0) {
                nextNewCursor.moveToFirst();
                currentTitle = nextNewCursor.getString(nextNewCursor.getColumnIndex("title"));
                currentStart = nextNewCursor.getLong(nextNewCursor.getColumnIndex("start"));
                currentStop = nextNewCursor.getLong(nextNewCursor.getColumnIndex("stop"));

                if (nextNewCursor.moveToNext()) {
                    nextTitle = nextNewCursor.getString(nextNewCursor.getColumnIndex("title"));
                    nextStart = nextNewCursor.getLong(nextNewCursor.getColumnIndex("start"));

                    // Example: next starts of 1800 for one channel and 1500 for another leave
                    // earliestNextStart at 1500.
                    if(earliestNextStart == -1 || earliestNextStart > nextStart) {
                        earliestNextStart = nextStart;
                    }
                }
            }

            //build the body
            ChannelInfo info = new ChannelInfo(channelId, title, url, details, imageLogo);
            info.setFormats(formats);
            info.setNext(nextTitle);
            info.setNow(currentTitle);
            info.setImagePreview(imageLarge);
            info.setNowStart(currentStart);
            info.setNowStop(currentStop);
            info.setNextStart(nextStart);
            channelInfoList.add(info);

            synchronized (this) {
                // Checked again before advancing, because the cursor may have been closed while
                // the guide query ran outside the lock.
                if (isLoadInBackgroundCanceled() || cursor.isClosed()) {
                    if (nextNewCursor != null) {
                        nextNewCursor.close();
                    }
                    return channelInfoList;
                }
                moveToFirst = cursor.moveToNext();
            }
        }

        // No alarm is set when no channel had a next programme.
        if (earliestNextStart != -1) {
            startUpdateIntent(earliestNextStart);
        }

        // Only the last channel's guide cursor survives the loop; it is kept and observed so that
        // changes to it reach mEpgObserver.
        mNextCursor = nextNewCursor;
        if (mNextCursor != null) {
            try {
                // getCount makes the cursor run its query before the observer is attached; on
                // failure the cursor is closed and the error rethrown.
                mNextCursor.getCount();
                mNextCursor.registerContentObserver(mEpgObserver);
            } catch (RuntimeException e) {
                mNextCursor.close();
                throw e;
            }
        }
        return channelInfoList;
    }

    private void closeNextCursor() {
        if (mNextCursor != null && !mNextCursor.isClosed()) {
            mNextCursor.close();
        }
    }

    @Override
    protected Cursor loadCursor() {
        //prepare data
        ContentResolver resolver = getContext().getContentResolver();
        // Ascending channel number fixes the order of the returned list.
        String order = "number ASC";
        return resolver.query(ChannelInfoProvider.URI, null, null, null, order);
    }

    /**
     * Schedules a wall-clock alarm that wakes the device at the given millisecond time and
     * broadcasts an intent with action refetching.
     */
    private void startUpdateIntent(long notification) {

        Intent intent = new Intent();
        intent.setAction("refetching");
        // Request code 0 with FLAG_CANCEL_CURRENT cancels the pending intent from an earlier call,
        // so only the newest alarm's intent stays valid.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr;
        mgr = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC_WAKEUP, notification, pendingIntent);

    }

    @Override
    protected void onAbandon() {
        // The channel cursor itself is closed by the base class in super.onAbandon.
        synchronized (this) {
            if (mNextCursor != null) {
                mNextCursor.unregisterContentObserver(mEpgObserver);
                mNextCursor.close();
            }
        }
        super.onAbandon();
    }
}
