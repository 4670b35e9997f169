/*
 * Retrofit callback that turns a TV guide response into rows behind two content providers, one for
 * channels and one for programmes. parseItem walks the untyped body as Gson maps and fills a list
 * of channel values and a list of programme values. Each saveData variant deletes both providers'
 * rows first and then bulk inserts, channels before programmes, so a save replaces the whole
 * stored guide. onResponse uses the ContentResolver variant; another variant writes through a
 * ContentProviderClient, and a third takes typed ChannelEpgModelWraper objects.
 */
package com.briravel.m2m.callback;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.google.gson.internal.LinkedTreeMap;
import com.briravel.m2m.M2MApp;
import com.briravel.m2m.db.model.ChannelTVGuideProvider;
import com.briravel.m2m.db.model.TVGuideProvider;
import com.briravel.m2m.model.retrofit.ChannelEpgModelWraper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LoadTVGuideCallback implements retrofit2.Callback<Object> {

    /**
     * These keys are read from the response maps, and START, STOP, TITLE and DESCRIPTION are also
     * reused as programme column names.
     */
    public static final String CHANNEL = "channel";
    public static final String TITLE = "title";
    public static final String IMAGE = "image";
    public static final String ID = "id";
    public static final String START = "start";
    public static final String STOP = "stop";
    public static final String DESCRIPTION = "description";
    public static final String PROGRAMMES = "programmes";
    public static final String TAG = LoadTVGuideCallback.class.getName();

    /**
     * The body must be a list of Gson LinkedTreeMap objects; another shape fails with
     * ClassCastException. Each entry needs a "channel" map holding id, title, image and a
     * "programmes" list.
     */
    public void parseItem(Object body, ArrayList<ContentValues> channeValues, ArrayList<ContentValues> programmesValues) {
        ArrayList<LinkedTreeMap> channels = (ArrayList<LinkedTreeMap>) body;
        for (int i = 0; i < channels.size(); i++) {

            LinkedTreeMap model = channels.get(i);
            LinkedTreeMap channelVal = (LinkedTreeMap) model.get(CHANNEL);
            // Skipped entries still advance i, so the index_in_list values of later channels keep
            // the gap.
            if (channelVal == null) {
                continue;
            }

            // Gson reads untyped JSON numbers as Double, so the id is cast to double and then
            // truncated to int, for example 12.0 becomes 12.
            int id = (int) ((double) channelVal.get(ID));
            String channelName = (String) channelVal.get(TITLE);
            String logoName = (String) channelVal.get(IMAGE);

            ArrayList<LinkedTreeMap> programmesList = (ArrayList<LinkedTreeMap>) channelVal.get(PROGRAMMES);
            // A channel with no "programmes" key throws NullPointerException here.
            for (LinkedTreeMap model2 : programmesList) {
                String start = (String) model2.get(START);
                String stop = (String) model2.get(STOP);
                String title = (String) model2.get(TITLE);
                String description = (String) model2.get(DESCRIPTION);

                ContentValues value = new ContentValues();
                // Times must look like fourteen digits of yyyyMMddHHmmss, a space, then a zone
                // offset such as +0200; because the offset is parsed, the stored epoch
                // milliseconds do not depend on the device time zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss ZZZZ");
                try {
                    Calendar calendarStart = Calendar.getInstance();
                    calendarStart.setTime(format.parse(start));
                    value.put(START, format.parse(start).getTime());
                    value.put(STOP, format.parse(stop).getTime());
                } catch (ParseException e) {
                    Log.d(TAG, e.toString(), e);
                }
                value.put(DESCRIPTION, description);
                value.put(TITLE, title);

                // Ties each programme row to the channel row whose _id is the same value.
                value.put("channel_id", id);

                programmesValues.add(value);
            }

            // Only channels that have programmes are stored
            if(!programmesList.isEmpty()) {

                ContentValues channelValue = new ContentValues();
                channelValue.put("_id", id);
                channelValue.put("name", channelName);
                // i is the position in the response, counting from zero.
                channelValue.put("index_in_list", i);
                channelValue.put("logo", logoName);

                channeValues.add(channelValue);

            }
        }
    }

    public void saveData(Object body) {
        ArrayList<ContentValues> channeValues = new ArrayList<>();
        ArrayList<ContentValues> programmesValues = new ArrayList<>();
        parseItem(body, channeValues, programmesValues);

        ContentResolver contentResolver = M2MApp.getContext().getContentResolver();

        // Deleting before inserting means an empty list in the body leaves both tables empty.
        contentResolver.delete(TVGuideProvider.URI, null, null);
        contentResolver.delete(ChannelTVGuideProvider.URI, null, null);

        contentResolver.bulkInsert(ChannelTVGuideProvider.URI, channeValues.toArray(new ContentValues[channeValues.size()]));

        contentResolver.bulkInsert(TVGuideProvider.URI, programmesValues.toArray(new ContentValues[programmesValues.size()]));
    }

    public void saveData(Object body, ContentProviderClient client) {
        ArrayList<ContentValues> channeValues = new ArrayList<>();
        ArrayList<ContentValues> programmesValues = new ArrayList<>();
        parseItem(body, channeValues, programmesValues);
        // A RemoteException at any step skips all later steps and is only logged, so the tables
        // may already be cleared without new rows.
        try {
            client.delete(TVGuideProvider.URI, null, null);
            client.delete(ChannelTVGuideProvider.URI, null, null);
            client.bulkInsert(ChannelTVGuideProvider.URI, channeValues.toArray(new ContentValues[channeValues.size()]));
            client.bulkInsert(TVGuideProvider.URI, programmesValues.toArray(new ContentValues[programmesValues.size()]));
        } catch (RemoteException e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    /**
     * Writes through the application ContentResolver, and removes channels with no programmes from
     * the caller's list, which must therefore be mutable.
     */
    public void saveData(List<ChannelEpgModelWraper> listOfChannels, ContentProviderClient client) {
        ContentResolver contentResolver = M2MApp.getContext().getContentResolver();

        contentResolver.delete(TVGuideProvider.URI, null, null);
        contentResolver.delete(ChannelTVGuideProvider.URI, null, null);

        int channelIndexInList = 0;
        List<ContentValues> channeValues = new ArrayList<>();
        for (int i = 0; i < listOfChannels.size(); i++) {
            ChannelEpgModelWraper wraper = listOfChannels.get(i);
            // Incremented before use, so the first channel gets index 1 here, while parseItem
            // starts from 0.
            channelIndexInList ++;
            // A channel row is added for every channel, including ones with no programmes.
            channeValues.add(wraper.getContentValue(channelIndexInList));

            // Channels without programmes are dropped from the programme insert
            if (wraper.getProgramsNumbaer() == 0) {
                listOfChannels.remove(i);
                // Stepping back keeps the element that shifted into slot i from being skipped:
                // with [A without programmes, B], A is removed at 0, i becomes -1 and then 0, and
                // B is checked.
                i--;
            }
        }
        contentResolver.bulkInsert(ChannelTVGuideProvider.URI, channeValues.toArray(new ContentValues[channeValues.size()]));
        {
            // Taken after the removals; if no channel had programmes it is -1, the loop never runs
            // and nothing goes to URI_UPDATE.
            int lastIndex = listOfChannels.size() - 1;
            for (int i = 0; i < listOfChannels.size(); i++) {
                ChannelEpgModelWraper wraper = listOfChannels.get(i);
                List<ContentValues> programmesValues = wraper.getProgramsContentValues();
                Uri uri = TVGuideProvider.URI;
                // The last batch goes to the update uri with a trailing null entry
                if (i == lastIndex) {
                    programmesValues.add(null);
                    uri = TVGuideProvider.URI_UPDATE;
                }
                // One bulk insert per channel, each holding only that channel's programmes.
                contentResolver.bulkInsert(uri, programmesValues.toArray(new ContentValues[programmesValues.size()]));
            }
        }
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        Log.d(TAG, "success = ");
        // A response without a body leaves the stored guide unchanged.
        if (response.body() != null) {
            saveData(response.body());
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {

    }
}
