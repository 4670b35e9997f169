/*
 * Drives full screen TV playback. Channel lists, opened channels, the player and the start channel
 * arrive from an activity-scoped view model through LiveData observers. A TextureView supplies the
 * Surface to the player; if the player arrives first, it is parked until the surface exists. Local
 * broadcasts carry authentication status, logout, channel changes, EPG closing and the device
 * limit, and failed authentication schedules a delayed token request. EventBus events toggle the
 * progress bar, open the menu or show the bottom info bar, which fades out three seconds after its
 * last showing. The start-channel observer runs only once and then hands over to the remote-device
 * observer.
 */
package com.briravel.m2m.fragment;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.app.Instrumentation;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.callback.ILogoutCallback;
import com.briravel.m2m.callback.listener.IBuyStreamCallback;
import com.briravel.m2m.controller.BuyStreamController;
import com.briravel.m2m.di.Injectable;
import com.briravel.m2m.enums.FullScreenVideoState;
import com.briravel.m2m.eventbus.Events;
import com.briravel.m2m.fragment.settings.FullMenuControllerFragment;
import com.briravel.m2m.fragment.showchannel.FullScreenTvFragment;
import com.briravel.m2m.fragment.showchannel.ShowChannelFragment;
import com.briravel.m2m.holder.ChannelHolder;
import com.briravel.m2m.model.ChannelInfo;
import com.briravel.m2m.model.archmodel.TVFullScreenTVFragmentBaseModel;
import com.briravel.m2m.navigation.ChannelDrawerFragment;
import com.briravel.m2m.util.EpgHelper;
import com.briravel.m2m.util.Show;
import com.briravel.m2m.web.IOChannel;
import com.briravel.m2m.web.IOChannelTokened;
import com.briravel.m2m.web.controller.SocketIOController;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base fragment for the full screen TV screen
 */
public class TVFullScreenTVFragmentBase extends FullScreenTvFragment implements IBuyStreamCallback, TextureView.SurfaceTextureListener, Injectable {

	public static final String TAG = TVFullScreenTVFragmentBase.class.getName();
	public static final String TASK_LOGOUT = "logout";
	/**
	 * True from onSurfaceTextureAvailable until onSurfaceTextureDestroyed. The player observer
	 * reads it to choose between handing mSurface over at once and parking the player in
	 * mPendingForSurfaceShow.
	 */
	boolean mSurfaceCreated = false;
	private boolean isNotNewChannels = false;

	@Inject
	Handler handler;
	@Inject
	BaseM2MApp mApp;
	@Inject
	SocketIOController socketIOController;
	@Inject
	EpgHelper epgHelper;
	@Inject
	ViewModelProvider.Factory viewModelFactory;

