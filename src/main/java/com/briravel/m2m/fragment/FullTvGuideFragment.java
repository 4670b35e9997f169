package com.briravel.m2m.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.briravel.m2m.R;
import com.briravel.m2m.activity.MainActivity;
import com.briravel.m2m.adapter.TvChannelAdapter;
import com.briravel.m2m.di.Injectable;
import com.briravel.m2m.interfaces.KeyInterceptor;
import com.briravel.m2m.model.archmodel.FullTvGuideFragmentModel;
import com.briravel.m2m.model.archmodel.MainActivityModel;
import com.briravel.m2m.model.archmodel.TVFullScreenTVFragmentBaseModel;
import com.briravel.m2m.navigation.ContentFragment;
import com.briravel.m2m.util.Constants;
import com.briravel.m2m.view.TvDynamicTableView;
import com.briravel.m2m.web.IOChannel;
import com.briravel.m2m.web.controller.SocketIOController;

import javax.inject.Inject;

/**
 * Full TV guide: the user's channels as rows and their programmes by time in a
 * TvDynamicTableView. The remote's arrows move the selected programme; OK (or a click on a
 * programme) opens its channel through the host activity's view model and closes the guide.
 * It is shown by NavigationController (tag "epg") in MainActivity and by
 * FullMenuControllerFragment in the TV path.
 */
public class FullTvGuideFragment extends ContentFragment implements Injectable, KeyInterceptor {

    @Inject
    SocketIOController socketIOController;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private TvDynamicTableView mTableView;
    private TvChannelAdapter mAdapter;

    public static FullTvGuideFragment create() {
        return new FullTvGuideFragment();
    }

    @Override
    protected int getTargetLayout() {
        return R.layout.fragment_full_tv_guide;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        // ChannelAdapter sizes the grid to the screen width less this margin on each side.
        int margin = getResources().getDimensionPixelSize(R.dimen.tv_table_margin);
        view.setPadding(margin, margin, margin, margin);
        mTableView = bind(R.id.tv_guide_table, view);
        mAdapter = new TvChannelAdapter(getActivity(), getChildFragmentManager(),
                System.currentTimeMillis(), (channel, program) -> openChannel(channel));
        mAdapter.setOnItemClickListener((channel, program) -> openChannel(channel));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewModelProviders.of(this, viewModelFactory).get(FullTvGuideFragmentModel.class)
                .getEpgData().observe(this, epg -> {
                    // The grid is given the adapter only once there are rows to lay out.
                    if (epg == null || epg.isEmpty()) {
                        return;
                    }
                    mAdapter.setData(epg);
                    mTableView.setAdapter(mAdapter);
                });
    }

    /**
     * Keys act on release: MainActivity hands the guide only key-up events.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Nothing is selected until the view exists and the grid has bound a programme.
        if (mAdapter == null || mTableView.getAdapter() == null || mAdapter.getSelectRow() == -1) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                mTableView.left();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                mTableView.right();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                mTableView.up();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                mTableView.down();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                mAdapter.openChannel();
                return true;
            default:
                return false;
        }
    }

    /**
     * Asks the host activity's model for the channel's token, as its channel lists do, then
     * leaves the guide: back to the workspace in MainActivity, otherwise through the
     * tv_close_epg broadcast that TVFullScreenTVFragmentBase answers.
     */
    private void openChannel(IOChannel channel) {
        if (getActivity() instanceof MainActivity) {
            ViewModelProviders.of(getActivity(), viewModelFactory).get(MainActivityModel.class)
                    .requestToken(channel);
            ((MainActivity) getActivity()).navigateToWorkpace();
        } else {
            ViewModelProviders.of(getActivity(), viewModelFactory)
                    .get(TVFullScreenTVFragmentBaseModel.class).requestToken(channel);
            LocalBroadcastManager.getInstance(getContext())
                    .sendBroadcast(new Intent(Constants.TV_CLOCE_EPG));
        }
    }
}
