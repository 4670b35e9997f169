/*
 * Declares the singleton-scoped dependency graph built from the Android injection, main activity
 * and app modules. Each inject method fills the injected members of one concrete type, so a newly
 * injected class needs a matching method here. The nested Builder creates the component: an
 * Application instance and an AppModule are both handed in before build().
 */
package com.briravel.m2m.di;

import android.app.Application;

import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.adapter.ChannelDrawerAdapter;
import com.briravel.m2m.callback.LoginAccountManagerCallback;
import com.briravel.m2m.callback.LoginHelper;
import com.briravel.m2m.controller.TokenController;
import com.briravel.m2m.dialog.BuyStreamDialog;
import com.briravel.m2m.dialog.ForgotPasswordDialog;
import com.briravel.m2m.dialog.ProgramDialog;
import com.briravel.m2m.dialog.PurchaseChannelDialog;
import com.briravel.m2m.jobs.TurnOffJob;
import com.briravel.m2m.player.MediaPlayerService;
import com.briravel.m2m.services.MyJobService;
import com.briravel.m2m.sync.Authenticator;
import com.briravel.m2m.sync.SyncAdapter;
import com.briravel.m2m.util.Show;
import com.briravel.m2m.util.SubscriptionDialog;
import com.briravel.m2m.web.controller.SocketIOController;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AndroidInjectionModule.class, MainActivityModule.class, AppModule.class})
public interface AppComponent {

    void inject(TokenController controller);

    void inject(ChannelDrawerAdapter adapter);

    void inject(BaseM2MApp app);

    void inject(BuyStreamDialog buyStreamDialog);

    void inject(ProgramDialog programDialog);

    void inject(PurchaseChannelDialog purchaseChannelDialog);

    void inject(ForgotPasswordDialog forgotPasswordDialog);

    void inject(SubscriptionDialog subscriptionDialog);

    void inject(SocketIOController socketIOController);

    void inject(MediaPlayerService mediaPlayerService);

    void inject(Show show);

    void inject(LoginAccountManagerCallback loginAccountManagerCallback);

    void inject(LoginHelper loginHelper);

    void inject(SyncAdapter syncAdapter);

    void inject(Authenticator authenticator);

    // AppModule has no no-argument constructor, so module(...) must be called before build().
    // application(...) binds the given object as an injectable Application.
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);
        Builder module(AppModule module);
        AppComponent build();
    }

    void inject(MyJobService myJobService);

    void inject(TurnOffJob turnOffJob);
}