	protected ILogoutCallback mLogoutCallback;
	protected ChannelDrawerFragment mNavigationDrawerFragment;
	DrawerLayout mDrawerLayout;
	TextureView mTextureView;
	private BuyStreamController mBuyStreamController;
	private BroadcastReceiver mBroadcastReceiver;
	private boolean mAuthorized;
	private Runnable mPendingRunnableForAuth;
	/**
	 * Weak reference to the last opened channel. If it has been cleared, showInfo leaves the bar
	 * texts as they were but still shows the bar.
	 */
	private WeakReference<IOChannel> mChannel;
	private ChannelInfo mCurrentChannel;
	protected TextView mConnectToServer;
	protected TextView mConnectErrorDescription;
	/**
	 * String resource id of the last authentication error shown. Comparing against it avoids
	 * redrawing the same message on repeated failures.
	 */
	private int mCurrentDescription;
	protected boolean mIsBuyingChannel;
	private AccountManager mAccountManager;
	private Surface mSurface;
	private String mAccountType;
	private View mInfoBar;
	private TextView mInfoChannelName;
	private TextView mInfoTVProgramName, mInfoTVProgramNameNext;
	private TextView mInfoTVProgramTime, mInfoTVProgramTimeNext;
	private ImageView mInfoLogo;
	private LocalBroadcastManager mLocalBroadcastManager;
	protected com.briravel.m2m.fragment.settings.FullMenuControllerFragment mMenuController;
	protected TextView mTvPlayer;
	String playerSelected;
	private String mAuthority;
	TVFullScreenTVFragmentBaseModel viewModel;
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// The host activity must supply logout handling. A failed cast is rethrown with a
			// message naming the context.
			mLogoutCallback = (ILogoutCallback) context;
		} catch (ClassCastException ex) {
			throw new ClassCastException(context.toString() + " must implement ILogoutCallback");
		}
	}

	/**
	 * Player waiting for a surface, set by the player observer while no surface exists. It is not
	 * cleared after use, so each later onSurfaceTextureAvailable hands the new surface to the same
	 * object.
	 */
	Show mPendingForSurfaceShow;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Scoped to the activity, so any fragment of that activity asking for this model class
		// gets the same instance.
		viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(TVFullScreenTVFragmentBaseModel.class);
		viewModel.init();

		// Null values are ignored here; empty lists are ignored inside updateChannelsData, so the
		// drawer keeps its previous channels.
		viewModel.getChannels().observe(this, channelList -> {
			if (channelList == null) {
				return;
			}
			updateChannelsData(channelList);
		});
		// An opened channel is confirmed back to the model and remembered weakly, and the info bar
		// is shown with no delay.
		viewModel.getOpened().observe(this, iochannelTokened -> {
			if (iochannelTokened == null) {
				return;
			}
			IOChannel channel = iochannelTokened.getChannel();
			viewModel.confirmOpen(channel);
			mChannel = new WeakReference<>(channel);
			showInfo(0);
		});
		// Attaches the current surface at once when it exists; otherwise the player waits for
		// onSurfaceTextureAvailable.
		viewModel.getPlayer().observe(this, pingForSurfaceShow -> {
			if (pingForSurfaceShow == null) {
				return;
			}
			if (mSurfaceCreated) {
				pingForSurfaceShow.setSurface(mSurface);
			} else {
				mPendingForSurfaceShow = pingForSurfaceShow;
			}
		});
		viewModel.getStartChannel().observe(this, startObserver);
	}

	/**
	 * The first non-null start channel triggers a token request. The observer then replaces itself
	 * with the remote-device observer, so later start values are ignored.
	 */
	public Observer<IOChannel> startObserver = (IOChannel) -> {
		if(IOChannel == null) return;
		viewModel.requestToken(IOChannel);
		removeStartObserver(); };

	/**
	 * The received string is looked up as a channel name, and the token is requested in the lookup
	 * callback.
	 */
	public Observer<String> remoteDeviceCommandObserver = channelId -> {
		viewModel.getChannelByName(channelId, channel -> viewModel.requestToken(channel));
	};

	private void removeStartObserver () {
		if(viewModel != null) {
			viewModel.getStartChannel().removeObserver(startObserver);
			viewModel.getRemoteOpenDeviceChannel().observe(this, remoteDeviceCommandObserver);
		}
	}

	private void showInfo () {
		showInfo(0);
	}

	/**
	 * Fills the texts if the remembered channel is still reachable, then posts mShowBottomBar
	 * after delay milliseconds. Even a delay of 0 goes through the handler queue rather than
	 * running inline.
	 */
	private void showInfo (int delay) {
		if(mChannel != null) {
			IOChannel channel = mChannel.get();
			if(channel != null) {
				showInfo(channel);
			}
		}
		handler.postDelayed(mShowBottomBar, delay);
	}

	private void showInfo (IOChannel channel) {
		// Skips everything once the fragment is detached, before Picasso and the views are
		// touched.
		if(getActivity() == null) return;
		// The logo URL is a base string chosen by sIsDevServer followed by the channel's image
		// value.
		RequestCreator requestCreator = Picasso.with(M2MApp.getContext()).load(String.format("%s%s",
				M2MApp.sIsDevServer ? "https://api.dev.tv-provider.example/assets/images/channels/" : "https://api.tv-provider.example/assets/images/channels/", channel.getImage()));
		requestCreator.into(mInfoLogo);
		mInfoChannelName.setText(channel.getName());
		// The now callback fills the current row and the next callback fills the following row.
		// onNothing resets all four fields to dash placeholders.
		epgHelper.applyComplexText(channel.getProgrammes(), new EpgHelper.EpgCallback() {
			@Override
			public void onNowProgramExist(String timeStart, String timeEnd, long duration, String text, String description) {
				mInfoTVProgramName.setText(text);
				mInfoTVProgramTime.setText(timeStart);
			}
			@Override
			public void onNextProgramExist(String timeStart, String timeEnd, String text, String description) {
				mInfoTVProgramNameNext.setText(text);
				mInfoTVProgramTimeNext.setText(timeStart);
			}

			@Override
			public void onNothing() {
				mInfoTVProgramNameNext.setText("-");
				mInfoTVProgramTimeNext.setText("-:-");
				mInfoTVProgramName.setText("-");
				mInfoTVProgramTime.setText("-:-");
			}
		});
	}

	@Override
	protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
		super.initComponents(inflater, view, savedInstanceState);
		mConnectToServer = bind(R.id.connect_to_serve, view);
		mConnectErrorDescription = bind(R.id.connect_error_description, view);
		mTvPlayer = bind(R.id.tv_player, view);
		mDrawerLayout = bind(R.id.drawer_layout, view);
        mInfoBar = bind(R.id.inc_bottom_bar, view);
        // The bar starts fully transparent; only mShowBottomBar makes it visible.
        mInfoBar.setAlpha(0);
		mInfoLogo = bind(R.id.iv_logo, mInfoBar);
		mInfoChannelName = bind(R.id.tv_channel_title, mInfoBar);
		mInfoTVProgramName = bind(R.id.tv_program_name, mInfoBar);
		mInfoTVProgramTime = bind(R.id.tv_program_time, mInfoBar);
		mInfoTVProgramNameNext = bind(R.id.tv_program_name_next, mInfoBar);
		mInfoTVProgramTimeNext = bind(R.id.tv_program_time_next, mInfoBar);
		// Must run after mDrawerLayout is bound, because the drawer setup receives it.
		initNaviagationDrawer(view);

		mIsBuyingChannel = false;
		mBuyStreamController = new BuyStreamController();
		mAccountType = getString(R.string.account_type);
		mAccountManager = AccountManager.get(getContext());
		mBroadcastReceiver = getBroadcastReceiver();
		mMenuController = (com.briravel.m2m.fragment.settings.FullMenuControllerFragment) getChildFragmentManager().findFragmentById(R.id.menuController);
		mAuthority = getString(R.string.authority);
		// The auth token is requested only when the socket is not already active.
		if (!socketIOController.isSocketActive()) {
			connectToServer();
		}
	}

	@Override
	public void onDetach() {
		mLogoutCallback = null;
		super.onDetach();
	}

	private void connectToServer() {
		// The callback is empty, so the future's result is never read here. This fragment reacts
		// to authentication only through the "authentication" broadcast handled in
		// getBroadcastReceiver.
		mAccountManager.getAuthToken(mApp.getAccount(), mAccountType, Bundle.EMPTY, false, new AccountManagerCallback<Bundle>() {
			@Override
			public void run(AccountManagerFuture<Bundle> future) {
			}
		}, null);
	}

	@Override
	public void onStart() {
		super.onStart();
		// On returning to the foreground, the token is requested again for the channel that was
		// last opened, if any.
		if(viewModel != null) {
			IOChannelTokened tokened = viewModel.getOpened().getValue();
			IOChannel IOChannel = null;
			if (tokened != null) {
				IOChannel = tokened.getChannel();
				if (IOChannel != null) {
					viewModel.requestToken(IOChannel);
				}
			}
		}
		if (mBroadcastReceiver != null) {
			Log.d(TAG, "onStart mBroadcastReceiver");
			// Registered here and unregistered in onStop, so broadcasts are handled only while the
			// fragment is started.
			mLocalBroadcastManager = LocalBroadcastManager.getInstance(getContext());
			IntentFilter broadcastFilter = new IntentFilter();
			broadcastFilter.addAction("android.intent.action.CHANGE_CHANNEL");
			broadcastFilter.addAction("authentication");
			broadcastFilter.addAction("tv_close_epg");
			broadcastFilter.addAction("devices connection limit exceeded");
			broadcastFilter.addAction("logout");
			mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, broadcastFilter);
		}

		FrameLayout fl = (FrameLayout) getActivity().findViewById(R.id.fl_video_content);

		// The TextureView lives in the activity layout. It is looked up and given this listener
		// only once, and only when the video container exists.
		if (fl != null && mTextureView == null) {
			mTextureView = getActivity().findViewById(R.id.tv_video);
			mTextureView.setSurfaceTextureListener(this);
		}
		// Paired with unregister in onStop. Subscribers declare ThreadMode.MAIN, so they may touch
		// views directly.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		if (mBroadcastReceiver != null) {
			Log.d(TAG, "onStop mBroadcastReceiver");
			mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
		}
		EventBus.getDefault().unregister(this);
		// Tells the model the player is stopping; this runs after the receiver and EventBus are
		// detached.
		viewModel.confirmPlayerShutdown();
		super.onStop();
	}

	@Override
	public boolean onBackButtonPressed() {
		// Back first closes an open channel drawer and consumes the press; otherwise the base
		// class decides.
		if (mNavigationDrawerFragment.isDrawerOpen()) {
			mNavigationDrawerFragment.closeDrawer();
			return true;
		}

		return super.onBackButtonPressed();
	}

	@Override
	protected void setVideoContentFragment(ShowChannelFragment fgVideoContent, boolean useDeviceid) {
		// Only records and logs which player the current state selects.
		playerSelected = mState == FullScreenVideoState.IJK_PLAYER ? "Player: IJKPLAYER" : "PLayer: EXOPLAYER";
		Log.d(TAG, playerSelected);
	}

	@Override
	protected void setMainWithouChannel() {
		super.setMainWithouChannel();
		playerSelected = mState == FullScreenVideoState.IJK_PLAYER ? "Player: IJKPLAYER" : "PLayer: EXOPLAYER";
		Log.d(TAG, playerSelected);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOpenMenuEvent(Events.OpenMenuEvent event) {
		viewModel.fetchChannels();
		// Sends a synthetic MENU key press from a new thread, because Instrumentation's
		// synchronous key sending blocks until the event is handled.
		new Thread(new Runnable() {
			public void run() {
				Instrumentation inst = new Instrumentation();
				inst.sendKeyDownUpSync(KeyEvent.KEYCODE_MENU);
			}
		}).start();
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOk(Events.OK event) {
        showInfo();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onHideProgressEvent(Events.HideProgressEvent event) {
		// mProgressBar comes from the base fragment.
		mProgressBar.setVisibility(View.INVISIBLE);
		Log.d(TAG, "hide progress bar");
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShowProgressEvent(Events.ShowProgressEvent event) {
		mProgressBar.setVisibility(View.VISIBLE);
		Log.d(TAG, "show progress bar");
	}

	@Override
	public BroadcastReceiver getBroadcastReceiver() {
		return new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String intent_action = intent.getAction();
				Log.d(TAG, "action " + intent_action);
				if (intent_action != null) {
					// Actions are matched by exact string; unknown or null actions are ignored.
					if ("devices connection limit exceeded".equals(intent_action)) {
						Log.d(TAG, "devicelimited");
						// The "token" extra is passed to the buy-stream dialog.
						mBuyStreamController.show(getFragmentManager(), intent.getStringExtra("token"));
					} else if ("logout".equals(intent_action)) {
						logout();
					} else if ("android.intent.action.CHANGE_CHANNEL".equals(intent_action)) {
						changeChannel(intent);
					} else if ("tv_close_epg".equals(intent_action)) {
						mMenuController.hideCurrentFragment();
					} else if ("authentication".equals(intent_action)) {
						if (!intent.getBooleanExtra("status", false)) {
							// Example: status false with no description extra gives -1, which
							// becomes R.string.autorize_error. That message is shown if the error
							// bar is hidden or the text differs from the last one.
							int description = intent.getIntExtra("description", -1);
							if (description == -1) {
								description = R.string.autorize_error;
							}
							if (mConnectToServer.getVisibility() != View.VISIBLE || description != mCurrentDescription) {
								mCurrentDescription = description;
								showConnectToServer(true, getString(mCurrentDescription));
							}
							// Every failed status starts another delayed token request, whether or
							// not the message was redrawn.
							new ReconnectToServer().execute();
						} else {
							// On success the fragment marks itself authorized, posts any pending
							// runnable, hides the error bar, and starts the player only when the
							// drawer's channel count is not -1.
							mAuthorized = true;
							if (mPendingRunnableForAuth != null) {
								handler.post(mPendingRunnableForAuth);
							}
							showConnectToServer(false, null);
							if (mNavigationDrawerFragment.getChannelCount() != -1) {
								initPlayer();
							}
						}
					}
				}
			}

		};
	}



	private void logout() {
		socketIOController.logout();
		mLogoutCallback.logout();
	}

	private void showConnectToServer(final boolean enable, final String message) {
		Activity activity = getActivity();
		if (activity == null)
			return;
		// Views are changed on the UI thread. An empty message keeps the previous description text
		// and visibility.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (enable) {
					mConnectToServer.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(message)) {
						mConnectErrorDescription.setText(message);
						mConnectErrorDescription.setVisibility(View.VISIBLE);
					}
				} else {
					mConnectToServer.setVisibility(View.GONE);
					mConnectErrorDescription.setVisibility(View.GONE);
				}
			}
		});
	}

	protected void goToChannelInternal(int number) {
		// A number is accepted only if it is non-negative and the drawer contains it; otherwise a
		// toast is shown.
		if (number >= 0 && mNavigationDrawerFragment.isChannelIn(number)) {
			if (mNavigationDrawerFragment.isDrawerOpen()) {
				mNavigationDrawerFragment.closeDrawer();
			}
			showChannel(number);
		} else {
			Toast.makeText(getContext(), R.string.channel_is_absend, Toast.LENGTH_LONG).show();
		}
	}

	public void closeDrawable() {
		if (mNavigationDrawerFragment.isDrawerOpen()) {
			mNavigationDrawerFragment.closeDrawer();
		}
	}

	public void hideInfo() {

	}

	public void info() {
		closeDrawable();
	}


	public void prevChannel() {
		closeDrawable();

		mNavigationDrawerFragment.prevChannel();
	}

	public void nextChannel() {
		closeDrawable();

		mNavigationDrawerFragment.nextChannel();

	}

	/**
	 * Acts only while the drawer is open and reports whether it did. The drawer item listener
	 * marks the holder chosen only when this returns true.
	 */
	public boolean selectChannel(int channelNum) {
		if (mNavigationDrawerFragment.isDrawerOpen()) {
			showChannel(channelNum);
			mNavigationDrawerFragment.closeDrawer();
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
		return super.onKeyDown(keycode, e);
	}

	/**
	 * Up and down behave the same: each opens the channel drawer unless it is already open.
	 */
	public void up() {
		if (!mNavigationDrawerFragment.isDrawerOpen()) {
			openChannels();
		}
	}

	public void down() {
		if (!mNavigationDrawerFragment.isDrawerOpen()) {
			openChannels();
		}
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Wraps the texture in a Surface, released in onSurfaceTextureDestroyed, and hands it to
        // any player that was waiting.
        mSurface = new Surface(surface);
		mSurfaceCreated = true;
		if (mPendingForSurfaceShow != null) {
			mPendingForSurfaceShow.setSurface(mSurface);
		}
		Log.d(TAG, "onSurfaceTextureAvailable");
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		Log.d(TAG, "onSurfaceTextureSizeChanged");
	}

	/**
	 * Returning true lets the TextureView release the SurfaceTexture. The wrapping Surface is
	 * released here.
	 */
	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		mSurfaceCreated = false;
		if (mSurface != null) {
			mSurface.release();
			mSurface = null;
		}
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {}

	private void changeChannel(Intent intent) {
		changeChannel(intent.getExtras());
	}


	private void openChannels() {
		// Sets the flag before the drawer's list is prepared for opening.
		this.isNotNewChannels = true;
		mNavigationDrawerFragment.prepareRecyclerViewToOpenDrawer();
	}

	private long preventTime = 0;
	private long passTime = 2000;
	private boolean preventMultipleResponse() {
		if (System.currentTimeMillis() - preventTime >= passTime) {
			preventTime = System.currentTimeMillis();
			return false;
		}
		preventTime = System.currentTimeMillis();
		return true;
	}

	private void updateChannelsData() {
		updateChannelsData(null);
	}

	private void updateChannelsData(List<IOChannel> channels) {
		if (channels == null) return;
		// An empty list is ignored so the drawer does not lose its current channels.
		if (channels.size() > 0) {
			mNavigationDrawerFragment.setIOChannels(channels);
		}
	}

	private void initNaviagationDrawer(View view) {
		// The drawer fragment is looked up in the child fragment manager and set up with its own
		// container view and the drawer layout.
		mNavigationDrawerFragment = (ChannelDrawerFragment) getChildFragmentManager().findFragmentById(R.id.navigation_drawer);
		View viewById = view.findViewById(R.id.navigation_drawer);
		mNavigationDrawerFragment.setUp(viewById, mDrawerLayout);
		mNavigationDrawerFragment.setDrawerItemListener(new ChannelDrawerFragment.DrawerItemListener() {
			public void drawerItemClicked(int number, ChannelHolder channelHolder) {
					if (selectChannel(number)) {
						channelHolder.setChosen(number);
					}
			}
		});
	}

	private void showChannel(int number) {
		// Marks the drawer position dirty before opening. With zero channels, a toast is shown
		// instead.
		mNavigationDrawerFragment.setHasDirtyPosition();
		if (mNavigationDrawerFragment.getChannelCount() != 0) {
			mNavigationDrawerFragment.openChannel(number);
		} else {
			Toast.makeText(getActivity(), getResources().getString(R.string.error_no_channel), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void hideBuyStreamScreen(boolean success) {
		// The buying flag is cleared before either branch hides the dialog.
		mIsBuyingChannel = false;
		// The dialog sends true when closed without a purchase, which logs the user out, and false
		// after one, which requests the token again.
		if (success) {
			mBuyStreamController.hide(getFragmentManager());
			mLogoutCallback.logout();
		} else {
			mBuyStreamController.hide(getFragmentManager());
			connectToServer();
		}
	}

	@Override
	protected int getTargetLayout() {
		return R.layout.fragment_main_full_screen_tv_base;
	}

	/**
	 * Waits ten seconds, then requests the auth token again.
	 */
	class ReconnectToServer extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// Waits on the task's own monitor with a ten second timeout.
			synchronized (this) {
				try {
					wait(10000);
				} catch (InterruptedException e) {
					// An interruption is only logged; the token request below still runs.
					Log.e(TAG, e.toString(), e);
				}
			}
			connectToServer();
			return null;
		}
	}


	/**
	 * Fades the bar out with the default animation duration.
	 */
	Runnable mHideBottomBar = () -> mInfoBar.animate().alpha(0);

    /**
     * Cancels a pending hide first, so each showing restarts the three second timer. Example:
     * shown at 0 s and again at 2 s, the bar starts fading at 5 s, not 3 s.
     */
    Runnable mShowBottomBar = () -> {
        handler.removeCallbacks(mHideBottomBar);
        mInfoBar.setAlpha(1);
        handler.postDelayed(mHideBottomBar, 3000);
    };


}
