/*
 * Specializes BaseM3U8Controller by answering false from isSelect for every StreamInfo, and
 * records the default display's width in pixels at construction.
 */
package com.briravel.m2m.controller;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.iheartradio.m3u8.data.StreamInfo;
import com.briravel.m2m.M2MApp;

public class M3U8Controller extends BaseM3U8Controller {

    private int mMaxWidth;

    @Override
    protected boolean isSelect(StreamInfo info) {
        return false;
    }

    public M3U8Controller() {
        DisplayMetrics metrics = new DisplayMetrics();

        // Metrics are read through the application context, so no activity is needed to build
        // this.
        WindowManager wm = (WindowManager) M2MApp.getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        mMaxWidth = metrics.widthPixels;
    }
}
