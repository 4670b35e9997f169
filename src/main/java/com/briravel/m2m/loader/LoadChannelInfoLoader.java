/*
 * Loads one channel's details by id, trying the recommended, most-watched and general channel
 * providers in that order and returning the first match. Each lookup uses the same selection
 * string resource with the id as its only argument, and only the first row of a match is read. The
 * id comes from the Bundle given to setArguments. That call must come before the load runs, since
 * loadInBackground reads mArgs without a null check.
 */
package com.briravel.m2m.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.briravel.m2m.R;
import com.briravel.m2m.db.ChannelInfoProvider;
import com.briravel.m2m.db.model.MostWatchedProvider;
import com.briravel.m2m.db.model.RecommendedProvider;
import com.briravel.m2m.model.ChannelInfo;

public class LoadChannelInfoLoader extends GeneralLoader<ChannelInfo> implements BundleAble{

    /**
     * Bundle key under which callers put the channel id as a String.
     */
    public static final String CHANNEL_ID = "channel_id";
    private Bundle mArgs;

    public LoadChannelInfoLoader(Context context) {
        super(context);
    }

    @Override
    public ChannelInfo loadInBackground() {

        String channelId = mArgs.getString(CHANNEL_ID);

        ContentResolver contentResolver = getContext().getContentResolver();

        String query = getContext().getString(R.string.query_channle_id);

        Cursor cursor = contentResolver.query(RecommendedProvider.URI, null,
                query, new String[]{channelId}, null);

        // Stays null when no provider returns a row, which is then the loader's result.
        ChannelInfo channelInfo = null;
        if(cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String descriptiones = cursor.getString(cursor.getColumnIndex("description"));
            String logo = cursor.getString(cursor.getColumnIndex("logo"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String url = cursor.getString(cursor.getColumnIndex("url"));

            channelInfo = new ChannelInfo(title, url, descriptiones, logo);
            cursor.close();
            return channelInfo;
        }
        // Closing the empty cursor before the next query keeps one cursor open at a time.
        if(cursor!=null){
            cursor.close();
        }

        // Tried only when the recommended provider has no row for this id.
        cursor = contentResolver.query(MostWatchedProvider.URI, null,
                query, new String[]{channelId}, null);
        if( cursor != null && cursor.getCount() > 0 ) {
            cursor.moveToFirst();
            String descriptiones = cursor.getString(cursor.getColumnIndex("description"));
            String logo = cursor.getString(cursor.getColumnIndex("logo"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String url = cursor.getString(cursor.getColumnIndex("url"));

            channelInfo = new ChannelInfo(title, url, descriptiones, logo);
            cursor.close();
            return channelInfo;
        }
        if( cursor != null ) {
            cursor.close();
        }


        // Last fallback, reached only when neither earlier provider had a row.
        cursor = contentResolver.query(ChannelInfoProvider.URI, null,
                query, new String[]{channelId}, null);

        if( cursor != null && cursor.getCount() > 0 ) {
            cursor.moveToFirst();
            String descriptiones = cursor.getString(cursor.getColumnIndex("description"));
            String logo = cursor.getString(cursor.getColumnIndex("logo"));
            // This provider's title column is name, while the other two use title.
            String title = cursor.getString(cursor.getColumnIndex("name"));
            String url = cursor.getString(cursor.getColumnIndex("url"));

            channelInfo = new ChannelInfo(title, url, descriptiones, logo);
            cursor.close();
            return channelInfo;
        }

        if( cursor != null ) {
            cursor.close();
        }

        // Reached only when all three lookups found nothing, so this returns null.
        return channelInfo;
    }

    @Override
    public void setArguments(Bundle bundle) {
        mArgs = bundle;
    }
}
