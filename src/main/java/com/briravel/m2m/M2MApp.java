/*
 * Adds a per-platform data controller on top of BaseM2MApp and exposes it through static methods,
 * so callers reach activity classes, resource ids and helpers without an instance. onCreate runs
 * the base startup, then the setup step, then stores the controller returned by the subclass's
 * getDataController. Every static accessor except getDeviceName dereferences that controller, so
 * calling one earlier throws a NullPointerException. The app font span is loaded from assets on
 * first use and cached.
 */
package com.briravel.m2m;

import android.content.Context;
import android.graphics.Typeface;

import com.briravel.m2m.controller.IBuyStreamController;
import com.briravel.m2m.helper.ILoginHelper;
import com.briravel.m2m.model.ChannelInfo;
import com.briravel.m2m.util.CustomTypefaceSpan;

public abstract class M2MApp extends BaseM2MApp {
    protected static IDataController mDataController;
    private static CustomTypefaceSpan sAppFontSpan;

    /**
     * Created on first call from base_font.ttf in the assets, using the context set by
     * BaseM2MApp.onCreate; later calls return the same span.
     */
    public static CustomTypefaceSpan getAppFontSpan(){
        if (null == sAppFontSpan) {
            Typeface typeface = Typeface.createFromAsset(BaseM2MApp.getContext().getAssets(), "base_font.ttf");
            sAppFontSpan = new CustomTypefaceSpan("", typeface);
        }
        return sAppFontSpan;
    }

    @Override
    public void onCreate() {
        // Must run first, because it sets the static context that getAppFontSpan and getPref read.
        super.onCreate();
        new M2MSetUpImpl().setUp();
        mDataController = getDataController();
    }

    public static int getNavigationStringArray() {
        return mDataController.getNavigationStringArray();
    }

    public static int getNavigationDrawableArray() {
        return mDataController.getNavigationDrawableArray();
    }

    public static Class getTvActivity() {
        return mDataController.getTvActivity();
    }

    /**
     * Returns an empty string instead of failing when called before onCreate has stored the
     * controller.
     */
    public static String getDeviceName() {
        if (mDataController != null) {
            return mDataController.getDeviceName();
        } else {
            return "";
        }
    }

    /**
     * Fixed label that does not depend on the controller; M2MAppImpl.getDeviceName returns it.
     */
    public static String getDeviceNameTv() {
        return "Android TV";
    }

    public static void sendChaneChannel(Context context, ChannelInfo channelInfo, String msg) {
        mDataController.sendChaneChannel(context, channelInfo, msg);
    }

    public static IBuyStreamController getBuyStreamController() {
        return mDataController.getBuyStreamController();
    }

    public static ILoginHelper getLoginHelper() {
        return mDataController.getLoginHelper();
    }

    public static int getOrientation() {
        return mDataController.getOrientation();
    }

    public static int getleftRowItem() {
        return mDataController.getLeftRowItem();
    }

    public static int getUpperheader() {
        return mDataController.getUpperHeader();
    }

    public static int getEpgBackGoingNow() {
        return mDataController.getEpgBackGoingNow();
    }

    public static int getEpgMainBackground() {
        return mDataController.getEpgMainBackground();
    }

    public static String getCurrentType() {
        return mDataController.getCurrentType();
    }

    /**
     * Called once per onCreate; subclasses choose the platform implementation here.
     */
    protected abstract IDataController getDataController();

}
