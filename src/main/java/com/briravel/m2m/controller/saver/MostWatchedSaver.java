/*
 * Turns a list of Gson-parsed maps into ContentValues rows and bulk-inserts them through the
 * most-watched provider. Each entry is expected to carry an "info" map holding id, name, image,
 * description, href and optionally image_large and formats. The delete method clears the
 * provider's rows.
 */
package com.briravel.m2m.controller.saver;

import android.content.ContentValues;

import com.google.gson.internal.LinkedTreeMap;
import com.briravel.m2m.M2MApp;
import com.briravel.m2m.db.model.MostWatchedProvider;

import java.util.ArrayList;

public class MostWatchedSaver implements ISaver{
    private static final String TAG = "MostWatchedSaver";

    @Override
    public void save(Object object) {
        // The payload must be an ArrayList of LinkedTreeMap; any other type fails with
        // ClassCastException.
        ArrayList data = (ArrayList) object;
        ArrayList<ContentValues> list = new ArrayList<ContentValues>();

        for(int i = 0; i < data.size(); i++) {
            LinkedTreeMap items = (LinkedTreeMap) data.get(i);
            LinkedTreeMap p1 = (LinkedTreeMap)items.get("info");
            // Entries without an "info" map are skipped, so the inserted array can be shorter than
            // the input.
            if(p1 != null) {
                // Gson gives JSON numbers as Double, so the id is unboxed and truncated, for
                // example 42.0 becomes 42. A missing id throws NullPointerException on unboxing.
                int id = (int) ((double) ((Double) p1.get("id")));
                String title = (String) p1.get("name");
                String logo = (String) p1.get("image");
                String description = (String) p1.get("description");
                String url = (String) p1.get("href");
                String large = (String) p1.get("image_large");
                ArrayList format = (ArrayList) p1.get("formats");
                ContentValues contentValues = new ContentValues();
                contentValues.put("_id", id);
                contentValues.put("title", title);
                contentValues.put("logo", logo);
                // Unlike the other columns, image_large and formats are only set when present.
                // Rows without them leave those columns out instead of writing null.
                if(large != null)
                    contentValues.put("image_large", large);
                if(format != null)
                    contentValues.put("formats", format.toString());
                contentValues.put("url", url);
                contentValues.put("description", description);
                list.add(contentValues);
            }
        }
        // A single bulkInsert is issued even when no entry qualified, in which case it receives a
        // zero-length array.
        M2MApp.getContext().getContentResolver().bulkInsert(MostWatchedProvider.URI_UPDATE, list.toArray(new ContentValues[list.size()]));
    }

    @Override
    public void delete() {
        M2MApp.getContext().getContentResolver().delete(MostWatchedProvider.URI, null, null);
    }

    /**
     * Key names for the parsed maps; save writes the same strings as literals.
     */
    public static final String INFO = "info";

    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String TITLE = "title";
    public static final String IMAGE = "image";
    public static final String IMAGE_LARGE = "image_large";
    public static final String FORMATS = "formats";
    public static final String DESCRIPTION = "description";
    public static final String URL = "href";
}
