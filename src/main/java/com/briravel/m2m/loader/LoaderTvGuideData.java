/*
 * Builds per-channel programme rows for a guide grid. Each channel gets one list, in
 * channel-number order, holding real programmes plus time-only placeholders that fill every gap,
 * so each row runs from the earliest matching guide start to local midnight four days ahead.
 * loadInBackground fixes the current time before the base class calls loadCursor and processData,
 * so both queries bind the same value. processData first fetches the minimum start and builds one
 * placeholder row per channel. It then walks the guide cursor, which is sorted by channel and then
 * by start, and replaces each channel's placeholder with its filled-in programmes.
 */
package com.briravel.m2m.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.briravel.m2m.R;
import com.briravel.m2m.db.ChannelInfoProvider;
import com.briravel.m2m.db.model.TVGuideProvider;
import com.briravel.m2m.model.DummyTVProgram;
import com.briravel.m2m.model.TVProgram;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LoaderTvGuideData extends MultiDataLoader<List<List<TVProgram>>> {

    /**
     * Holds the query time first; processData then overwrites it with the minimum start, which
     * becomes the left edge of each row.
     */
    private long mCurrentTime;
    private String mCurrentTimeStr;
    public LoaderTvGuideData(Context context) {
        super(context);
    }

    @Override
    public List<List<TVProgram>> loadInBackground() {
        // Must be set before super.loadInBackground, since loadCursor reads mCurrentTimeStr.
        mCurrentTime = System.currentTimeMillis();
        mCurrentTimeStr = String.valueOf(mCurrentTime);
        return super.loadInBackground();
    }

    @Override
    protected List<List<TVProgram>> processData(Cursor cursor) {
        List<List<TVProgram>> channelTVProgramList = new ArrayList<>();

        Context context = getContext();
        ContentResolver resolver = context.getContentResolver();

        final Uri uri = TVGuideProvider.URI;
        final String[] projection = new String[]{context.getString(R.string.query_min_start)};
        final String selection = context.getString(R.string.query_where_tv_guide_data);
        final String[] selectionArgs = new String[]{mCurrentTimeStr, mCurrentTimeStr, mCurrentTimeStr};
        // Uses the same filter as the main cursor with a projection from resources; its first
        // column is read as the earliest start.
        Cursor minStartCursor = resolver.query(uri, projection, selection, selectionArgs, null);
        // With no row the result is an empty list and the guide cursor is not read.
        if(minStartCursor.getCount() > 0){
            minStartCursor.moveToFirst();
            long min = minStartCursor.getLong(0);
            minStartCursor.close();
            mCurrentTime = min;
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            // Example: at 15:30 on day D this gives 00:00 local time on day D+4, the right edge of
            // every row.
            cal.set(Calendar.HOUR_OF_DAY, 00);
            cal.set(Calendar.MINUTE, 00);
            cal.set(Calendar.SECOND, 00);
            cal.set(Calendar.MILLISECOND, 0);
            cal.add(Calendar.DATE, 4);
            long outOfDay = cal.getTimeInMillis();
            // Every channel starts with one placeholder from min to outOfDay; channels absent from
            // the guide keep only that.
            channelTVProgramList = getStubProgramsForAllChannels(resolver, min, outOfDay);
            List<TVProgram> currentList = null;
            int channelID = -1;
            long previousTime = mCurrentTime;

            while (cursor.moveToNext()) {

                //read all info about EPG
                int cID = cursor.getInt(cursor.getColumnIndex("channel_id"));
                // A new channel_id means the previous channel is complete; this grouping depends
                // on loadCursor sorting by channel_id first.
                if (channelID != cID) {
                    //need to add if its finish
                    if (currentList != null && !currentList.isEmpty()){
                        // Closes the gap after the last programme: for example, a last stop of
                        // 2000 with outOfDay 5000 adds a placeholder from 2000 to 5000.
                        if(previousTime < outOfDay)
                            currentList.add(new DummyTVProgram(previousTime, outOfDay, channelID));
                        // Cancellation is checked only at channel boundaries.
                        if (isLoadInBackgroundCanceled()) {
                            return channelTVProgramList;
                        }
                    }
                    channelID = cID;

                    // Reuses that channel's placeholder list after clearing it, and restarts the
                    // row at the minimum start.
                    currentList = getCurrentList(channelID, channelTVProgramList);
                    previousTime = mCurrentTime;
                }


                long start = cursor.getLong(cursor.getColumnIndex("start"));
                long stop = cursor.getLong(cursor.getColumnIndex("stop"));
                String description = cursor.getString(cursor.getColumnIndex("description"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                int channelId = cursor.getInt(cursor.getColumnIndex("channel_id"));
                String image = cursor.getString(cursor.getColumnIndex("icon"));
                String nodeTitle = cursor.getString(cursor.getColumnIndex("channel_title"));

                //read all info about EPG
                DummyTVProgram program = new DummyTVProgram(title, description, start, stop, channelId, image, nodeTitle);

                //fill previous stub from start of day  to current program in channel
                if (previousTime < start) {
                    // Example: previousTime 1000 and a programme from 1200 to 1500 add a
                    // placeholder from 1000 to 1200; a following programme starting at 1500 gets
                    // none, and neither does an overlapping one.
                    DummyTVProgram prev = new DummyTVProgram(previousTime, start, channelId);
                    currentList.add(prev);
                }
                currentList.add(program);

                // The next gap is measured from this programme's stop.
                previousTime = stop;
            }
            //need to add if its finish
            if (currentList != null && !currentList.isEmpty() && previousTime < outOfDay) {
                // The last channel in the cursor is completed here, since no channel change
                // follows it.
                currentList.add(new DummyTVProgram(previousTime, outOfDay, channelID));
            }
        } else {
            minStartCursor.close();
        }
        return channelTVProgramList;
    }

    /**
     * Queries all channels by ascending number and returns one single-placeholder list per
     * channel, which fixes the row order.
     */
    private List<List<TVProgram>> getStubProgramsForAllChannels(ContentResolver resolver, long min, long max){
        List<List<TVProgram>> stub = new ArrayList<>();
        Cursor cursor = resolver.query(ChannelInfoProvider.URI, null, null, null, "number ASC");
        while(cursor.moveToNext()) {
            int channelId = cursor.getInt(cursor.getColumnIndex("_id"));
            DummyTVProgram program = new DummyTVProgram(min, max, channelId);
            ArrayList<TVProgram> programs = new ArrayList<>();
            programs.add(program);
            stub.add(programs);
        }
        cursor.close();
        return stub;
    }


    /**
     * Finds the list whose first element has this channel id, clears it and returns it for
     * refilling; returns null when no list matches. Empty lists are skipped because they have no
     * first element to read.
     */
    private List<TVProgram> getCurrentList(int channelID, List<List<TVProgram>> list){
        for (List<TVProgram> cur : list) {
            if(cur.size() > 0 && cur.get(0).getChannelId() == channelID)
            {
                cur.clear();
                return cur;
            }
        }
        return null;
    }


    @Override
    protected Cursor loadCursor() {
        //prepare data
        ContentResolver resolver = getContext().getContentResolver();
        String selection1 = getContext().getString(R.string.query_where_tv_guide_data);
        String order = "ASC";
        // Sorted by channel_id and then start, the order that the loop in processData groups on.
        return resolver.query(TVGuideProvider.URI, null, selection1, new String[]{mCurrentTimeStr,
                mCurrentTimeStr, mCurrentTimeStr}, "channel_id " + order + ", start " + order);
    }
}
