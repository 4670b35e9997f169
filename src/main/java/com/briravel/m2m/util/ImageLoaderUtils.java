package com.briravel.m2m.util;

import android.content.Context;

import com.briravel.m2m.loader.MyImageDownloader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Set-up of Universal Image Loader for the app.
 */
public class ImageLoaderUtils {

    /**
     * Configures the loader with the app's downloader (which also resolves "channel://" logos)
     * and cached display options.
     */
    public static void initImageLoader(ImageLoader imageLoader, Context context) {
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .imageDownloader(new MyImageDownloader(context))
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build())
                .build();
        imageLoader.init(configuration);
    }

    /**
     * Cached options that show the given drawable while loading, for an empty uri and on failure.
     */
    public static DisplayImageOptions createDisplayOptions(int placeholderResId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderResId)
                .showImageForEmptyUri(placeholderResId)
                .showImageOnFail(placeholderResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
