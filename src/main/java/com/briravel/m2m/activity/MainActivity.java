/*
 * Drives the main screen from a MainActivityModel. onCreate queues a TurnOffJob, binds the layout,
 * builds the platform menu and the media info overlay, and starts login with a callback whose
 * failures either navigate to login or show alert dialogs. It then observes the signed user, the
 * channel list, the opened channel and any remotely requested channel. Key-up events pass through
 * a fixed chain: back, info, menu, drawer, channel switching, then the current fragment's
 * KeyInterceptor in the EPG. The injected fields must already be set when onCreate runs, since it
 * uses jobManager and viewModelFactory at once.
 */
package com.briravel.m2m.activity;

import android.arch.lifecycle.LifecycleActivity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.birbit.android.jobqueue.JobManager;
import com.briravel.m2m.R;
import com.briravel.m2m.adapter.DrawerAdapter;
import com.briravel.m2m.databinding.MainActivityBinding;
import com.briravel.m2m.di.Injectable;
import com.briravel.m2m.interfaces.KeyInterceptor;
import com.briravel.m2m.jobs.TurnOffJob;
import com.briravel.m2m.model.User;
import com.briravel.m2m.model.archmodel.M2MViewModelFactory;
import com.briravel.m2m.model.archmodel.MainActivityModel;
import com.briravel.m2m.ui.common.NavigationController;
import com.briravel.m2m.ui.common.PlatformMediaInfo;
import com.briravel.m2m.ui.common.PlatformMenu;
import com.briravel.m2m.ui.workspace.Decorations;
import com.briravel.m2m.util.PlatformDialog;
import com.briravel.m2m.web.IOChannel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

/**
 * A single activity that switches between login, workspace and full EPG through
 * NavigationController. It also owns the channel drawer, the platform menu and the media info
 * overlay, and it routes remote key-up events.
 */
public class MainActivity extends LifecycleActivity implements HasSupportFragmentInjector,Injectable {

    public static final String TAG = "MainActivity";

    @Inject
    DispatchingAndroidInjector<Fragment> androidInjector;

    @Inject
    M2MViewModelFactory viewModelFactory;

    @Inject
    NavigationController mNavigation;

    @Inject
    JobManager jobManager;

    @Inject
    Handler handler;

    /**
     * Location this activity last asked for, kept apart from NavigationController's current
     * location. The failure handlers check it so that login is navigated to only once, and
     * isInfoInteraction reads it to block the info overlay once login is the target.
     */
    private int targetLocation = NavigationController.LOCATION_WORKSPACE;

    DrawerAdapter adapter;
    RecyclerView.ItemDecoration decoration;
    PlatformMenu platformMenu;
    PlatformMediaInfo platformMediaInfo;

    MainActivityBinding binding;
    /**
     * Milliseconds the media info overlay stays visible after the latest showInfo call.
     */
    private static final int HIDE_INFO_DELAY = 5000;
    private static final int DELAY_START_THINK_TURN_OFF_NEED = 10000;
    MainActivityModel viewModel;
    /**
     * Held in a field so that the network-error dialog can retry login with this same callback.
     */
    MainActivityModel.LoginResultStub result;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return androidInjector;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        addTurnOffJob();

        decoration = Decorations.getListDecoration(this);

        binding = DataBindingUtil.setContentView(this, R.layout.main_activity);
        binding.setShowMenu(false);

        platformMenu = new PlatformMenu(binding.menuHolder);
        platformMenu.setActionListener(new PlatformMenu.ActionListener() {
            @Override
            public void fullTvGuideClick() {
                targetLocation = NavigationController.LOCATION_EPG;
                // closeAll hides info, menu and drawer before the EPG is shown.
                closeAll();
                mNavigation.navigateToEpg();
            }

            @Override
            public void logoutClick() {
                // No navigation happens here. With targetLocation at LOCATION_LOGIN, the failure
                // handlers skip their own navigateToLogin and the center key no longer opens info.
                targetLocation = NavigationController.LOCATION_LOGIN;
                closeAll();
                viewModel.logout();
            }
        });

