/*
 * Application class that starts crash reporting and the Facebook SDK, has its dependencies
 * injected, and publishes itself and its context through static getters. It also queues an EPG
 * update job and checks the device's accounts of the app's account type. The background job
 * manager is built lazily, and only once. The image loader is also built lazily, after the default
 * TLS socket factory has been set. Account removal branches on API level: below 22 it uses the
 * asynchronous AccountManager.removeAccount, and from 22 on it uses removeAccountExplicitly.
 * Static getters such as getContext, get and getPref return null or fail until onCreate has run.
 */
package com.briravel.m2m;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.briravel.m2m.callback.LoginAccountManagerCallback;
import com.briravel.m2m.controller.HTTPController;
import com.briravel.m2m.db_arc.ChannelsDAO;
import com.briravel.m2m.di.AppInjector;
import com.briravel.m2m.jobs.TurnOffJob;
import com.briravel.m2m.jobs.UpdateEpgJob;
import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.services.MyJobService;
import com.briravel.m2m.util.ImageLoaderUtils;
import com.briravel.m2m.web.controller.SocketIOController;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import io.fabric.sdk.android.Fabric;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class BaseM2MApp extends MultiDexApplication implements HasActivityInjector {
    /**
     * STAG holds the bare class name and TAG the fully qualified one; TAG is the one passed to Log
     * here.
     */
    public static final String STAG = BaseM2MApp.class.getSimpleName();
    public static final String TAG = BaseM2MApp.class.getName();
    public static boolean sIsDevServer = false;
    private static ImageLoader sImageLoader;
    /**
     * Set once in onCreate from the manifest's debuggable flag; false until then.
     */
    private static boolean sIsDebageble;
    @Inject
    public UserRepository repository;
    @Inject
    public ChannelsDAO dbService;
    @Inject
    public SocketIOController sSocketController;
    @Inject
    public HTTPController sHTTPController;
    @Inject
    DispatchingAndroidInjector<Activity> dispatchingAndroidInjector;
    JobManager jobManager;

    /**
     * Set in onCreate right after injection; get() returns null before that.
     */
    static BaseM2MApp sInstance;

    /**
     * Holds the single account found at startup or the one given to setAccount. It stays null when
     * zero or several accounts exist, and removeAccount() resets it to null.
     */
    private Account sAccount;
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        Crashlytics crashlytics = new Crashlytics();
        // Crashlytics is wrapped in a Fabric instance built with debugging output turned off, and
        // that instance is registered by Fabric.with below.
        Fabric fabric = new Fabric.Builder(this).kits(crashlytics).debuggable(false).build();
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(this);
        Fabric.with(fabric);
        // The @Inject fields hold null until injection, so they are read only after this call.
        AppInjector.init(this);
        // The controller's change-channel handler hands the pushed channel on to the repository.
        sSocketController.setRepository(repository);
        BaseM2MApp.sInstance = this;
        sContext = getApplicationContext();
        // getJobManager() is evaluated before the argument list, so jobManager is already built
        // when it is passed into the job.
        getJobManager().addJobInBackground(new UpdateEpgJob(dbService, jobManager));

        // Masks out the debuggable bit of the application flags: with the bit set the result is
        // nonzero and the field becomes true, otherwise false.
        sIsDebageble = 0 != ( getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);

        AccountManager accountManager = AccountManager.get(this);
        // Lists accounts of the type named by the account_type string resource; with zero accounts
        // nothing is stored and sAccount stays null.
        Account[] myAccounts = accountManager.getAccountsByType(getString(R.string.account_type));
        if (0 != myAccounts.length && myAccounts.length > 0) {
            // more than one account is not expected: drop them all
            if (myAccounts.length > 1) {
                for (Account myAccount : myAccounts) {
                    // removeAccountExplicitly needs API 22, so older devices clear the password
                    // and call the asynchronous removeAccount with no callback.
                    if (Build.VERSION.SDK_INT < 22) {
                        removeAccountBeforeLolipop(accountManager, myAccount, null);
                    } else {
                        removeAccountLolipop(accountManager, myAccount);
                    }
                }
            } else {
                // Exactly one account: it is kept as the current account and the account store is
                // left untouched.
                sAccount = myAccounts[0];
            }
        }
    }

    /**
     * Builds the shared loader on first call and returns the cached one afterwards. It reads
     * getContext(), so a call before onCreate passes a null context.
     */
    public static ImageLoader getImageLoader() {
        if (sImageLoader == null) {
            // Sets the process-wide default socket factory for HttpsURLConnection before the
            // loader is configured.
            initTrustManager();
            sImageLoader = ImageLoader.getInstance();
            ImageLoaderUtils.initImageLoader(sImageLoader, BaseM2MApp.getContext());
        }
        return sImageLoader;
    }

    public static boolean isIsDebageble() {
        return sIsDebageble;
    }

    private static void initTrustManager() {
        try {
            // Use the platform's default trust managers and hostname verification
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key managers and a null random source also fall back to the provider defaults.
            sc.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (KeyManagementException e) {
            Log.e(TAG, e.toString(), e);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    public SocketIOController getSocketController() {
        return sSocketController;
    }

    public HTTPController getHTTPController() {
        return sHTTPController;
    }

    @Deprecated
    public static void recreateHtpController() {
    }


    public void setAccount(Account account) {
        sAccount = account;
    }

    public Account getAccount() {
        return sAccount;
    }

    /**
     * Clears the in-memory account first, then deletes every stored account of the app's type, not
     * only the current one.
     */
    public void removeAccount() {
        sAccount = null;
        AccountManager accountManager = AccountManager.get(getContext());
        Account[] myAccounts = accountManager.getAccountsByType(getContext().getString(R.string.account_type));
        removeAccounts(accountManager, myAccounts);
    }

    protected void removeAccounts(AccountManager accountManager, Account[] myAccounts) {
        if (Build.VERSION.SDK_INT < 22) {
            removeAccountsBeforeLolipop(accountManager, myAccounts);
        } else {
            removeAccountsLolipop(accountManager, myAccounts);
        }
    }

    /**
     * Below API 22 the callback goes to AccountManager and is called when removal completes. From
     * 22 removal is synchronous and the callback's helper runs right away, so the callback must
     * not be null there.
     */
    public void removeAccount(Account myAccount, LoginAccountManagerCallback loginAccountManagerCallback) {
        AccountManager accountManager = AccountManager.get(getContext());
        if (Build.VERSION.SDK_INT < 22) {
            removeAccountBeforeLolipop(accountManager, myAccount, loginAccountManagerCallback);
        } else {
            removeAccountLolipop(accountManager, myAccount);
            loginAccountManagerCallback.getHelper().run();
        }
    }

    protected void removeAccountBeforeLolipop(AccountManager accountManager, Account myAccount, AccountManagerCallback<Boolean> accountCallback) {
        // Clears the stored password before asking AccountManager to remove the account; the
        // result reaches accountCallback later, and accountCallback may be null.
        accountManager.clearPassword(myAccount);
        accountManager.removeAccount(myAccount, accountCallback, null);
    }

    /**
     * removeAccountExplicitly exists only from API 22 (LOLLIPOP_MR1); every caller here checks
     * SDK_INT before reaching this method or its batch form.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    protected void removeAccountLolipop(AccountManager accountManager, Account myAccount) {
        accountManager.removeAccountExplicitly(myAccount);
    }

    /**
     * Same per-account steps as the single removal, with no result callback.
     */
    protected void removeAccountsBeforeLolipop(AccountManager accountManager, Account[] myAccounts) {
        for (Account myAccount : myAccounts) {
            accountManager.clearPassword(myAccount);
            accountManager.removeAccount(myAccount, null, null);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    protected void removeAccountsLolipop(AccountManager accountManager, Account[] myAccounts) {
        for (Account myAccount : myAccounts) {
            accountManager.removeAccountExplicitly(myAccount);
        }
    }

    /**
     * Removes all accounts of the app's type before telling the socket controller to log out.
     */
    public void logout() {
        removeAccount();
        sSocketController.logout();
    }

    public void logOut() {
    }

    /**
     * Synchronized so that concurrent first calls build only one JobManager; later calls return
     * the cached instance.
     */
    public synchronized JobManager getJobManager() {
        if (null == jobManager) {
            createJobManager();
        }
        return jobManager;
    }

    private void createJobManager() {
        Configuration.Builder builder = new Configuration.Builder(this)
                .minConsumerCount(1)//always keep at least one consumer alive
                .maxConsumerCount(3)//up to 3 consumers at a time
                .loadFactor(3)//3 jobs per consumer
                .consumerKeepAlive(120)//wait 2 minutes
                .injector(job -> {
                    // Only TurnOffJob instances get dependencies injected here. UpdateEpgJob
                    // instead receives dbService and jobManager through its constructor in
                    // onCreate.
                    if (job instanceof TurnOffJob) {
                        AppInjector.component.inject((TurnOffJob) job);
                    }
                });
        // From API 21 the manager gets a scheduler built on the framework job scheduler with
        // MyJobService; on older devices no scheduler is set.
        if (Build.VERSION.SDK_INT >= 21) {
            builder.scheduler(FrameworkJobSchedulerService.createSchedulerFor(this,
                    MyJobService.class), true);
        }
        jobManager = new JobManager(builder.build());
    }

    public static Context getContext() {
        return sContext;
    }

    public static BaseM2MApp get() {
        return sInstance;
    }

    /**
     * Goes through get(), so it throws a NullPointerException if called before onCreate has stored
     * the instance.
     */
    public static void getActiveUser(UserRepository.RoomUserRequest requestListener) {
        get().repository.getActiveUserOnce(requestListener);
    }

    /**
     * Every caller shares one private preferences file named Settings; M2MAppImpl keeps its
     * channel and update-check keys there.
     */
    public static SharedPreferences getPref() {
        return getContext().getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return dispatchingAndroidInjector;
    }
}
