/*
 * Holds the one app-wide component in a static field and routes injection to it. init builds the
 * component from the application, injects the application itself, and then hooks activity creation
 * so that activities and their fragments are injected automatically. Objects the framework doesn't
 * create that way call the static inject overloads, and each one forwards to the component's
 * matching method. Every overload does nothing until init has set the component, so an object
 * injected before then keeps its fields unset.
 */
package com.briravel.m2m.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.adapter.ChannelDrawerAdapter;
import com.briravel.m2m.callback.LoginAccountManagerCallback;
import com.briravel.m2m.callback.LoginHelper;
import com.briravel.m2m.controller.TokenController;
import com.briravel.m2m.dialog.BuyStreamDialog;
import com.briravel.m2m.dialog.ForgotPasswordDialog;
import com.briravel.m2m.dialog.ProgramDialog;
import com.briravel.m2m.dialog.PurchaseChannelDialog;
import com.briravel.m2m.player.MediaPlayerService;
import com.briravel.m2m.services.MyJobService;
import com.briravel.m2m.sync.Authenticator;
import com.briravel.m2m.sync.SyncAdapter;
import com.briravel.m2m.util.Show;
import com.briravel.m2m.util.SubscriptionDialog;
import com.briravel.m2m.web.controller.SocketIOController;

import dagger.android.AndroidInjection;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

public class AppInjector {

    private AppInjector(){}

    /**
     * Stays null until init runs, and the null checks in the overloads rely on that.
     */
    public static AppComponent component;

    // Controller
    public static void inject(TokenController tokenController) {
        // An early call is ignored rather than failing, which leaves the controller's injected
        // fields null.
        if (component != null){ component.inject(tokenController); };
    }

    // Channel Adapter
    public static void inject(ChannelDrawerAdapter channelDrawerAdapter){
        if (component != null){ component.inject(channelDrawerAdapter); }
    }

    // Buy Stream Dialog
    public static void inject(BuyStreamDialog buyStreamDialog){
        if (component != null){ component.inject(buyStreamDialog); }
    }

    // Program Dialog
    public static void inject(ProgramDialog programDialog){
        if (component != null){ component.inject(programDialog); }
    }

    // Purchase Channel Dialog
    public static void inject(PurchaseChannelDialog purchaseChannelDialog){
        if (component != null){ component.inject(purchaseChannelDialog); }
    }

    // Subscription Dialog
    public static void inject(SubscriptionDialog subscriptionDialog){
        if (component != null){ component.inject(subscriptionDialog); }
    }

    // Forgot Password Dialog
    public static void inject(ForgotPasswordDialog forgotPasswordDialog){
        if (component != null){ component.inject(forgotPasswordDialog); }
    }

    // Socket IO Controller
    public static void inject(SocketIOController controller){
        if (component != null){ component.inject(controller); }
    }

    // Media Player Service
    public static void inject(MediaPlayerService mediaPlayerService){
        if (component != null){ component.inject(mediaPlayerService); }
    }

    // Show
    public static void inject(Show show){
        if (component != null){ component.inject(show); }
    }

    // LoginAccountManagerCallback
    public static void inject(LoginAccountManagerCallback loginAccountManagerCallback) {
        if (component != null){ component.inject(loginAccountManagerCallback); }
    }

    // LoginHelper
    public static void inject(LoginHelper loginHelper) {
        if (component != null){ component.inject(loginHelper); }
    }

    // MyJobService
    public static void inject(MyJobService myJobService) {
        if (component != null){ component.inject(myJobService); }
    }

    public static void inject(SyncAdapter syncAdapter) {
        if (component != null){ component.inject(syncAdapter); }
    }

    public static void inject(Authenticator authenticator){
        if (component != null){ component.inject(authenticator); }
    }

    /**
     * Call this once, early, with the application. Activities created before the lifecycle
     * callbacks are registered are not seen by handleActivity.
     */
    public static void init(BaseM2MApp baseM2MApp) {
        // The module keeps the app so it can reach resources and app services, and
        // application(...) binds the same object as the Application type; the builder needs both.
        component = DaggerAppComponent.builder()
                .module(new AppModule(baseM2MApp))
                .application(baseM2MApp)
                .build();
        // The app is injected right after the build, so its fields are ready before any activity
        // is created.
        component.inject(baseM2MApp);
        baseM2MApp.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Android calls this from the activity's onCreate, so each activity instance is
            // injected once. The other callbacks stay empty.
            @Override public void onActivityCreated(Activity activity, Bundle bundle) {
                handleActivity(activity);
            }

            @Override public void onActivityStarted(Activity activity) {}

            @Override public void onActivityResumed(Activity activity) {}

            @Override public void onActivityPaused(Activity activity) {}

            @Override public void onActivityStopped(Activity activity) {}

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    /**
     * The two checks are independent: an activity may be injected, have its fragments watched,
     * both, or neither.
     */
    private static void handleActivity(Activity activity) {
        // AndroidInjection needs the application to supply an activity injector and throws if it
        // doesn't.
        if (activity instanceof HasSupportFragmentInjector) {
            AndroidInjection.inject(activity);
        }
        // Every support-library activity, injected or not, gets a fragment callback. The true flag
        // makes it fire for nested child fragments too.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(
                            new FragmentManager.FragmentLifecycleCallbacks() {
                                @Override
                                public void onFragmentCreated(FragmentManager fm, Fragment f,
                                                              Bundle savedInstanceState) {
                                    // Only fragments marked Injectable are injected.
                                    // AndroidSupportInjection looks for an injector in the parent
                                    // fragments, then the activity, then the application.
                                    if (f instanceof Injectable) {
                                        // Logs the host activity's class name for each injected
                                        // fragment.
                                        Log.d(AppInjector.class.getName(), f.getActivity().getLocalClassName());
                                        AndroidSupportInjection.inject(f);
                                    }
                                }
                            }, true);
        }
    }
}