        platformMediaInfo = new PlatformMediaInfo(binding.infoHolder);

        viewModel =
                ViewModelProviders.of(this, viewModelFactory)
                        .get(MainActivityModel.class);

        viewModel.init();

        result = new MainActivityModel.LoginResultStub() {

            @Override
            public void onFailure(int code, int errorCode) {
                super.onFailure(code, errorCode);
                // A missing user or password goes straight to login. The targetLocation check stops
                // repeated navigation when several failures arrive.
                if (code == MainActivityModel.LoginResult.ERROR_NEED_USER || code == MainActivityModel.LoginResult.ERROR_EMPTY_PASSWORD) {
                    if (targetLocation != NavigationController.LOCATION_LOGIN) {
                        targetLocation = NavigationController.LOCATION_LOGIN;
                        mNavigation.navigateToLogin();
                    }
                }
                if (code == MainActivityModel.LoginResult.ERROR_AUTH) {
                    // runOnUiThread builds the dialog on the main thread, whichever thread
                    // delivers the failure. Its button navigates to login only if login is not
                    // already the target.
                    runOnUiThread(()-> {
                        PlatformDialog dialog = new PlatformDialog(MainActivity.this,
                                PlatformDialog.TYPE_ALERT,
                                PlatformDialog.ACTION_LOGIN_ERROR_AUTH,
                                () -> {
                                    if (targetLocation != NavigationController.LOCATION_LOGIN) {
                                        targetLocation = NavigationController.LOCATION_LOGIN;
                                        mNavigation.navigateToLogin();
                                    }
                                });
                        dialog.show();
                    });
                }
                if (code == MainActivityModel.LoginResult.ERROR_NET) {
                    runOnUiThread(()-> {
                    PlatformDialog dialog = new PlatformDialog(MainActivity.this,
                            PlatformDialog.TYPE_ALERT,
                            PlatformDialog.ACTION_LOGIN_ERROR_NET,
                            () -> {
                                // Retries with the same callback, so each further network failure
                                // shows this dialog again, with no retry limit.
                                viewModel.login(result);
                            });
                    dialog.show();
                    });
                }
            }
        };

        viewModel.login(result);

        // A null user always calls navigateToLogin, even when login is already showing;
        // targetLocation is rewritten only when the current location differs. A non-null user
        // first hides the soft keyboard if sign-in came from the login screen, then moves to the
        // workspace.
        viewModel.getSignedUser().observe(this, (User user) -> {
            if (user == null) {
                if (mNavigation.getCurrentLocation() != NavigationController.LOCATION_LOGIN) {
                    targetLocation = NavigationController.LOCATION_LOGIN;
                }
                mNavigation.navigateToLogin();
                return;
            } else {
                if (isItLogin()) {
                    hideSoftKeys();
                }
                targetLocation = NavigationController.LOCATION_WORKSPACE;
                mNavigation.navigateToWorkspace();
            }
        });

        // The adapter is created once, on the first non-null list, and choosing a channel in it
        // requests that channel's token. Removing the decoration before adding it keeps a single
        // copy on the list. Later emissions only replace the data, and null lists are ignored.
        viewModel.getChannels().observe(this, iochannels -> {
            if (iochannels != null) {
                if (adapter == null) {
                    adapter = new DrawerAdapter(channel -> viewModel.requestToken(channel));
                    binding.channelList.setAdapter(adapter);
                    binding.channelList.removeItemDecoration(decoration);
                    binding.channelList.addItemDecoration(decoration);
                }
                adapter.setData(iochannels);
            }
        });

        // Every opened-channel emission closes the drawer and shows info for five seconds, even
        // when the value is null. Only a non-null value updates the info text and the drawer's
        // selected row.
        viewModel.getOpened().observe(this, (t) -> {
            closeDrawer();
            if (t != null) {
                setChannelInfo(t.getChannel());
                if (adapter != null) {
                    adapter.updateSelectedIndex(t.getChannel().getPosition());
                }
            }
            showInfo();
        });

