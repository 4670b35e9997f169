/*
 * Adds image display for list rows on top of the array adapter. Relative image paths are joined to
 * a channel image base URL that depends on whether the dev server is in use, and absolute URLs go
 * straight to the image loader.
 */
package com.briravel.m2m.cleanarchitecture.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.briravel.m2m.M2MApp;

import java.util.Collection;

abstract class M2MCommonArrayRecyclerAdapter<E, VH extends RecyclerView.ViewHolder> extends ArrayRecyclerAdapter<E, VH> {

    private static final String IMAGE_BASE_URL_DEV = "https://api.dev.tvservice.example/assets/images/channels/";
    private static final String IMAGE_BASE_URL = "https://api.tvservice.example/assets/images/channels/";

    public M2MCommonArrayRecyclerAdapter() {
        super();
    }

    public M2MCommonArrayRecyclerAdapter(int initialCapacity) {
        super(initialCapacity);
    }

    public M2MCommonArrayRecyclerAdapter(Collection<? extends E> collection) {
        super(collection);
    }

    protected void displayImageRelativeUrl(ImageView imageView, String imageUrl) {
        final Object tag = imageView.getTag();
        // The view's tag remembers the last relative path requested, so rebinding a row with the
        // same path skips a new load; the tag holds the path, not the full URL.
        if (tag == null || !tag.equals(imageUrl)) {
            final String imageBaseUrl = M2MApp.sIsDevServer ? IMAGE_BASE_URL_DEV : IMAGE_BASE_URL;
            final String url = imageBaseUrl + imageUrl;
            M2MApp.getImageLoader().displayImage(url, imageView);
            imageView.setTag(imageUrl);
        }
    }

    protected void displayImageAbsoluteUrl(ImageView imageView, String imageUrl) {
        M2MApp.getImageLoader().displayImage(imageUrl, imageView);
    }

}
