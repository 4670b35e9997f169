/*
 * Full-screen TV playback screen that routes remote keys to the menu controller, to channel
 * stepping, to the navigation drawer and to numeric channel entry. InputChannelController receives
 * typed digits and is given this fragment as its IInputCallback, and goToChannel forwards to
 * goToChannelInternal. TurnOffTvController's timer restarts on start and on every key release, and
 * it stops on stop. Some keys are also posted as EventBus events. While mIsBuyingChannel is set,
 * most handling is passed straight to the base class.
 */
package com.briravel.m2m.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.briravel.m2m.R;
import com.briravel.m2m.callback.IInputCallback;
import com.briravel.m2m.callback.IRestartTurnOffTimer;
import com.briravel.m2m.controller.InputChannelController;
import com.briravel.m2m.controller.TurnOffTvController;
import com.briravel.m2m.di.Injectable;
import com.briravel.m2m.enums.FullScreenVideoState;
import com.briravel.m2m.eventbus.Events;
import com.briravel.m2m.util.PlatformDialog;

import org.greenrobot.eventbus.EventBus;

public class TVFullScreenTVFragment extends TVFullScreenTVFragmentBase implements
        IInputCallback, DialogInterface.OnKeyListener, IRestartTurnOffTimer, Injectable {

    /**
     * This controller is created in initComponents and released in onDestroy, which relies on
     * initComponents having run.
     */
    private InputChannelController mInputChannelController;
    private TurnOffTvController mTurnOffTvController;

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.initComponents(inflater, view, savedInstanceState);
        mInputChannelController = new InputChannelController(this);
        mInputChannelController.init(view);
        mTurnOffTvController = new TurnOffTvController(getChildFragmentManager());
    }

    @Override
    public void goToChannel(int pos) {
        goToChannelInternal(pos);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Up and Down always return here. An open menu gets the key; otherwise the playback moves
        // up or down, and the base result is returned either way.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (mMenuController.isOpen()) {
                mMenuController.onKeyDown(keyCode, event);
            } else {
                up();
            }
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (mMenuController.isOpen()) {
                mMenuController.onKeyDown(keyCode, event);
            } else {
                down();
            }
            return super.onKeyDown(keyCode, event);
        }
        // M and centre keys only post events and then continue through the checks below, so they
        // can still reach the menu or the base class.
        if (keyCode == KeyEvent.KEYCODE_M) {
            EventBus.getDefault().post(new Events.OpenMenuEvent());
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            EventBus.getDefault().post(new Events.OK());
        }
        // While a channel is being bought, Home, Back, channel stepping and menu routing are all
        // skipped in favour of the base handler.
        if (mIsBuyingChannel) return super.onKeyDown(keyCode, event);
        // Home is turned into an activity back press.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            getActivity().onBackPressed();
            return super.onKeyDown(keyCode, event);
        }
        // With the menu open, none of the branches below run, and the key falls through to
        // onKeyDownInternal so the menu can consume it.
        if (mMenuController.isOpen()) {
            // an open menu handles the key below
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back with the menu closed shows the exit-home alert. The method still continues past
            // this chain to the menu and base handlers.
            new PlatformDialog.Builder()
                    .withType(PlatformDialog.TYPE_ALERT)
                    .withAction(PlatformDialog.ACTION_EXIT_HOME)
                    .build(getActivity())
                    .show();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (onKeyDownInternal(keyCode, event)) return true;
            hideInfo();
            up();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (onKeyDownInternal(keyCode, event)) return true;
            hideInfo();
            down();
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_PAGE_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (mNavigationDrawerFragment.isDrawerOpen()) {
                return false;
            }
            nextChannel();
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_PAGE_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (mNavigationDrawerFragment.isDrawerOpen()) {
                mNavigationDrawerFragment.closeDrawer();
                return false;
            }
            prevChannel();
            return true;
        }
        if (onKeyDownInternal(keyCode, event)) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key release restarts the auto turn-off timer, even during a channel purchase.
        restartTurnOffTimer();
        if (mIsBuyingChannel) return super.onKeyUp(keyCode, event);
        if (mNavigationDrawerFragment.isDrawerOpen()) {
            // Info and Guide only close an open drawer here. Processing continues afterwards, so
            // Info is still handled below.
            switch (keyCode) {
                case KeyEvent.KEYCODE_MENU:
                    mNavigationDrawerFragment.closeDrawer();
                    mNavigationDrawerFragment.closeDrawer();
                    break;
                case KeyEvent.KEYCODE_INFO:
                case KeyEvent.KEYCODE_GUIDE:
                    mNavigationDrawerFragment.closeDrawer();
                    break;
            }
        }

        int event1 = event.getKeyCode();

        // Info goes to the menu first; if the menu does not consume it, the menu's current
        // fragment is hidden and the base info view is shown.
        if (event1 == KeyEvent.KEYCODE_INFO) {
            if (onKeyUpInternal(keyCode, event)) return true;
            mMenuController.hideCurrentFragment();
            super.info();
            return true;
        }
        // Digit keys not consumed by the menu become a channel-number digit. For example, key 5
        // passes 5 to selectedNumber.
        if (InputChannelController.isNumberButton(keyCode)) {
            if (!onKeyUpInternal(keyCode, event)) {
                int value = InputChannelController.getValue(keyCode);
                mInputChannelController.selectedNumber(value);
                return true;
            }
            return false;
        } else {
            if (onKeyUpInternal(keyCode, event)) return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only ACTION_UP is acted on, so each press counts once while a dialog is showing, and
        // digits typed over a dialog still feed channel entry.
        if (event.getAction() != KeyEvent.ACTION_UP) return false;
        if (mIsBuyingChannel) return super.onKeyDown(keyCode, event);
        if (InputChannelController.isNumberButton(keyCode)) {
            if (!onKeyUpInternal(keyCode, event)) {
                int value = InputChannelController.getValue(keyCode);
                mInputChannelController.selectedNumber(value);
                return true;
            }
        }
        return false;
    }

    /**
     * Both helpers report false when no menu controller exists, letting the caller fall back to
     * its own handling.
     */
    private boolean onKeyDownInternal(int keyCode, KeyEvent event) {
        if (mIsBuyingChannel) return super.onKeyDown(keyCode, event);
        return mMenuController != null && mMenuController.onKeyDown(keyCode, event);
    }

    private boolean onKeyUpInternal(int keyCode, KeyEvent event) {
        if (mIsBuyingChannel) return super.onKeyDown(keyCode, event);
        return mMenuController != null && mMenuController.onKeyUp(keyCode, event);
    }

    @Override
    public void playing(FullScreenVideoState type) {
        // The requested type is ignored, and EXO is always passed to the base.
        super.playing(FullScreenVideoState.EXO);
    }

    @Override
    public void onDestroy() {
        // The input controller is released before the base teardown.
        mInputChannelController.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onBackButtonPressed() {
        // An open menu gets the first chance to consume Back before the base class does.
        if (mMenuController != null && mMenuController.onBackButtonPressed()) {
            return true;
        }
        return super.onBackButtonPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The turn-off countdown runs only while the fragment is started, and onStop halts it.
        mTurnOffTvController.restart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mTurnOffTvController.stopTimer();
    }

    @Override
    public void restartTurnOffTimer() {
        mTurnOffTvController.restart();
    }

    @Override
    public void logoutViaTimer() {
    }

    @Override
    protected int getTargetLayout() {
        return R.layout.fragment_main_full_screen_tv;
    }
}