        // A channel another device asks for (the server's changeChannel) is opened by its name.
        viewModel.getRemoteOpenDeviceChannel().observe(this, name ->
                viewModel.getChannelByName(name, channel -> viewModel.requestToken(channel)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void addTurnOffJob() {
        jobManager.addJobInBackground(new TurnOffJob());
    }

    /**
     * Returns true to consume a key. Most keys can trigger several of the checks below in one
     * call, since only the menu toggle, a consuming interceptor, closing the drawer and the EPG
     * back case return early.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if(isBackPress(keyCode)) {
            // BACK in the EPG always returns to the workspace, before any fragment interceptor
            // sees it.
            if(isItEpg()) {
                targetLocation = NavigationController.LOCATION_WORKSPACE;
                mNavigation.navigateToWorkspace();
                return true;
            }

            KeyInterceptor interceptor = getKeyInterceptor();
            if(interceptor != null && interceptor.onKeyUp(keyCode,event)) {
                return true;
            }

            // With the drawer and menu both closed, BACK shows the exit-home dialog and falls
            // through. None of the later checks match BACK, so super.onKeyUp runs at the end.
            if(isMenusClosed()) {
                PlatformDialog dialog = new PlatformDialog.Builder()
                                          .withType(PlatformDialog.TYPE_ALERT)
                                          .withAction(PlatformDialog.ACTION_EXIT_HOME)
                                          .build(this);
                dialog.show();
            } else {
                // Closes only the top layer, then lets the framework handle BACK.
                closeTopMenu();
                return super.onKeyUp(keyCode, event);
            }
        }

        // The center key shows info but does not return, so the later checks still see it.
        if(isInfoInteraction(keyCode)) {
            showInfo();
        }

        if (isMenuInteraction(keyCode)) {
            openMenu(!isMenuOpen());
            return true;
        }

        // Example on the workspace: with the drawer closed, UP or DOWN opens it, while LEFT skips
        // it and reaches previousChannel below. With the drawer open, LEFT closes it and returns
        // before any channel change, and UP or DOWN fall through.
        if(isDrawerInteraction(keyCode)) {
            if(isDrawerOpen()) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        closeDrawer();
                        return super.onKeyUp(keyCode, event);
                }
            } else {
                if(keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                    openDrawer();
                }
            }
        }

        // RIGHT is not a drawer key, so on the workspace it advances the channel even while the
        // drawer or menu is open.
        if(isItWorkspace()) {
            if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                viewModel.previousChannel();
            }
            if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                viewModel.nextChannel();
            }
        }

        if(isItEpg()) {
            KeyInterceptor interceptor = getKeyInterceptor();
            if(interceptor != null && interceptor.onKeyUp(keyCode,event)) {
                return true;
            }
        }

        // If focus rests on the DrawerLayout while the menu is open, focus is handed back to the
        // menu.
        if(isMenuOpen() && (getCurrentFocus() != null && getCurrentFocus() instanceof DrawerLayout)) {
            platformMenu.requestFocus();
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onStop() {

        // viewModel is assigned part-way through onCreate, so it is checked for null here.
        if(viewModel != null) {
            viewModel.confirmPlayerShutdown();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending closeInfo so it cannot touch the overlay after destroy.
        handler.removeCallbacks(closeInfo);
        super.onDestroy();
    }

    /**
     * Opening closes the drawer first, so through this method the menu and drawer are not shown
     * together.
     */
    public void openMenu(boolean open) {
        if (open) {
            closeDrawer();
            platformMenu.show();
            platformMenu.requestFocus();
        } else {
            platformMenu.hide();
        }
    }

    private boolean isMenuOpen() {
        return platformMenu.isOpen();
    }

    private boolean isMenuInteraction(int keyCode) {
        return isItWorkspace() && keyCode == KeyEvent.KEYCODE_MENU;
    }

    public void openDrawer() {
        // An already open drawer is left alone. Opening scrolls the list to the selected channel
        // once an adapter exists.
        if (!binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.setOpenDraw(true);
            if (adapter != null) {
                binding.channelList.scrollToPosition(adapter.getSelectedIndex());
            }
        }
    }

    public void closeDrawer() {
        // getOpenDraw is a Boolean that stays null until first set, so both it and binding are
        // checked.
        if (this.binding != null && this.binding.getOpenDraw() != null) {
            if (this.binding.getOpenDraw()) {
                this.binding.setOpenDraw(false);
            }
        }
    }

    public boolean isDrawerOpen() {
        if(binding.getOpenDraw() != null) {
            return binding.getOpenDraw().booleanValue();
        }
        return false;
    }

    private boolean isDrawerInteraction(int keyCode) {
        return isItWorkspace() && !isMenuOpen() &&
                (keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                        keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                        keyCode  == KeyEvent.KEYCODE_DPAD_LEFT
                );

    }

    /**
     * Kept as one instance so that removeCallbacks can cancel the exact Runnable that was posted.
     */
    Runnable closeInfo = () -> openInfo(false);

    /**
     * Each call restarts the timer: calls at 0 s and 3 s hide the overlay at 8 s, not 5 s.
     */
    public void showInfo() {
        openInfo(true);
        handler.removeCallbacks(closeInfo);
        handler.postDelayed(closeInfo,HIDE_INFO_DELAY);
    }

    private void openInfo(boolean open) {
        if (open) {
            platformMediaInfo.show();
        } else {
            platformMediaInfo.hide();
        }
    }

    public void setChannelInfo(IOChannel channel) {
        platformMediaInfo.setChannel(channel);
    }

    /**
     * Info opens only on the center key, on the workspace, with the drawer closed and login not
     * the target.
     */
    public boolean isInfoInteraction(int keyCode) {
        return isItWorkspace() && !isDrawerOpen() && targetLocation != NavigationController.LOCATION_LOGIN &&
                (keyCode == KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /**
     * Unlike the navigation paths above, this leaves targetLocation unchanged, and it does nothing
     * if the controller is not injected.
     */
    public void navigateToWorkpace() {
        if(mNavigation != null) {
            mNavigation.navigateToWorkspace();
        }
    }

    private boolean isMenusClosed() {
        return !isDrawerOpen() && !isMenuOpen();
    }

    private boolean isItWorkspace() {
        return mNavigation.getCurrentLocation() == NavigationController.LOCATION_WORKSPACE;
    }

    private boolean isItLogin() {
        return mNavigation.getCurrentLocation() == NavigationController.LOCATION_LOGIN;
    }

    private boolean isItEpg() {
        return mNavigation.getCurrentLocation() == NavigationController.LOCATION_EPG;
    }

    /**
     * The menu is closed before the drawer, so one BACK closes one layer.
     */
    private void closeTopMenu() {
        if (isMenuOpen()) {
            openMenu(false);
        } else if (isDrawerOpen()) {
            closeDrawer();
        }
    }

    /**
     * A pending closeInfo may still run later, but it only hides info again.
     */
    private void closeAll() {
        openInfo(false);
        openMenu(false);
        closeDrawer();
    }

    public Fragment getCurrentFragment(){
        return getSupportFragmentManager().findFragmentById(R.id.main_activity_container);
    }

    /**
     * Needs a focused view for its window token; with nothing focused, the keyboard is left as it
     * is.
     */
    private void hideSoftKeys() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns the current fragment only if it implements KeyInterceptor, and otherwise null, so
     * callers check for null.
     */
    @Nullable
    public KeyInterceptor getKeyInterceptor() {
        Fragment current = getCurrentFragment();
        if(current instanceof KeyInterceptor){
            return (KeyInterceptor) current;
        }
        return null;
    }
    
    private boolean isBackPress(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
    
    /**
     * super.onKeyUp for BACK can end up here, so leaving this empty keeps the activity from
     * finishing; BACK is acted on in onKeyUp.
     */
    @Override
    public void onBackPressed() {
        //Fake for KEYCODE_BACK
    }
}
