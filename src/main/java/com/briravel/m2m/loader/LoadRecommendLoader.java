/*
 * Turns the recommended-channels cursor into ChannelInfo items. Each item carries the current and
 * next programme titles from the TV guide provider, plus the current programme's start and stop
 * times. Every read from the shared cursor happens inside a synchronized (this) block that first
 * checks for cancellation or a closed cursor, returning the items built so far if either holds.
 * The guide query for each channel runs outside those blocks, and one now timestamp is used for
 * all channels.
 */
package com.briravel.m2m.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.briravel.m2m.R;
import com.briravel.m2m.db.model.RecommendedProvider;
import com.briravel.m2m.db.model.TVGuideProvider;
import com.briravel.m2m.model.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class LoadRecommendLoader extends MultiDataLoader<List<Object>> {

    public LoadRecommendLoader(Context context) {
        super(context);
    }

    @Override
    protected List<Object> processData(Cursor cursor) {
        List<Object> data = new ArrayList<>();
        ContentResolver contentResolver = getContext().getContentResolver();

        String now = String.valueOf(System.currentTimeMillis());

        boolean isEmpty;

        synchronized (this) {
            if (isLoadInBackgroundCanceled() || cursor.isClosed()) {
                return data;
            }
            // A cursor starts before its first row, so moveToNext lands on row 0; an empty cursor
            // gives false and the loop is skipped.
            isEmpty = cursor.getCount() > 0 ? cursor.moveToNext() : false;
        }

        // isEmpty holds true while the cursor is on a row to read.
        while (isEmpty) {
            String nextTitle = "";
            String nowTitle = "";
            long nowStart = 0;
            long nowStop = 0;
            //получение данных
            String logo;
            String description;
            String url;
            String title;
            int id;
            synchronized (this) {//синхронизируем обработку чтобы не возникло проблем
                if (isLoadInBackgroundCanceled() || cursor.isClosed()) {
                    return data;
                }

                logo = cursor.getString(cursor.getColumnIndex("logo"));
                description = cursor.getString(cursor.getColumnIndex("description"));
                url = cursor.getString(cursor.getColumnIndex("url"));
                title = cursor.getString(cursor.getColumnIndex("title"));
                id = cursor.getInt(cursor.getColumnIndex("_id"));
            }
            //достаем текущею и следующею передачу
            Cursor tvGuideCursor;

            String query = getContext().getString(R.string.query_now_and_next_tv);

            // The selection gets the channel id and then now three times, sorted by the start sort
            // string. The first row is taken as the current programme and the second, if present,
            // as the next.
            tvGuideCursor = contentResolver.query(TVGuideProvider.URI, null, query, new String[]{String.valueOf(id), now, now, now},
                    getContext().getString(R.string.query_sorting_by_start));
            // Assumes the provider returns a non-null cursor.
            if (tvGuideCursor.getCount() > 0) {
                tvGuideCursor.moveToFirst();
                nowTitle = tvGuideCursor.getString(tvGuideCursor.getColumnIndex("title"));
                nowStart = tvGuideCursor.getLong(tvGuideCursor.getColumnIndex("start"));
                nowStop = tvGuideCursor.getLong(tvGuideCursor.getColumnIndex("stop"));
                if (tvGuideCursor.moveToNext()) {
                    nextTitle = tvGuideCursor.getString(tvGuideCursor.getColumnIndex("title"));
                }
            }

            // Closed on every path before the item is built, so at most one guide cursor is open
            // at a time.
            tvGuideCursor.close();
            // With no guide rows, the item keeps empty titles and zero start and stop times.
            ChannelInfo info = new ChannelInfo(id, title, url, description, logo);
            info.setNext(nextTitle);
            info.setNow(nowTitle);
            info.setNowStart(nowStart);
            info.setNowStop(nowStop);
            data.add(info);
            // Advancing also happens under the lock, so a cancellation between items stops the
            // loop and returns the partial list.
            synchronized (this) {
                if (!isLoadInBackgroundCanceled() && !cursor.isClosed()) {
                    isEmpty = cursor.moveToNext();
                } else {
                    return data;
                }
            }
        }
        return data;
    }

    @Override
    protected Cursor loadCursor() {
        // Queries every recommended row with all columns in the provider's default order.
        return getContext().getContentResolver().query(RecommendedProvider.URI, null, null, null, null);
    }


}
