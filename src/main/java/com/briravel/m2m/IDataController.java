/*
 * Contract for a platform-specific provider that M2MApp's static methods forward to. It supplies
 * the TV activity class, device name, type string, channel-change messaging, buy-stream and login
 * helpers, and layout, drawable and array resource ids.
 */
package com.briravel.m2m;

import android.content.Context;

import com.briravel.m2m.controller.IBuyStreamController;
import com.briravel.m2m.helper.ILoginHelper;
import com.briravel.m2m.model.ChannelInfo;

public interface IDataController {
    Class getTvActivity();

    void sendChaneChannel(Context context, ChannelInfo channelInfo, String msg);

    String getDeviceName();

    IBuyStreamController getBuyStreamController();

    ILoginHelper getLoginHelper();

    String getCurrentType();

    int getEpgBackGoingNow();

    int getEpgMainBackground();

    int getLeftRowItem();

    int getNavigationDrawableArray();

    int getNavigationStringArray();

    int getOrientation();

    int getUpperHeader();
}
