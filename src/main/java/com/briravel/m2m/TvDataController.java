/*
 * TV implementation of IDataController. It names MainTVActivity as the TV screen and supplies TV
 * layouts, drawables and drawer arrays as resource ids. It reports its type as tv and announces
 * channel changes as a local broadcast. The buy-stream controller and login helper are created
 * anew on every call, so callers never share one instance through these methods.
 */
package com.briravel.m2m;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.briravel.m2m.activity.MainTVActivity;
import com.briravel.m2m.controller.BuyStreamController;
import com.briravel.m2m.controller.IBuyStreamController;
import com.briravel.m2m.fragment.settings.GeneralSettingsFragment;
import com.briravel.m2m.helper.ILoginHelper;
import com.briravel.m2m.helper.LoginHelper;
import com.briravel.m2m.model.ChannelInfo;
import com.briravel.m2m.util.Constants;

public class TvDataController implements IDataController {

    @Override
    public Class getTvActivity() {
        return MainTVActivity.class;
    }

    @Override
    public void sendChaneChannel(Context context, ChannelInfo channelInfo, String msg) {
        // Only receivers registered with LocalBroadcastManager in this process see it. They read
        // the channel under Constants.CHANNEL and the caller's msg under "source".
        Intent mIntent = new Intent("android.intent.action.CHANGE_CHANNEL");
        mIntent.putExtra(Constants.CHANNEL, channelInfo);
        mIntent.putExtra("source", msg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(mIntent);
    }

    @Override
    public String getDeviceName() {
        // Delegates to the settings fragment's static getter, which M2MAppImpl.getDeviceName
        // bypasses.
        return GeneralSettingsFragment.getDeviceName();
    }

    @Override
    public IBuyStreamController getBuyStreamController() {
        return new BuyStreamController();
    }

    @Override
    public ILoginHelper getLoginHelper() {
        return new LoginHelper();
    }

    @Override
    public String getCurrentType() {
        return "tv";
    }

    @Override
    public int getEpgBackGoingNow() {
        return R.drawable.tv_channel_going_now;
    }

    @Override
    public int getEpgMainBackground() {
        return R.drawable.tv_channel_item_bg;
    }

    @Override
    public int getLeftRowItem() {
        return R.layout.tv_channel_left_row;
    }

    @Override
    public int getNavigationDrawableArray() {
        return R.array.drawer_drawables;
    }

    @Override
    public int getNavigationStringArray() {
        return R.array.drawer_titles;
    }

    @Override
    public int getOrientation() {
        // Fixed at 0 on every call.
        return 0;
    }

    @Override
    public int getUpperHeader() {
        return R.layout.tv_channel_upper_header;
    }
}
