/*
 * Stores recommended items from a list of Gson-parsed maps into the recommended provider with one
 * bulkInsert, and clears them on delete. Entries are read from their nested "info" map through the
 * key constants below.
 */
package com.briravel.m2m.controller.saver;

import android.content.ContentValues;

import com.google.gson.internal.LinkedTreeMap;
import com.briravel.m2m.M2MApp;
import com.briravel.m2m.db.model.RecommendedProvider;

import java.util.ArrayList;

public class RecommendedSaver implements ISaver {
    @Override
    public void save(Object object) {
        ArrayList data = (ArrayList) object;
        ArrayList<ContentValues> list = new ArrayList<ContentValues>();
        for(int i = 0; i < data.size(); i++) {
            LinkedTreeMap items = (LinkedTreeMap) data.get(i);
            // Entries lacking an "info" map are skipped without error.
            LinkedTreeMap p1 = (LinkedTreeMap)items.get(INFO);
            if(p1 != null) {
                // The Double id is truncated to int, for example 7.0 becomes 7, and a missing id
                // throws NullPointerException.
                int id = (int) ((double) ((Double) p1.get(ID)));
                String title = (String) p1.get(NAME);
                String logo = (String) p1.get(IMAGE);
                String description = (String) p1.get(DESCRIPTION);
                String url = (String) p1.get(URL);
                // Only five columns are written; image_large and formats are not read for this
                // provider.
                ContentValues contentValues = new ContentValues();
                contentValues.put("_id", id);
                contentValues.put("title", title);
                contentValues.put("logo", logo);
                contentValues.put("url", url);
                contentValues.put("description", description);
                list.add(contentValues);
            }
        }
        // The array size equals the count of entries that had "info", and may be zero.
        M2MApp.getContext().getContentResolver().bulkInsert(RecommendedProvider.URI_UPDATE, list.toArray(new ContentValues[list.size()]));
    }

    @Override
    public void delete() {
        M2MApp.getContext().getContentResolver().delete(RecommendedProvider.URI, null, null);
    }

    /**
     * The map keys read by save; "href" from the map fills the url column.
     */
    public static final String INFO = "info";

    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String TITLE = "title";
    public static final String IMAGE = "image";
    public static final String DESCRIPTION = "description";
    public static final String URL = "href";
}
