/*
 * Shows a video surface and a progress overlay driven by the activity-scoped MainActivityModel.
 * The player LiveData and the SurfaceHolder callbacks meet in SurfaceCallback, which attaches the
 * surface once both exist and resizes the aspect container when the video size changes. From
 * onStart to onStop the fragment listens on EventBus for progress toggles and an "are you here"
 * prompt. Over the same span it observes the start channel until a non-null channel has been
 * passed to requestToken. The prompt runs a 15-second countdown that logs out on expiry, while
 * pressing OK cancels it and queues TurnOffJob. viewModel is assigned in onActivityCreated, and
 * onStart and onStop rely on that.
 */
package com.briravel.m2m.ui.workspace;

import android.app.AlertDialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleFragment;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.birbit.android.jobqueue.JobManager;
import com.briravel.m2m.R;
import com.briravel.m2m.bindings.FragmentDataBindingComponent;
import com.briravel.m2m.databinding.FragmentWorkspaceBinding;
import com.briravel.m2m.di.Injectable;
import com.briravel.m2m.eventbus.Events;
import com.briravel.m2m.jobs.TurnOffJob;
import com.briravel.m2m.model.archmodel.M2MViewModelFactory;
import com.briravel.m2m.model.archmodel.MainActivityModel;
import com.briravel.m2m.util.AutoClearedValue;
import com.briravel.m2m.util.Show;
import com.briravel.m2m.web.IOChannel;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkspaceFragment extends LifecycleFragment implements Injectable {

    /**
     * Both injected fields are set by WorkspaceFragment_MembersInjector. viewModelFactory must be
     * present before onActivityCreated builds the view model.
     */
    @Inject
    M2MViewModelFactory viewModelFactory;
    MainActivityModel viewModel;
    @Inject
    JobManager manager;

    DataBindingComponent dataBindingComponent = new FragmentDataBindingComponent(this);
    /**
     * get() can return null, so every handler checks it before touching views.
     */
    AutoClearedValue<FragmentWorkspaceBinding> binding;
    SurfaceCallback callback = new SurfaceCallback();
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed, which is how the player observer
     * tells whether a live surface exists.
     */
    Surface videoSurface;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentWorkspaceBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_workspace, container, false, dataBindingComponent);
        binding = new AutoClearedValue<>(this, dataBinding);

        SurfaceHolder holder = dataBinding.surfaceView.getHolder();
        // The callback is a field, not a view object, so a player it holds survives when the view
        // is recreated.
        holder.addCallback(callback);
        return dataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoping to getActivity() gives this fragment the same MainActivityModel instance as the
        // rest of its activity.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(MainActivityModel.class);
        // The player may arrive before or after the surface. It is kept in the callback so a
        // recreated surface is reattached; if the surface exists, attach it now.
        viewModel.getPlayer().observe(this, player -> {
            if (null == player) return;
            callback.addPlayer(player);
            if (null != videoSurface && null != binding.get()) {
                callback.surfaceCreated(binding.get().surfaceView.getHolder());
            }
        });
        viewModel.getOpened().observe(this, tokened -> {
        });
    }

    /**
     * Registered with observeForever in onStart and removed in onStop. It removes itself after
     * the first non-null channel. A null value still reaches requestToken but leaves the observer
     * registered.
     */
    Observer<IOChannel> startChannelObserver = (channel) -> {
        viewModel.requestToken(channel);
        if (null != channel) removeStartObserver();
    };

    @Override
    public void onStart() {
        super.onStart();
        // Each register here is paired with the unregister in onStop. EventBus rejects a second
        // registration of the same subscriber.
        EventBus.getDefault().register(this);
        // observeForever ignores this fragment's lifecycle, which is why onStop removes the
        // observer explicitly.
        viewModel.getStartChannel().observeForever(startChannelObserver);
    }

    private void removeStartObserver() {
        // LiveData ignores the removal of an observer that is not registered, so calling this from
        // onStop after the observer has removed itself does nothing.
        viewModel.getStartChannel().removeObserver(startChannelObserver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideProgressEvent(Events.HideProgressEvent event) {
        if (null != binding.get())
            binding.get().setShowWait(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowProgressEvent(Events.ShowProgressEvent event) {
        if (null != binding.get())
            binding.get().setShowWait(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAreYouHere(Events.ShowAreYouHereEvent showAreYouHere) {
        // With no activity attached there is nothing to build the dialog on, so the event is
        // dropped.
        if (null == getActivity()) return;
        MyCountDown cd = new MyCountDown();
        // Registering the timer as a lifecycle observer lets ON_STOP cancel it through the
        // generated adapter.
        getLifecycle().addObserver(cd);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // OK stops the countdown, so logout never fires, then queues TurnOffJob and detaches the
        // timer from the lifecycle.
        builder.setNeutralButton(R.string.ok, (dialog, i) -> {
            dialog.dismiss();
            cd.cancel();
            manager.addJobInBackground(new TurnOffJob());
            getLifecycle().removeObserver(cd);
        })
                .setTitle(R.string.your_tv_will_turn_off_title)
                .setMessage(String.format(getResources().getString(R.string.your_tv_will_turn_off), 15));
        AlertDialog dialog = builder.create();
        dialog.show();
        // The dialog is handed over before start() so that onTick and onFinish can reach it from
        // the first tick.
        cd.setAlertDialog(dialog);
        cd.start();
    }

    public class MyCountDown extends CountDownTimer implements LifecycleObserver {
        AlertDialog dialog;

        public MyCountDown() {
            // Runs 15 s with a tick every 100 ms, so the message refreshes about ten times per
            // displayed second.
            super(15000, 100);
        }

        public MyCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 14950 ms shows as 14 and anything under 1000 ms shows
            // as 0.
            if (null != dialog)
                dialog.setMessage(String.format(getResources().getString(R.string.your_tv_will_turn_off), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Clearing dialog makes this branch run at most once. A null viewModel skips the
            // logout entirely.
            if (null != dialog && null != viewModel) {
                dialog.dismiss();
                dialog = null;
                getLifecycle().removeObserver(this);
                viewModel.logout();
            }
        }

        public void setAlertDialog(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void discardTimer() {
            // cancel() also suppresses onFinish, so leaving the screen mid-countdown does not log
            // out.
            cancel();
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // This also covers the case where no non-null channel ever arrived to make the observer
        // remove itself.
        removeStartObserver();
        super.onStop();
    }

    public static WorkspaceFragment create() {
        WorkspaceFragment fragment = new WorkspaceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The surface can only be passed to the player once the surface itself has been created.
     * This callback picks up the surface when it becomes available.
     */
    private final class SurfaceCallback implements SurfaceHolder.Callback {

        /**
         * Held so the surface can be attached whenever it is created or recreated.
         */
        private Show player;

        /**
         * Only stores the player. Attaching waits for surfaceCreated, whether the system calls it
         * or the player observer does.
         */
        public void addPlayer(Show player) {
            this.player = player;
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // The surface is stored even without a player so that a player arriving later can be
            // attached to it.
            videoSurface = surfaceHolder.getSurface();
            if (null != player) {
                player.setSurface(videoSurface);
                player.setVideoSizeChangeCallback((width, height, ratio) -> {
                    if (null != binding.get()) {
                        FrameLayout layout = binding.get().aspectHolder;
                        int w = layout.getWidth();
                        int h = layout.getHeight();
                        // aspectRatio / ratio reduces to width / height, or to 1 / ratio when
                        // height is 0. For 640x480 at ratio 1 that is 1.33, which is not below
                        // 1.25, so the layout fills the width. For 480x640 it is 0.75, so the
                        // width becomes h * 0.75.
                        float aspectRatio = height == 0 ? 1 : (width * ratio) / height;
                        if ((aspectRatio / ratio) < (7.5f / 6)) {
                            layout.getLayoutParams().width = (int) (h * aspectRatio / ratio);
                        } else {
                            layout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                        // Changed LayoutParams take effect only after a new layout pass.
                        layout.requestLayout();
                    }
                });
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // Clearing this keeps the player observer from trying to attach a destroyed surface.
            videoSurface = null;
        }
    }
}
