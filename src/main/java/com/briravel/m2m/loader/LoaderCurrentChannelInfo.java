/*
 * Looks up a channel by id and returns a three-element list: its number (-1 when the row is
 * missing), then the current programme and the next one from the TV guide, each null when absent.
 * The channel comes from setArguments, which must run before a load because loadInBackground reads
 * mChannelInfo directly.
 */
package com.briravel.m2m.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.db.ChannelInfoProvider;
import com.briravel.m2m.db.model.TVGuideProvider;
import com.briravel.m2m.model.ChannelInfo;
import com.briravel.m2m.model.DummyTVProgram;

import java.util.ArrayList;
import java.util.List;

/**
 * Loader that loads the channel number and its now and next programs.
 */
public class LoaderCurrentChannelInfo extends GeneralLoader<List<Object>> implements BundleAble {
    /**
     * Bundle key under which setArguments expects a parcelable ChannelInfo.
     */
    public static final String CHANNEL = "channel";

    private ChannelInfo mChannelInfo;

    public LoaderCurrentChannelInfo(Context context) {
        super(context);
    }

    @Override
    public List<Object> loadInBackground() {
        // Fixed positions: index 0 holds the number, 1 the current programme, 2 the next
        // programme.
        List<Object> list = new ArrayList<Object>(3);
        Context context = M2MApp.getContext();
        ContentResolver resolver = context.getContentResolver();
        String selection = "_id='" + mChannelInfo.getId() + "'";
        Cursor cursor = resolver.query(ChannelInfoProvider.URI, null, selection, null, null);

        int number = -1;
        DummyTVProgram now = null;
        DummyTVProgram next = null;

        // The guide is queried only when the channel row exists; otherwise the number stays -1 and
        // both programmes stay null.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            number = cursor.getInt(cursor.getColumnIndex("number"));
            // Closed here because the variable is reused for the guide query; the final close then
            // releases whichever cursor is current.
            cursor.close();

            String timestamp = String.valueOf(System.currentTimeMillis());
            selection = String.valueOf(mChannelInfo.getId());
            String sortOrder = context.getString(R.string.query_sorting_by_start);
            // The args are the channel id and the current time three times; the first row is taken
            // as now and a second row, if present, as next.
            cursor = resolver.query(TVGuideProvider.URI, null, context.getString(R.string.query_now_and_next_tv),
                    new String[]{selection, timestamp, timestamp, timestamp}, sortOrder);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                long start = cursor.getLong(cursor.getColumnIndex("start"));
                long stop = cursor.getLong(cursor.getColumnIndex("stop"));
                String description = cursor.getString(cursor.getColumnIndex("description"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                int channelId = cursor.getInt(cursor.getColumnIndex("channel_id"));
                String image = cursor.getString(cursor.getColumnIndex("icon"));
                now = new DummyTVProgram(title, description, start, stop, channelId, image, mChannelInfo.getTitle());
                if (cursor.moveToNext()) {
                    start = cursor.getLong(cursor.getColumnIndex("start"));
                    stop = cursor.getLong(cursor.getColumnIndex("stop"));
                    description = cursor.getString(cursor.getColumnIndex("description"));
                    title = cursor.getString(cursor.getColumnIndex("title"));
                    channelId = cursor.getInt(cursor.getColumnIndex("channel_id"));
                    image = cursor.getString(cursor.getColumnIndex("icon"));
                    // Both programmes carry the channel title from the arguments, not a column of
                    // the guide.
                    next = new DummyTVProgram(title, description, start, stop, channelId, image, mChannelInfo.getTitle());
                }
            }
        }
        cursor.close();
        list.add(number);
        list.add(now);
        list.add(next);

        return list;
    }

    @Override
    public void setArguments(Bundle args) {
        mChannelInfo = args.getParcelable(CHANNEL);
    }
}
