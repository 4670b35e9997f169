/*
 * Builds and holds the app's Dagger dependency graph. A Builder takes an AppModule and an
 * Application, and the constructor wires every provider once in initialize. Application-wide
 * objects come from AppModule factories wrapped in DoubleCheck, so each is created on its first
 * get() and then shared by every injector and subcomponent. Activities are injected through an
 * Activity-keyed dispatcher whose unscoped builder providers make a fresh subcomponent per
 * activity instance. The MainActivity, MainTVActivity and SettingsActivity subcomponents each hold
 * a Fragment-keyed dispatcher that does the same per fragment. ViewModels are built on demand
 * through one M2MViewModelFactory backed by a map from model class to an unscoped provider.
 */
package com.briravel.m2m.di;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.birbit.android.jobqueue.JobManager;
import com.m2m.proxy.Proxy;
import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.BaseM2MApp_MembersInjector;
import com.briravel.m2m.activity.LoginActivity;
import com.briravel.m2m.activity.MainActivity;
import com.briravel.m2m.activity.MainActivity_MembersInjector;
import com.briravel.m2m.activity.MainTVActivity;
import com.briravel.m2m.activity.MainTVActivity_MembersInjector;
import com.briravel.m2m.activity.SettingsActivity;
import com.briravel.m2m.activity.SettingsActivity_MembersInjector;
import com.briravel.m2m.adapter.ChannelDrawerAdapter;
import com.briravel.m2m.adapter.ChannelDrawerAdapter_MembersInjector;
import com.briravel.m2m.callback.LoginAccountManagerCallback;
import com.briravel.m2m.callback.LoginAccountManagerCallback_MembersInjector;
import com.briravel.m2m.callback.LoginHelper;
import com.briravel.m2m.callback.LoginHelper_MembersInjector;
import com.briravel.m2m.controller.HTTPController;
import com.briravel.m2m.controller.TokenController;
import com.briravel.m2m.controller.TokenController_MembersInjector;
import com.briravel.m2m.controller.WebSocketImpl;
import com.briravel.m2m.db_arc.ChannelsDAO;
import com.briravel.m2m.dialog.BuyStreamDialog;
import com.briravel.m2m.dialog.BuyStreamDialog_MembersInjector;
import com.briravel.m2m.dialog.ForgotPasswordDialog;
import com.briravel.m2m.dialog.ForgotPasswordDialog_MembersInjector;
import com.briravel.m2m.dialog.ProgramDialog;
import com.briravel.m2m.dialog.ProgramDialog_MembersInjector;
import com.briravel.m2m.dialog.PurchaseChannelDialog;
import com.briravel.m2m.dialog.PurchaseChannelDialog_MembersInjector;
import com.briravel.m2m.fragment.FullTvGuideFragment;
import com.briravel.m2m.fragment.FullTvGuideFragment_MembersInjector;
import com.briravel.m2m.fragment.LoginFragment;
import com.briravel.m2m.fragment.LoginFragment_MembersInjector;
import com.briravel.m2m.fragment.TVFullScreenTVFragment;
import com.briravel.m2m.fragment.TVFullScreenTVFragmentBase;
import com.briravel.m2m.fragment.TVFullScreenTVFragmentBase_MembersInjector;
import com.briravel.m2m.fragment.TVFullScreenTVFragment_MembersInjector;
import com.briravel.m2m.fragment.TvLoginFragment;
import com.briravel.m2m.fragment.TvLoginFragment_MembersInjector;
import com.briravel.m2m.fragment.settings.GeneralSettingsFragment;
import com.briravel.m2m.fragment.settings.GeneralSettingsFragment_MembersInjector;
import com.briravel.m2m.jobs.TurnOffJob;
import com.briravel.m2m.model.archmodel.BaseFullTVFragmentModel;
import com.briravel.m2m.model.archmodel.BaseFullTVFragmentModel_Factory;
import com.briravel.m2m.model.archmodel.BasePhoneTabletModel;
import com.briravel.m2m.model.archmodel.BasePhoneTabletModel_Factory;
import com.briravel.m2m.model.archmodel.ChannelOverviewModel;
import com.briravel.m2m.model.archmodel.ChannelOverviewModel_Factory;
import com.briravel.m2m.model.archmodel.FragmentLoginModel;
import com.briravel.m2m.model.archmodel.FragmentLoginModel_Factory;
import com.briravel.m2m.model.archmodel.FullScreenFragmentModel;
import com.briravel.m2m.model.archmodel.FullScreenFragmentModel_Factory;
import com.briravel.m2m.model.archmodel.FullTvGuideFragmentModel;
import com.briravel.m2m.model.archmodel.FullTvGuideFragmentModel_Factory;
import com.briravel.m2m.model.archmodel.LiveTVFragmentModel;
import com.briravel.m2m.model.archmodel.LiveTVFragmentModel_Factory;
import com.briravel.m2m.model.archmodel.M2MViewModelFactory;
import com.briravel.m2m.model.archmodel.M2MViewModelFactory_Factory;
import com.briravel.m2m.model.archmodel.MainActivityModel;
import com.briravel.m2m.model.archmodel.MainActivityModel_Factory;
import com.briravel.m2m.model.archmodel.TVFullScreenTVFragmentBaseModel;
import com.briravel.m2m.model.archmodel.TVFullScreenTVFragmentBaseModel_Factory;
import com.briravel.m2m.model.archmodel.VODFragmentModel;
import com.briravel.m2m.model.archmodel.VODFragmentModel_Factory;
import com.briravel.m2m.navigation.ChannelDrawerFragment;
import com.briravel.m2m.navigation.ChannelDrawerFragment_MembersInjector;
import com.briravel.m2m.player.MediaPlayerService;
import com.briravel.m2m.player.MediaPlayerService_MembersInjector;
import com.briravel.m2m.player.Playable;
import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.services.MyJobService;
import com.briravel.m2m.services.MyJobService_MembersInjector;
import com.briravel.m2m.sync.Authenticator;
import com.briravel.m2m.sync.Authenticator_MembersInjector;
import com.briravel.m2m.sync.SyncAdapter;
import com.briravel.m2m.sync.SyncAdapter_MembersInjector;
import com.briravel.m2m.ui.common.NavigationController;
import com.briravel.m2m.ui.common.NavigationController_Factory;
import com.briravel.m2m.ui.login.FragmentLogin;
import com.briravel.m2m.ui.login.FragmentLogin_MembersInjector;
import com.briravel.m2m.ui.workspace.WorkspaceFragment;
import com.briravel.m2m.ui.workspace.WorkspaceFragment_MembersInjector;
import com.briravel.m2m.util.EpgHelper;
import com.briravel.m2m.util.Show;
import com.briravel.m2m.util.State;
import com.briravel.m2m.util.SubscriptionDialog;
import com.briravel.m2m.util.SubscriptionDialog_MembersInjector;
import com.briravel.m2m.web.GsonParser;
import com.briravel.m2m.web.controller.SocketIOController;
import com.briravel.m2m.web.controller.SocketIOController_MembersInjector;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.text.DateFormat;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Needed for the raw Provider casts used throughout, where a builder provider stands in as an
 * injector-factory provider or a model provider stands in as a Provider<ViewModel>.
 */
@SuppressWarnings({"organizeimports", "unchecked"})
public final class DaggerAppComponent implements AppComponent {
  // Unscoped factory, so each get() constructs a new ChannelOverviewModel from the shared
  // UserRepository. The ViewModel map reaches it through bindChannelOverviewModelProvider.
  private Provider<ChannelOverviewModel> channelOverviewModelProvider;

  // Unscoped FragmentLoginModel factory that takes the repository only. Its ViewModel-typed alias
  // in the map is fragmentLoginViewModelProvider.
  private Provider<FragmentLoginModel> fragmentLoginModelProvider;

  // Unscoped factory built from the repository and the shared Show. Every get() yields a new
  // model.
  private Provider<TVFullScreenTVFragmentBaseModel> tVFullScreenTVFragmentBaseModelProvider;

  // VODFragmentModel factory. Together with LiveTVFragmentModel, it is one of only two models that
  // also take the Proxy singleton.
  private Provider<VODFragmentModel> vODFragmentModelProvider;

  // Unscoped factory built from the repository and Show. Its map alias is
  // bindFullscreenFragmentModelProvider.
  private Provider<FullScreenFragmentModel> fullScreenFragmentModelProvider;

  // Provider of the ten-entry map from ViewModel class to model provider. No model is built when
  // the map is built; a model is only constructed when an entry's get() is called.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  // MainActivityModel factory, built from the repository and Show. It is mapped through
  // mainActivityViewModelProvider.
  private Provider<MainActivityModel> mainActivityModelProvider;

  // FullTvGuideFragmentModel factory that needs only the repository.
  private Provider<FullTvGuideFragmentModel> fullTvGuideFragmentModelProvider;

  // The VOD factory widened to Provider<ViewModel> by a raw cast so it fits the map's value type.
  // It is the same object as vODFragmentModelProvider, not a copy.
  private Provider<ViewModel> bindVODFragmentModelProvider;

  // ViewModel-typed alias of liveTVFragmentModelProvider, registered under
  // LiveTVFragmentModel.class in the map.
  private Provider<ViewModel> bindLiveTVFragmentmodelProvider;

  // ViewModel-typed alias used as the ChannelOverviewModel map entry.
  private Provider<ViewModel> bindChannelOverviewModelProvider;

  // ViewModel-typed alias used as the TVFullScreenTVFragmentBaseModel map entry.
  private Provider<ViewModel> bindTVFullScreenTVFragmentBaseModelProvider;

  // Unscoped factory that builds BaseFullTVFragmentModel from the repository alone.
  private Provider<BaseFullTVFragmentModel> baseFullTVFragmentModelProvider;

  // App-wide HTTPController singleton. It is built from the AppModule and the shared DateFormat
  // provider, so the DateFormat field has to be assigned first in initialize.
  private Provider<HTTPController> provideHttpControllerProvider;

  // App-wide Playable singleton. Its only consumer in this component is the Show provider.
  private Provider<Playable> providePlayableProvider;

  // Private, so instances only come from Builder.build, which has already rejected a missing
  // module or application.
  private DaggerAppComponent(Builder builder) {
    // All wiring happens here, once. No dependency object is created yet, because DoubleCheck and
    // the factories defer construction until a get() call.
    initialize(builder);
  }

  // Entry point. Callers chain module(...) and application(...) and then call build(); leaving
  // either out makes build throw IllegalStateException.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Assignments run in dependency order. Each create(...) call receives the current value of a
  // provider field, not the field itself, so a field read before it is assigned would be passed as
  // null and stay null inside that factory.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
      // DateFormat comes first because both the HTTP controller and the user repository take it.
      this.provideDateFormatProvider = DoubleCheck.provider(AppModule_ProvideDateFormatFactory.create(builder.appModule));
      // DoubleCheck caches the first result: the first get() calls the AppModule method, and every
      // later get() returns that same HTTPController.
      this.provideHttpControllerProvider = DoubleCheck.provider(AppModule_ProvideHttpControllerFactory.create(builder.appModule, provideDateFormatProvider));
      // Proxy singleton, consumed by the Show provider and by the VOD and LiveTV model factories.
      this.provideProxyProvider = DoubleCheck.provider(AppModule_ProvideProxyFactory.create(builder.appModule));
    
      this.providePlayableProvider = DoubleCheck.provider(AppModule_ProvidePlayableFactory.create(builder.appModule));
    
      // Anonymous unscoped factory. Every get() returns a brand-new builder, so each LoginActivity
      // instance gets its own subcomponent.
      this.loginActivitySubcomponentBuilderProvider =
          new dagger.internal.Factory<MainActivityModule_ContributeLoginActivity.LoginActivitySubcomponent.Builder>() {
          @Override
          public MainActivityModule_ContributeLoginActivity.LoginActivitySubcomponent.Builder get() {
              return new LoginActivitySubcomponentBuilder();
          }
      };
    
      // The raw cast lets the builder provider stand as a provider of AndroidInjector.Factory. In
      // dagger.android, create(activity) on such a builder seeds it and then calls build().
      this.loginActivityInjectorFactoryProvider =
          (Provider) loginActivitySubcomponentBuilderProvider;
    
      // Builder factory for MainTVActivity. A new builder on each get() means each activity
      // instance gets a subcomponent with its own fragment map.
      this.mainTVActivitySubcomponentBuilderProvider =
          new dagger.internal.Factory<MainActivityModule_ContributeMainTVActivity.MainTVActivitySubcomponent.Builder>() {
          @Override
          public MainActivityModule_ContributeMainTVActivity.MainTVActivitySubcomponent.Builder get() {
              return new MainTVActivitySubcomponentBuilder();
          }
      };
    
      // The same builder provider, typed as an injector-factory provider for the Activity map.
      this.mainTVActivityInjectorFactoryProvider =
          (Provider) mainTVActivitySubcomponentBuilderProvider;
    
      // Builder factory for MainActivity. The subcomponent it leads to captures that one activity
      // for its NavigationController.
      this.mainActivitySubcomponentBuilderProvider =
          new dagger.internal.Factory<MainActivityModule_ContributeMainActivity.MainActivitySubcomponent.Builder>() {
          @Override
          public MainActivityModule_ContributeMainActivity.MainActivitySubcomponent.Builder get() {
              return new MainActivitySubcomponentBuilder();
          }
      };
    
      // Alias used as the MainActivity entry of the Activity map.
      this.mainActivityInjectorFactoryProvider =
          (Provider) mainActivitySubcomponentBuilderProvider;

      // One new SettingsActivitySubcomponent per SettingsActivity, as for the others.
      this.settingsActivitySubcomponentBuilderProvider =
          new dagger.internal.Factory<MainActivityModule_ContributeSettingsActivity.SettingsActivitySubcomponent.Builder>() {
          @Override
          public MainActivityModule_ContributeSettingsActivity.SettingsActivitySubcomponent.Builder get() {
              return new SettingsActivitySubcomponentBuilder();
          }
      };

      // Raw alias of the SettingsActivity builder provider, the fourth entry of the Activity map.
      this.settingsActivityInjectorFactoryProvider =
          (Provider) settingsActivitySubcomponentBuilderProvider;
    
      // Maps each activity class to the provider of its subcomponent builder, with room for the 4
      // entries below. Lookup uses the exact runtime class, so an activity subclass not listed
      // here has no injector even if its parent is listed.
      this.mapOfClassOfAndProviderOfFactoryOfProvider =
          MapProviderFactory
              .<Class<? extends Activity>, AndroidInjector.Factory<? extends Activity>>
                  builder(4)
              .put(LoginActivity.class, ((Provider) loginActivityInjectorFactoryProvider))
              .put(MainTVActivity.class, ((Provider) mainTVActivityInjectorFactoryProvider))
              .put(MainActivity.class, ((Provider) mainActivityInjectorFactoryProvider))
              .put(SettingsActivity.class, ((Provider) settingsActivityInjectorFactoryProvider))
              .build();
    
      // Activity dispatcher over the map above. It is handed to BaseM2MApp and to each
      // MainTVActivity, and no other injector receives it. It is not wrapped in DoubleCheck, so no
      // dispatcher instance is cached at this level.
      this.dispatchingAndroidInjectorProvider =
          DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);
    
      // SocketIOController singleton shared by the app, the dialogs, the drawer adapter, the token
      // controller and most fragment injectors, so all of them see one instance.
      this.socketIOControllerProvider =
          DoubleCheck.provider(AppModule_SocketIOControllerFactory.create(builder.appModule));
    
      // Channels DAO singleton. The user repository reads it, and it is also injected into
      // BaseM2MApp.
      this.provideChannelsDAOProvider =
          DoubleCheck.provider(AppModule_ProvideChannelsDAOFactory.create(builder.appModule));
    
      // Executor singleton, used only by the user repository.
      this.provideExecutorProvider =
          DoubleCheck.provider(AppModule_ProvideExecutorFactory.create(builder.appModule));
    
      // EpgHelper singleton, shared by the user repository, the channel drawer fragments and both
      // full-screen TV fragment types.
      this.provideDateHelperProvider =
          DoubleCheck.provider(AppModule_ProvideDateHelperFactory.create(builder.appModule));
    
      // The BaseM2MApp instance is obtained from AppModule. It is assigned before
      // SharedPreferences, whose factory is given this provider.
      this.provideBaseM2MAppProvider =
          DoubleCheck.provider(AppModule_ProvideBaseM2MAppFactory.create(builder.appModule));
    
      // SharedPreferences singleton. Its factory receives the app provider rather than the app
      // object, so the app is only obtained when preferences are first requested.
      this.provideSharedPreferencesProvider =
          DoubleCheck.provider(
              AppModule_ProvideSharedPreferencesFactory.create(
                  builder.appModule, provideBaseM2MAppProvider));
    
      // State singleton, used only by the user repository.
      this.provideStateProvider =
          DoubleCheck.provider(AppModule_ProvideStateFactory.create(builder.appModule));
    
      // WebSocketImpl singleton, used only by the user repository.
      this.provideWebSocketProvider =
          DoubleCheck.provider(AppModule_ProvideWebSocketFactory.create(builder.appModule));
    
      // UserRepository singleton with eight dependencies, all assigned above, which is why this
      // call comes after them. One repository instance backs every ViewModel, the media service,
      // the subscription dialog, the authenticator and the app.
      this.provideUserRepositoryProvider =
          DoubleCheck.provider(
              AppModule_ProvideUserRepositoryFactory.create(
                  builder.appModule,
                  provideHttpControllerProvider,
                  provideChannelsDAOProvider,
                  provideExecutorProvider,
                  provideDateFormatProvider,
                  provideDateHelperProvider,
                  provideSharedPreferencesProvider,
                  provideStateProvider,
                  provideWebSocketProvider));
    
      // Injector for the application object. It gets the Activity dispatcher together with the
      // socket controller, HTTP controller, repository and DAO providers.
      this.baseM2MAppMembersInjector =
          BaseM2MApp_MembersInjector.create(
              dispatchingAndroidInjectorProvider,
              socketIOControllerProvider,
              provideHttpControllerProvider,
              provideUserRepositoryProvider,
              provideChannelsDAOProvider);
    
      // The Authenticator gets the same HTTP controller, socket controller and repository
      // instances as every other consumer.
      this.authenticatorMembersInjector =
          Authenticator_MembersInjector.create(
              provideHttpControllerProvider, socketIOControllerProvider, provideUserRepositoryProvider);
    
      // Members injectors are built once here and reused. Each inject(...) call below fills a new
      // target from the same singletons.
      this.syncAdapterMembersInjector =
          SyncAdapter_MembersInjector.create(
              provideHttpControllerProvider, provideDateFormatProvider, provideBaseM2MAppProvider);
    
      // The channel drawer adapter needs only the socket controller.
      this.channelDrawerAdapterMembersInjector =
          ChannelDrawerAdapter_MembersInjector.create(socketIOControllerProvider);
    
      // The token controller likewise needs only the socket controller.
      this.tokenControllerMembersInjector =
          TokenController_MembersInjector.create(socketIOControllerProvider);
    
      // BuyStreamDialog and PurchaseChannelDialog take the same pair, the HTTP controller and the
      // socket controller.
      this.buyStreamDialogMembersInjector =
          BuyStreamDialog_MembersInjector.create(
              provideHttpControllerProvider, socketIOControllerProvider);
    
      // ProgramDialog receives the socket controller alone.
      this.programDialogMembersInjector =
          ProgramDialog_MembersInjector.create(socketIOControllerProvider);
    
      this.purchaseChannelDialogMembersInjector =
          PurchaseChannelDialog_MembersInjector.create(
              provideHttpControllerProvider, socketIOControllerProvider);
    
      // GsonParser singleton. The SocketIOController members injector is its only consumer.
      this.provideGsonParserProvider =
          DoubleCheck.provider(AppModule_ProvideGsonParserFactory.create(builder.appModule));
    
      // A SocketIOController gets its parser through inject(SocketIOController), a path separate
      // from socketIOControllerProvider above.
      this.socketIOControllerMembersInjector =
          SocketIOController_MembersInjector.create(provideGsonParserProvider);
    
      // MediaPlayerService is filled with the repository only.
      this.mediaPlayerServiceMembersInjector = MediaPlayerService_MembersInjector.create(
              provideUserRepositoryProvider);
    
      // LoginAccountManagerCallback and LoginHelper each receive just the app object.
      this.loginAccountManagerCallbackMembersInjector =
              LoginAccountManagerCallback_MembersInjector.create(provideBaseM2MAppProvider);
    
      this.loginHelperMembersInjector = LoginHelper_MembersInjector.create(provideBaseM2MAppProvider);
    
      // Handler singleton. It reaches SubscriptionDialog, FragmentLogin, both full-screen TV
      // fragment types and MainActivity.
      this.provideMainHandlerProvider =
          DoubleCheck.provider(AppModule_ProvideMainHandlerFactory.create(builder.appModule));
    
      // SubscriptionDialog pairs the repository with the shared Handler.
      this.subscriptionDialogMembersInjector =
          SubscriptionDialog_MembersInjector.create(
              provideUserRepositoryProvider, provideMainHandlerProvider);
    
      // ForgotPasswordDialog needs only the HTTP controller.
      this.forgotPasswordDialogMembersInjector =
          ForgotPasswordDialog_MembersInjector.create(provideHttpControllerProvider);
    
      // JobManager singleton, shared by MyJobService, WorkspaceFragment and MainActivity.
      this.provideJobManagerProvider =
          DoubleCheck.provider(AppModule_ProvideJobManagerFactory.create(builder.appModule));
    
      // MyJobService gets the shared JobManager.
      this.myJobServiceMembersInjector =
              MyJobService_MembersInjector.create(provideJobManagerProvider);
    
      // Show singleton built from Playable and Proxy, so both must be assigned above. Every model
      // factory that takes a Show gets this same instance.
      this.provideShowProvider =
          DoubleCheck.provider(
              AppModule_ProvideShowFactory.create(
                  builder.appModule, providePlayableProvider, provideProxyProvider));
    
      // Model factories take a noOp members injector, so a constructed model gets no field
      // injection afterwards and all its inputs come through the constructor. None is scoped, so
      // each get() builds a new VODFragmentModel.
      this.vODFragmentModelProvider =
          VODFragmentModel_Factory.create(
              MembersInjectors.<VODFragmentModel>noOp(),
              provideUserRepositoryProvider,
              provideShowProvider,
              provideProxyProvider);
    
      // The raw cast only changes the static type. Both fields hold the same object, so either
      // get() builds the same kind of model.
      this.bindVODFragmentModelProvider = (Provider) vODFragmentModelProvider;
    
      // FullScreenFragmentModel takes the repository and Show, but no Proxy.
      this.fullScreenFragmentModelProvider =
          FullScreenFragmentModel_Factory.create(
              MembersInjectors.<FullScreenFragmentModel>noOp(),
              provideUserRepositoryProvider,
              provideShowProvider);
    
      // Map entry for FullScreenFragmentModel.
      this.bindFullscreenFragmentModelProvider = (Provider) fullScreenFragmentModelProvider;
    
      // ChannelOverviewModel needs only the repository.
      this.channelOverviewModelProvider =
          ChannelOverviewModel_Factory.create(
              MembersInjectors.<ChannelOverviewModel>noOp(), provideUserRepositoryProvider);
    
      this.bindChannelOverviewModelProvider = (Provider) channelOverviewModelProvider;
    
      // BasePhoneTabletModel takes the repository and Show.
      this.basePhoneTabletModelProvider =
          BasePhoneTabletModel_Factory.create(
              MembersInjectors.<BasePhoneTabletModel>noOp(),
              provideUserRepositoryProvider,
              provideShowProvider);
    
      // This alias is registered under BasePhoneTabletModel.class. The map key, not the field
      // name, decides which model a lookup returns.
      this.bindBaseDashboardActivityModelProvider = (Provider) basePhoneTabletModelProvider;
    
      // BaseFullTVFragmentModel is built from the repository alone.
      this.baseFullTVFragmentModelProvider =
          BaseFullTVFragmentModel_Factory.create(
              MembersInjectors.<BaseFullTVFragmentModel>noOp(), provideUserRepositoryProvider);
    
      this.bindBaseFullTVFragmentModelProvider = (Provider) baseFullTVFragmentModelProvider;
    
      // LiveTVFragmentModel takes the same three inputs as the VOD model: repository, Show and
      // Proxy.
      this.liveTVFragmentModelProvider =
          LiveTVFragmentModel_Factory.create(
              MembersInjectors.<LiveTVFragmentModel>noOp(),
              provideUserRepositoryProvider,
              provideShowProvider,
              provideProxyProvider);
    
      this.bindLiveTVFragmentmodelProvider = (Provider) liveTVFragmentModelProvider;
    
      // FullTvGuideFragmentModel needs only the repository.
      this.fullTvGuideFragmentModelProvider =
          FullTvGuideFragmentModel_Factory.create(
              MembersInjectors.<FullTvGuideFragmentModel>noOp(), provideUserRepositoryProvider);
    
      this.bindFullTvGuideFragmentModelProvider = (Provider) fullTvGuideFragmentModelProvider;
    
      // TVFullScreenTVFragmentBaseModel takes the repository and Show.
      this.tVFullScreenTVFragmentBaseModelProvider =
          TVFullScreenTVFragmentBaseModel_Factory.create(
              MembersInjectors.<TVFullScreenTVFragmentBaseModel>noOp(),
              provideUserRepositoryProvider,
              provideShowProvider);
    
      this.bindTVFullScreenTVFragmentBaseModelProvider = (Provider) tVFullScreenTVFragmentBaseModelProvider;
    
      // FragmentLoginModel needs only the repository.
      this.fragmentLoginModelProvider =
          FragmentLoginModel_Factory.create(
              MembersInjectors.<FragmentLoginModel>noOp(), provideUserRepositoryProvider);
    
      // Alias registered under FragmentLoginModel.class.
      this.fragmentLoginViewModelProvider = (Provider) fragmentLoginModelProvider;
    
      // MainActivityModel takes the repository and Show.
      this.mainActivityModelProvider =
          MainActivityModel_Factory.create(
              MembersInjectors.<MainActivityModel>noOp(),
              provideUserRepositoryProvider,
              provideShowProvider);
    
      // Alias registered under MainActivityModel.class.
      this.mainActivityViewModelProvider = (Provider) mainActivityModelProvider;
    
      // Ten entries, one per model class, with the expected size set to match. Adding a model
      // takes a factory, an alias and a put here. Keys are exact classes, so a subclass of a
      // listed model has no entry of its own.
      this.mapOfClassOfAndProviderOfViewModelProvider =
          MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(10)
              .put(VODFragmentModel.class, bindVODFragmentModelProvider)
              .put(FullScreenFragmentModel.class, bindFullscreenFragmentModelProvider)
              .put(ChannelOverviewModel.class, bindChannelOverviewModelProvider)
              .put(BasePhoneTabletModel.class, bindBaseDashboardActivityModelProvider)
              .put(BaseFullTVFragmentModel.class, bindBaseFullTVFragmentModelProvider)
              .put(LiveTVFragmentModel.class, bindLiveTVFragmentmodelProvider)
              .put(FullTvGuideFragmentModel.class, bindFullTvGuideFragmentModelProvider)
              .put(TVFullScreenTVFragmentBaseModel.class, bindTVFullScreenTVFragmentBaseModelProvider)
              .put(FragmentLoginModel.class, fragmentLoginViewModelProvider)
              .put(MainActivityModel.class, mainActivityViewModelProvider)
              .build();
    
      // The one scoped object layered over the unscoped models: a single M2MViewModelFactory holds
      // the map provider, while each model request still constructs a new model. It must come last
      // because it takes the map assigned just above. Subcomponents read this field only when they
      // are built, after initialize has returned.
      this.m2MViewModelFactoryProvider =
          DoubleCheck.provider(
              M2MViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  // Each inject method forwards to a members injector built in initialize. The target is created
  // elsewhere, and only its injectable members are filled.
  @Override
  public void inject(BaseM2MApp baseM2MApp) {
    baseM2MAppMembersInjector.injectMembers(baseM2MApp);
  }

  // The Authenticator is filled from the shared HTTP, socket and repository providers.
  @Override
  public void inject(Authenticator authenticator) {
    authenticatorMembersInjector.injectMembers(authenticator);
  }

  // SyncAdapter is filled with the HTTP controller, the DateFormat and the app object.
  @Override
  public void inject(SyncAdapter syncAdapter) {
    syncAdapterMembersInjector.injectMembers(syncAdapter);
  }

  // The drawer adapter is filled with the socket controller.
  @Override
  public void inject(ChannelDrawerAdapter channelDrawerAdapter) {
    channelDrawerAdapterMembersInjector.injectMembers(channelDrawerAdapter);
  }

  // TokenController is filled with the socket controller.
  @Override
  public void inject(TokenController tokenController) {
    tokenControllerMembersInjector.injectMembers(tokenController);
  }

  // The dialog's two fields come from the HTTP and socket singletons.
  @Override
  public void inject(BuyStreamDialog buyStreamDialog) {
    buyStreamDialogMembersInjector.injectMembers(buyStreamDialog);
  }

  @Override
  public void inject(ProgramDialog programDialog) {
    programDialogMembersInjector.injectMembers(programDialog);
  }

  @Override
  public void inject(PurchaseChannelDialog purchaseChannelDialog) {
    purchaseChannelDialogMembersInjector.injectMembers(purchaseChannelDialog);
  }

  // Gives a SocketIOController its GsonParser.
  @Override
  public void inject(SocketIOController socketIOController) {
    socketIOControllerMembersInjector.injectMembers(socketIOController);
  }

  // Sets the repository on the service.
  @Override
  public void inject(MediaPlayerService mediaPlayerService) {
    mediaPlayerServiceMembersInjector.injectMembers(mediaPlayerService);
  }

  // No members are injected: the noOp injector leaves the Show unchanged. The Show used by the
  // models comes from provideShowProvider instead.
  @Override
  public void inject(Show show) {
    MembersInjectors.<Show>noOp().injectMembers(show);
  }

    // Sets the app object on the callback.
    @Override
    public void inject(LoginAccountManagerCallback loginAccountManagerCallback) {
        loginAccountManagerCallbackMembersInjector.injectMembers(loginAccountManagerCallback);
    }

    @Override
    public void inject(LoginHelper loginHelper) {
        loginHelperMembersInjector.injectMembers(loginHelper);
    }

    // Sets the repository and Handler on the dialog.
    @Override
    public void inject(SubscriptionDialog subscriptionDialog) {
        subscriptionDialogMembersInjector.injectMembers(subscriptionDialog);
    }

    @Override
    public void inject(ForgotPasswordDialog forgotPasswordDialog) {
        forgotPasswordDialogMembersInjector.injectMembers(forgotPasswordDialog);
    }

    // Sets the JobManager on the service.
    @Override
    public void inject(MyJobService jobService) {
        myJobServiceMembersInjector.injectMembers(jobService);
    }

    // Like inject(Show), this uses a noOp injector and leaves the TurnOffJob unchanged.
    @Override
    public void inject(TurnOffJob turnOffJob) {
        MembersInjectors.<TurnOffJob>noOp().injectMembers(turnOffJob);
    }

    // Holds no providers, and its inject uses a noOp injector, so a LoginActivity passing through
    // the Activity dispatcher gets no fields set.
    private final class LoginActivitySubcomponentImpl
      implements MainActivityModule_ContributeLoginActivity.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(LoginActivity activity) {
        MembersInjectors.<LoginActivity>noOp().injectMembers(activity);
    }
  }

  // Graph for one MainTVActivity, built fresh by the Activity dispatcher for each instance. It
  // owns a nine-entry Fragment map whose builder and subcomponent classes are nested here and read
  // the app-level singletons through DaggerAppComponent.this.
  private final class MainTVActivitySubcomponentImpl
      implements MainActivityModule_ContributeMainTVActivity.MainTVActivitySubcomponent {
    /**
     * Assigned last in initialize, because it needs this subcomponent's fragment dispatcher.
     */
    private MembersInjector<MainTVActivity> mainTVActivityMembersInjector;

    /**
     * Unscoped builder providers, one per fragment class. Each is stored again below under a raw
     * injector-factory type.
     */
    private Provider<FragmentBuildersModule_ContributeChannelDrawerFragment.ChannelDrawerFragmentSubcomponent.Builder>
        channelDrawerFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeLogin.FragmentLoginSubcomponent.Builder>
        fragmentLoginSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeFullTvGuideFragment.FullTvGuideFragmentSubcomponent.Builder>
        fullTvGuideFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent.Builder>
        generalSettingsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.Builder>
        loginFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeTvFullScreenTvFragmentBase.TVFullScreenTVFragmentBaseSubcomponent.Builder>
        tVFullScreenTVFragmentBaseSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeTvFullScreenTvFragment.TVFullScreenTVFragmentSubcomponent.Builder>
        tVFullScreenTVFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeTvLoginFragment.TvLoginFragmentSubcomponent.Builder>
        tvLoginFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeWorkspaceFragment.WorkspaceFragmentSubcomponent.Builder>
        workspaceFragmentSubcomponentBuilderProvider;

    /**
     * Inside this class the bare name refers to this Fragment map. The outer Activity map would
     * need the DaggerAppComponent.this qualifier.
     */
    private Provider<Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>>
        mapOfClassOfAndProviderOfFactoryOfProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>>
        channelDrawerFragmentInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>>
        fullTvGuideFragmentInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>>
        generalSettingsFragmentInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>>
            tVFullScreenTVFragmentBaseInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>> tVFullScreenTVFragmentInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>> tvLoginFragmentInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>> loginFragmentInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>> fragmentLoginInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>> workspaceFragmentInjectorFactoryProvider;

    /**
     * Fragment dispatcher for this activity. MainTVActivity's injector receives it alongside the
     * outer Activity dispatcher of the same name.
     */
    private Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    /**
     * The seeded builder is only used to reach initialize.
     */
    private MainTVActivitySubcomponentImpl(MainTVActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Each builder provider is assigned before its raw alias, and every alias before the map,
     * because the map stores the alias values present when it is built.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainTVActivitySubcomponentBuilder builder) {
      // Every get() makes a new builder, so each ChannelDrawerFragment instance gets a new
      // subcomponent.
      this.channelDrawerFragmentSubcomponentBuilderProvider =
          new dagger.internal.Factory<FragmentBuildersModule_ContributeChannelDrawerFragment.ChannelDrawerFragmentSubcomponent.Builder>() {
              @Override
              public FragmentBuildersModule_ContributeChannelDrawerFragment.ChannelDrawerFragmentSubcomponent.Builder get() {
                return new ChannelDrawerFragmentSubcomponentBuilder();
              }
            };

      this.channelDrawerFragmentInjectorFactoryProvider =
          (Provider) channelDrawerFragmentSubcomponentBuilderProvider;

      // Builder factory for FullTvGuideFragment, one builder per get().
      this.fullTvGuideFragmentSubcomponentBuilderProvider =
          new dagger.internal.Factory<FragmentBuildersModule_ContributeFullTvGuideFragment.FullTvGuideFragmentSubcomponent.Builder>() {
              @Override
              public FragmentBuildersModule_ContributeFullTvGuideFragment.FullTvGuideFragmentSubcomponent.Builder get() {
                return new FullTvGuideFragmentSubcomponentBuilder();
              }
            };

      this.fullTvGuideFragmentInjectorFactoryProvider =
          (Provider) fullTvGuideFragmentSubcomponentBuilderProvider;

      // Builder factory for FragmentLogin.
      this.fragmentLoginSubcomponentBuilderProvider =
          new dagger.internal.Factory<FragmentBuildersModule_ContributeLogin.FragmentLoginSubcomponent.Builder>() {
              @Override
              public FragmentBuildersModule_ContributeLogin.FragmentLoginSubcomponent.Builder get() {
                return new FragmentLoginSubcomponentBuilder();
              }
            };

      this.fragmentLoginInjectorFactoryProvider = (Provider) fragmentLoginSubcomponentBuilderProvider;

      // Builder factory for GeneralSettingsFragment, resolving to this class's own nested builder.
      this.generalSettingsFragmentSubcomponentBuilderProvider =
          new dagger.internal.Factory<FragmentBuildersModule_ContributeGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent.Builder>() {
              @Override
              public FragmentBuildersModule_ContributeGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent.Builder get() {
                return new GeneralSettingsFragmentSubcomponentBuilder();
              }
            };

      this.generalSettingsFragmentInjectorFactoryProvider =
          (Provider) generalSettingsFragmentSubcomponentBuilderProvider;

      // Builder factory for LoginFragment.
      this.loginFragmentSubcomponentBuilderProvider =
          new dagger.internal.Factory<FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.Builder>() {
              @Override
              public FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.Builder get() {
                return new LoginFragmentSubcomponentBuilder();
              }
            };

      this.loginFragmentInjectorFactoryProvider = (Provider) loginFragmentSubcomponentBuilderProvider;

      // Builder factory for TVFullScreenTVFragmentBase.
      this.tVFullScreenTVFragmentBaseSubcomponentBuilderProvider =
              new dagger.internal.Factory<FragmentBuildersModule_ContributeTvFullScreenTvFragmentBase.TVFullScreenTVFragmentBaseSubcomponent.Builder>() {
                  @Override
                  public FragmentBuildersModule_ContributeTvFullScreenTvFragmentBase.TVFullScreenTVFragmentBaseSubcomponent.Builder get() {
                      return new TVFullScreenTVFragmentBaseSubcomponentBuilder();
                  }
              };

      this.tVFullScreenTVFragmentBaseInjectorFactoryProvider =
              (Provider) tVFullScreenTVFragmentBaseSubcomponentBuilderProvider;

      // Builder factory for TVFullScreenTVFragment, kept apart from the base-type builder.
      this.tVFullScreenTVFragmentSubcomponentBuilderProvider =
              new dagger.internal.Factory<FragmentBuildersModule_ContributeTvFullScreenTvFragment.TVFullScreenTVFragmentSubcomponent.Builder>() {
                  @Override
                  public FragmentBuildersModule_ContributeTvFullScreenTvFragment.TVFullScreenTVFragmentSubcomponent.Builder get() {
                      return new TVFullScreenTVFragmentSubcomponentBuilder();
                  }
              };

      this.tVFullScreenTVFragmentInjectorFactoryProvider =
              (Provider) tVFullScreenTVFragmentSubcomponentBuilderProvider;

      // Builder factory for TvLoginFragment.
      this.tvLoginFragmentSubcomponentBuilderProvider =
              new dagger.internal.Factory<FragmentBuildersModule_ContributeTvLoginFragment.TvLoginFragmentSubcomponent.Builder>() {
                  @Override
                  public FragmentBuildersModule_ContributeTvLoginFragment.TvLoginFragmentSubcomponent.Builder get() {
                      return new TvLoginFragmentSubcomponentBuilder();
                  }
              };

      this.tvLoginFragmentInjectorFactoryProvider =
              (Provider) tvLoginFragmentSubcomponentBuilderProvider;

      // Builder factory for WorkspaceFragment.
      this.workspaceFragmentSubcomponentBuilderProvider =
          new dagger.internal.Factory<FragmentBuildersModule_ContributeWorkspaceFragment.WorkspaceFragmentSubcomponent.Builder>() {
              @Override
              public FragmentBuildersModule_ContributeWorkspaceFragment.WorkspaceFragmentSubcomponent.Builder get() {
                return new WorkspaceFragmentSubcomponentBuilder();
              }
            };

      this.workspaceFragmentInjectorFactoryProvider =
          (Provider) workspaceFragmentSubcomponentBuilderProvider;

      // Nine entries, one per fragment class. Keys are exact classes, so
      // TVFullScreenTVFragmentBase and TVFullScreenTVFragment each need their own entry, and each
      // gets its own subcomponent.
      this.mapOfClassOfAndProviderOfFactoryOfProvider =
          MapProviderFactory
              .<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>builder(9)
              .put(FullTvGuideFragment.class, ((Provider) fullTvGuideFragmentInjectorFactoryProvider))
              .put(GeneralSettingsFragment.class, ((Provider) generalSettingsFragmentInjectorFactoryProvider))
              .put(TVFullScreenTVFragmentBase.class, ((Provider) tVFullScreenTVFragmentBaseInjectorFactoryProvider))
              .put(TVFullScreenTVFragment.class, ((Provider) tVFullScreenTVFragmentInjectorFactoryProvider))
              .put(TvLoginFragment.class, ((Provider) tvLoginFragmentInjectorFactoryProvider))
              .put(LoginFragment.class, ((Provider) loginFragmentInjectorFactoryProvider))
              .put(ChannelDrawerFragment.class, ((Provider) channelDrawerFragmentInjectorFactoryProvider))
              .put(FragmentLogin.class, ((Provider) fragmentLoginInjectorFactoryProvider))
              .put(WorkspaceFragment.class, ((Provider) workspaceFragmentInjectorFactoryProvider))
              .build();

      // The Fragment dispatcher over this activity's map.
      this.dispatchingAndroidInjectorProvider =
          DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);

      // Argument positions follow MainTVActivity_MembersInjector.create. The qualified provider is
      // the app-level Activity dispatcher, the unqualified one is this subcomponent's Fragment
      // dispatcher.
      this.mainTVActivityMembersInjector =
          MainTVActivity_MembersInjector.create(
                  DaggerAppComponent.this.dispatchingAndroidInjectorProvider,
                  dispatchingAndroidInjectorProvider,
                  DaggerAppComponent.this.socketIOControllerProvider,
                  DaggerAppComponent.this.provideBaseM2MAppProvider);
    }

    @Override
    public void inject(MainTVActivity activity) {
      mainTVActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Contract: seedInstance comes first (the dispatcher's create does this), then build. Building
     * without a seed throws IllegalStateException with a message such as
     * "com.briravel.m2m.navigation.ChannelDrawerFragment must be set". A null seed fails earlier
     * with the NullPointerException from checkNotNull.
     */
    private final class ChannelDrawerFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeChannelDrawerFragment
                  .ChannelDrawerFragmentSubcomponent.Builder {
      private ChannelDrawerFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeChannelDrawerFragment.ChannelDrawerFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ChannelDrawerFragment.class.getCanonicalName() + " must be set");
        }
        return new ChannelDrawerFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ChannelDrawerFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Same seed-then-build contract. The provider hands out a new builder on each get(), so
     * seeding one fragment never touches another's builder.
     */
    private final class FullTvGuideFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeFullTvGuideFragment
            .FullTvGuideFragmentSubcomponent.Builder {
      private FullTvGuideFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeFullTvGuideFragment.FullTvGuideFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              FullTvGuideFragment.class.getCanonicalName() + " must be set");
        }
        return new FullTvGuideFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FullTvGuideFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for FragmentLogin. A missing seed makes build throw IllegalStateException naming
     * FragmentLogin's canonical class name.
     */
    private final class FragmentLoginSubcomponentBuilder
        extends FragmentBuildersModule_ContributeLogin.FragmentLoginSubcomponent.Builder {
      private FragmentLogin seedInstance;

      @Override
      public FragmentBuildersModule_ContributeLogin.FragmentLoginSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              FragmentLogin.class.getCanonicalName() + " must be set");
        }
        return new FragmentLoginSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FragmentLogin login) {
        this.seedInstance = Preconditions.checkNotNull(login);
      }
    }

    /**
     * Builder for GeneralSettingsFragment within the MainTVActivity graph.
     */
    private final class GeneralSettingsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeGeneralSettingsFragment
            .GeneralSettingsFragmentSubcomponent.Builder {
      private GeneralSettingsFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeGeneralSettingsFragment
              .GeneralSettingsFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              GeneralSettingsFragment.class.getCanonicalName() + " must be set");
        }
        return new GeneralSettingsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(GeneralSettingsFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for LoginFragment. A null argument to seedInstance throws immediately, so build only
     * sees null when seedInstance was never called.
     */
    private final class LoginFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.Builder {
      private LoginFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              LoginFragment.class.getCanonicalName() + " must be set");
        }
        return new LoginFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(LoginFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for the base full-screen fragment type.
     */
    private final class TVFullScreenTVFragmentBaseSubcomponentBuilder
            extends FragmentBuildersModule_ContributeTvFullScreenTvFragmentBase.TVFullScreenTVFragmentBaseSubcomponent.Builder {
        private TVFullScreenTVFragmentBase seedInstance;

        @Override
        public FragmentBuildersModule_ContributeTvFullScreenTvFragmentBase.TVFullScreenTVFragmentBaseSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        TVFullScreenTVFragmentBase.class.getCanonicalName() + " must be set");
            }
            return new TVFullScreenTVFragmentBaseSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(TVFullScreenTVFragmentBase base) {
            this.seedInstance = Preconditions.checkNotNull(base);
        }
    }

    /**
     * Builder for TVFullScreenTVFragment, separate from the base-type builder above.
     */
    private final class TVFullScreenTVFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeTvFullScreenTvFragment.TVFullScreenTVFragmentSubcomponent.Builder {
        private TVFullScreenTVFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeTvFullScreenTvFragment.TVFullScreenTVFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        TVFullScreenTVFragment.class.getCanonicalName() + " must be set");
            }
            return new TVFullScreenTVFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(TVFullScreenTVFragment fragment) {
            this.seedInstance = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Builder for TvLoginFragment, following the same null checks.
     */
    private final class TvLoginFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeTvLoginFragment.TvLoginFragmentSubcomponent.Builder {
        private TvLoginFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeTvLoginFragment.TvLoginFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        TvLoginFragment.class.getCanonicalName() + " must be set");
            }
            return new TvLoginFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(TvLoginFragment fragment) {
            this.seedInstance = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Builder for WorkspaceFragment.
     */
    private final class WorkspaceFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeWorkspaceFragment.WorkspaceFragmentSubcomponent.Builder {
      private WorkspaceFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeWorkspaceFragment.WorkspaceFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
                  WorkspaceFragment.class.getCanonicalName() + " must be set");
        }
        return new WorkspaceFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(WorkspaceFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * ChannelDrawerFragment graph, which needs only the ViewModel factory and EpgHelper. Both are
     * app-level singletons, so every drawer fragment shares them.
     */
    private final class ChannelDrawerFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeChannelDrawerFragment
                    .ChannelDrawerFragmentSubcomponent {
      private MembersInjector<ChannelDrawerFragment> channelDrawerFragmentMembersInjector;

      private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

      private ChannelDrawerFragmentSubcomponentImpl(ChannelDrawerFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ChannelDrawerFragmentSubcomponentBuilder builder) {
        // The raw cast exposes the singleton M2MViewModelFactory provider as a
        // Provider<ViewModelProvider.Factory>. DaggerAppComponent.this reaches the top component
        // from two nesting levels down.
        this.bindViewModelFactoryProvider = (Provider) DaggerAppComponent.this.m2MViewModelFactoryProvider;

        this.channelDrawerFragmentMembersInjector =
            ChannelDrawerFragment_MembersInjector.create(
                bindViewModelFactoryProvider, DaggerAppComponent.this.provideDateHelperProvider);
      }

      @Override
      public void inject(ChannelDrawerFragment fragment) {
        channelDrawerFragmentMembersInjector.injectMembers(fragment);
      }
    }

    /**
     * FullTvGuideFragment graph: the socket controller plus the ViewModel factory.
     */
    private final class FullTvGuideFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeFullTvGuideFragment
                    .FullTvGuideFragmentSubcomponent {
      private MembersInjector<FullTvGuideFragment> fullTvGuideFragmentMembersInjector;

      private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

      private FullTvGuideFragmentSubcomponentImpl(FullTvGuideFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final FullTvGuideFragmentSubcomponentBuilder builder) {
        this.bindViewModelFactoryProvider = (Provider) DaggerAppComponent.this.m2MViewModelFactoryProvider;

        this.fullTvGuideFragmentMembersInjector =
            FullTvGuideFragment_MembersInjector.create(
                DaggerAppComponent.this.socketIOControllerProvider, bindViewModelFactoryProvider);
      }

      @Override
      public void inject(FullTvGuideFragment fragment) {
        fullTvGuideFragmentMembersInjector.injectMembers(fragment);
      }
    }

    /**
     * FragmentLogin graph. It passes the M2MViewModelFactory provider without the raw-cast alias
     * the other fragments use, plus the Handler.
     */
    private final class FragmentLoginSubcomponentImpl
        implements FragmentBuildersModule_ContributeLogin.FragmentLoginSubcomponent {
      private MembersInjector<FragmentLogin> fragmentLoginMembersInjector;

      private FragmentLoginSubcomponentImpl(FragmentLoginSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final FragmentLoginSubcomponentBuilder builder) {
        this.fragmentLoginMembersInjector =
            FragmentLogin_MembersInjector.create(
                    DaggerAppComponent.this.m2MViewModelFactoryProvider,
                    DaggerAppComponent.this.provideMainHandlerProvider);
      }

      @Override
      public void inject(FragmentLogin login) {
        fragmentLoginMembersInjector.injectMembers(login);
      }
    }

    /**
     * GeneralSettingsFragment graph, which needs only the socket controller.
     */
    private final class GeneralSettingsFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeGeneralSettingsFragment
                    .GeneralSettingsFragmentSubcomponent {
      private MembersInjector<GeneralSettingsFragment> generalSettingsFragmentMembersInjector;

      private GeneralSettingsFragmentSubcomponentImpl(
          GeneralSettingsFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final GeneralSettingsFragmentSubcomponentBuilder builder) {
        this.generalSettingsFragmentMembersInjector =
            GeneralSettingsFragment_MembersInjector.create(
                DaggerAppComponent.this.socketIOControllerProvider);
      }

      @Override
      public void inject(GeneralSettingsFragment fragment) {
        generalSettingsFragmentMembersInjector.injectMembers(fragment);
      }
    }

    /**
     * LoginFragment graph: the socket controller and the app object.
     */
    private final class LoginFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent {
      private MembersInjector<LoginFragment> loginFragmentMembersInjector;

      private LoginFragmentSubcomponentImpl(LoginFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final LoginFragmentSubcomponentBuilder builder) {
        this.loginFragmentMembersInjector =
            LoginFragment_MembersInjector.create(
                DaggerAppComponent.this.socketIOControllerProvider,
                DaggerAppComponent.this.provideBaseM2MAppProvider);
      }

      @Override
      public void inject(LoginFragment fragment) {
        loginFragmentMembersInjector.injectMembers(fragment);
      }
    }

    /**
     * Five dependencies, whose order must match TVFullScreenTVFragmentBase_MembersInjector.create.
     */
    private final class TVFullScreenTVFragmentBaseSubcomponentImpl
            implements FragmentBuildersModule_ContributeTvFullScreenTvFragmentBase.TVFullScreenTVFragmentBaseSubcomponent {
        private MembersInjector<TVFullScreenTVFragmentBase> tVFullScreenTVFragmentBaseMembersInjector;
        private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

        private TVFullScreenTVFragmentBaseSubcomponentImpl(
                TVFullScreenTVFragmentBaseSubcomponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final TVFullScreenTVFragmentBaseSubcomponentBuilder builder) {
            this.bindViewModelFactoryProvider = (Provider) DaggerAppComponent.this.m2MViewModelFactoryProvider;

            this.tVFullScreenTVFragmentBaseMembersInjector =
                    TVFullScreenTVFragmentBase_MembersInjector.create(
                            DaggerAppComponent.this.socketIOControllerProvider,
                            bindViewModelFactoryProvider,
                            DaggerAppComponent.this.provideDateHelperProvider,
                            DaggerAppComponent.this.provideBaseM2MAppProvider,
                            DaggerAppComponent.this.provideMainHandlerProvider);
        }

        @Override
        public void inject(TVFullScreenTVFragmentBase base) {
            tVFullScreenTVFragmentBaseMembersInjector.injectMembers(base);
        }
    }

    /**
     * Same five providers in the same order as the base type, but with its own members injector
     * and its own map entry.
     */
    private final class TVFullScreenTVFragmentSubcomponentImpl
            implements FragmentBuildersModule_ContributeTvFullScreenTvFragment.TVFullScreenTVFragmentSubcomponent {
        private MembersInjector<TVFullScreenTVFragment> tVFullScreenTVFragmentMembersInjector;
        private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

        private TVFullScreenTVFragmentSubcomponentImpl(
                TVFullScreenTVFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final TVFullScreenTVFragmentSubcomponentBuilder builder) {
            this.bindViewModelFactoryProvider = (Provider) DaggerAppComponent.this.m2MViewModelFactoryProvider;

            this.tVFullScreenTVFragmentMembersInjector =
                    TVFullScreenTVFragment_MembersInjector.create(
                            DaggerAppComponent.this.socketIOControllerProvider,
                            bindViewModelFactoryProvider,
                            DaggerAppComponent.this.provideDateHelperProvider,
                            DaggerAppComponent.this.provideBaseM2MAppProvider,
                            DaggerAppComponent.this.provideMainHandlerProvider);
        }

        @Override
        public void inject(TVFullScreenTVFragment fragment) {
            tVFullScreenTVFragmentMembersInjector.injectMembers(fragment);
        }
    }

    /**
     * TvLoginFragment takes the same two inputs as LoginFragment.
     */
    private final class TvLoginFragmentSubcomponentImpl
            implements FragmentBuildersModule_ContributeTvLoginFragment.TvLoginFragmentSubcomponent {
        private MembersInjector<TvLoginFragment> tvLoginFragmentMembersInjector;

        private TvLoginFragmentSubcomponentImpl(TvLoginFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final TvLoginFragmentSubcomponentBuilder builder) {
            this.tvLoginFragmentMembersInjector =
                    TvLoginFragment_MembersInjector.create(
                            DaggerAppComponent.this.socketIOControllerProvider,
                            DaggerAppComponent.this.provideBaseM2MAppProvider);
        }

        @Override
        public void inject(TvLoginFragment fragment) {
            tvLoginFragmentMembersInjector.injectMembers(fragment);
        }
    }

    /**
     * WorkspaceFragment graph: the ViewModel factory and the shared JobManager.
     */
    private final class WorkspaceFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeWorkspaceFragment.WorkspaceFragmentSubcomponent {
      private MembersInjector<WorkspaceFragment> workspaceFragmentMembersInjector;

      private WorkspaceFragmentSubcomponentImpl(WorkspaceFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final WorkspaceFragmentSubcomponentBuilder builder) {
        this.workspaceFragmentMembersInjector =
            WorkspaceFragment_MembersInjector.create(
                DaggerAppComponent.this.m2MViewModelFactoryProvider,
                DaggerAppComponent.this.provideJobManagerProvider);
      }

      @Override
      public void inject(WorkspaceFragment fragment) {
        workspaceFragmentMembersInjector.injectMembers(fragment);
      }
    }
  }

  // Graph for one MainActivity. It has the same nine fragment builders as MainTVActivity, as
  // separate nested classes, plus a NavigationController bound to the seeded activity.
  private final class MainActivitySubcomponentImpl
      implements MainActivityModule_ContributeMainActivity.MainActivitySubcomponent {
    /**
     * Assigned last, once the dispatcher and navigation providers exist.
     */
    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private Provider<FragmentBuildersModule_ContributeChannelDrawerFragment.ChannelDrawerFragmentSubcomponent.Builder>
        channelDrawerFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeLogin.FragmentLoginSubcomponent.Builder>
        fragmentLoginSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeFullTvGuideFragment.FullTvGuideFragmentSubcomponent.Builder>
        fullTvGuideFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent.Builder>
        generalSettingsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.Builder>
        loginFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeTvFullScreenTvFragmentBase.TVFullScreenTVFragmentBaseSubcomponent.Builder>
        tVFullScreenTVFragmentBaseSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeTvFullScreenTvFragment.TVFullScreenTVFragmentSubcomponent.Builder>
        tVFullScreenTVFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeTvLoginFragment.TvLoginFragmentSubcomponent.Builder>
        tvLoginFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeWorkspaceFragment.WorkspaceFragmentSubcomponent.Builder>
        workspaceFragmentSubcomponentBuilderProvider;

    private Provider<Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>>
        mapOfClassOfAndProviderOfFactoryOfProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>>
        channelDrawerFragmentInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>>
        fullTvGuideFragmentInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>>
        generalSettingsFragmentInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>>
            tVFullScreenTVFragmentBaseInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>> tVFullScreenTVFragmentInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>> tvLoginFragmentInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>> loginFragmentInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>> fragmentLoginInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>> workspaceFragmentInjectorFactoryProvider;

    /**
     * Fragment dispatcher for this activity; the bare name refers to this field, not the outer
     * Activity dispatcher.
     */
    private Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    /**
     * Wraps the seeded MainActivity so it can be passed where a Provider is expected. Its get()
     * always returns that same activity.
     */
    private Provider<MainActivity> seedInstanceProvider;

    /**
     * Unscoped, so each get() makes a new NavigationController, always over this subcomponent's
     * activity.
     */
    private Provider<NavigationController> navigationControllerProvider;

    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Builder providers and aliases are assigned before the map, the map before the dispatcher,
     * and the seed provider before NavigationController, since each create captures current field
     * values.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      // New builder per get(), so one subcomponent per ChannelDrawerFragment instance.
      this.channelDrawerFragmentSubcomponentBuilderProvider =
          new dagger.internal.Factory<FragmentBuildersModule_ContributeChannelDrawerFragment.ChannelDrawerFragmentSubcomponent.Builder>() {
              @Override
              public FragmentBuildersModule_ContributeChannelDrawerFragment.ChannelDrawerFragmentSubcomponent.Builder get() {
                return new ChannelDrawerFragmentSubcomponentBuilder();
              }
            };

      this.channelDrawerFragmentInjectorFactoryProvider =
          (Provider) channelDrawerFragmentSubcomponentBuilderProvider;

      // FullTvGuideFragment builder factory for this activity.
      this.fullTvGuideFragmentSubcomponentBuilderProvider =
          new dagger.internal.Factory<FragmentBuildersModule_ContributeFullTvGuideFragment.FullTvGuideFragmentSubcomponent.Builder>() {
              @Override
              public FragmentBuildersModule_ContributeFullTvGuideFragment.FullTvGuideFragmentSubcomponent.Builder get() {
                return new FullTvGuideFragmentSubcomponentBuilder();
              }
            };

      this.fullTvGuideFragmentInjectorFactoryProvider =
          (Provider) fullTvGuideFragmentSubcomponentBuilderProvider;

      // FragmentLogin builder factory.
      this.fragmentLoginSubcomponentBuilderProvider =
          new dagger.internal.Factory<FragmentBuildersModule_ContributeLogin.FragmentLoginSubcomponent.Builder>() {
              @Override
              public FragmentBuildersModule_ContributeLogin.FragmentLoginSubcomponent.Builder get() {
                return new FragmentLoginSubcomponentBuilder();
              }
            };

      this.fragmentLoginInjectorFactoryProvider = (Provider) fragmentLoginSubcomponentBuilderProvider;

      // GeneralSettingsFragment builder factory.
      this.generalSettingsFragmentSubcomponentBuilderProvider =
          new dagger.internal.Factory<FragmentBuildersModule_ContributeGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent.Builder>() {
              @Override
              public FragmentBuildersModule_ContributeGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent.Builder get() {
                return new GeneralSettingsFragmentSubcomponentBuilder();
              }
            };

      this.generalSettingsFragmentInjectorFactoryProvider =
          (Provider) generalSettingsFragmentSubcomponentBuilderProvider;

      // LoginFragment builder factory.
      this.loginFragmentSubcomponentBuilderProvider =
          new dagger.internal.Factory<FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.Builder>() {
              @Override
              public FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.Builder get() {
                return new LoginFragmentSubcomponentBuilder();
              }
            };

      this.loginFragmentInjectorFactoryProvider = (Provider) loginFragmentSubcomponentBuilderProvider;

        // TVFullScreenTVFragmentBase builder factory.
        this.tVFullScreenTVFragmentBaseSubcomponentBuilderProvider =
                new dagger.internal.Factory<FragmentBuildersModule_ContributeTvFullScreenTvFragmentBase.TVFullScreenTVFragmentBaseSubcomponent.Builder>() {
                    @Override
                    public FragmentBuildersModule_ContributeTvFullScreenTvFragmentBase.TVFullScreenTVFragmentBaseSubcomponent.Builder get() {
                        return new TVFullScreenTVFragmentBaseSubcomponentBuilder();
                    }
                };

        this.tVFullScreenTVFragmentBaseInjectorFactoryProvider =
                (Provider) tVFullScreenTVFragmentBaseSubcomponentBuilderProvider;


        // TVFullScreenTVFragment builder factory.
        this.tVFullScreenTVFragmentSubcomponentBuilderProvider =
                new dagger.internal.Factory<FragmentBuildersModule_ContributeTvFullScreenTvFragment.TVFullScreenTVFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBuildersModule_ContributeTvFullScreenTvFragment.TVFullScreenTVFragmentSubcomponent.Builder get() {
                        return new TVFullScreenTVFragmentSubcomponentBuilder();
                    }
                };

        this.tVFullScreenTVFragmentInjectorFactoryProvider =
                (Provider) tVFullScreenTVFragmentSubcomponentBuilderProvider;

        // TvLoginFragment builder factory.
        this.tvLoginFragmentSubcomponentBuilderProvider =
                new dagger.internal.Factory<FragmentBuildersModule_ContributeTvLoginFragment.TvLoginFragmentSubcomponent.Builder>() {
                    @Override
                    public FragmentBuildersModule_ContributeTvLoginFragment.TvLoginFragmentSubcomponent.Builder get() {
                        return new TvLoginFragmentSubcomponentBuilder();
                    }
                };

        this.tvLoginFragmentInjectorFactoryProvider =
                (Provider) tvLoginFragmentSubcomponentBuilderProvider;


        // WorkspaceFragment builder factory.
        this.workspaceFragmentSubcomponentBuilderProvider =
          new dagger.internal.Factory<FragmentBuildersModule_ContributeWorkspaceFragment.WorkspaceFragmentSubcomponent.Builder>() {
              @Override
              public FragmentBuildersModule_ContributeWorkspaceFragment.WorkspaceFragmentSubcomponent.Builder get() {
                return new WorkspaceFragmentSubcomponentBuilder();
              }
            };

      this.workspaceFragmentInjectorFactoryProvider =
          (Provider) workspaceFragmentSubcomponentBuilderProvider;

      // The same nine keys as MainTVActivity's map, each pointing at this subcomponent's own
      // builders.
      this.mapOfClassOfAndProviderOfFactoryOfProvider =
          MapProviderFactory
              .<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>builder(9)
              .put(
                      FullTvGuideFragment.class,
                      ((Provider) fullTvGuideFragmentInjectorFactoryProvider))
              .put(
                      GeneralSettingsFragment.class,
                      ((Provider) generalSettingsFragmentInjectorFactoryProvider))
                .put(
                        TVFullScreenTVFragmentBase.class,
                        ((Provider) tVFullScreenTVFragmentBaseInjectorFactoryProvider))
                .put(
                        TVFullScreenTVFragment.class,
                        ((Provider) tVFullScreenTVFragmentInjectorFactoryProvider))
                .put(
                        TvLoginFragment.class,
                        ((Provider) tvLoginFragmentInjectorFactoryProvider))
              .put(LoginFragment.class, ((Provider) loginFragmentInjectorFactoryProvider))
              .put(
                  ChannelDrawerFragment.class,
                  ((Provider) channelDrawerFragmentInjectorFactoryProvider))
              .put(FragmentLogin.class, ((Provider) fragmentLoginInjectorFactoryProvider))
              .put(
                  WorkspaceFragment.class,
                  ((Provider) workspaceFragmentInjectorFactoryProvider))
              .build();

      // Fragment dispatcher over this activity's map.
      this.dispatchingAndroidInjectorProvider =
          DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);

      // builder.seedInstance is non-null here, because build() checks it before this constructor
      // runs.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);

      // Must follow seedInstanceProvider, whose current value it captures.
      this.navigationControllerProvider =
          NavigationController_Factory.create(seedInstanceProvider);

      // Unlike MainTVActivity, MainActivity gets only its Fragment dispatcher, not the Activity
      // one, plus the ViewModel factory, navigation, JobManager and Handler.
      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(
                  dispatchingAndroidInjectorProvider,
                  DaggerAppComponent.this.m2MViewModelFactoryProvider,
                  this.navigationControllerProvider,
                  DaggerAppComponent.this.provideJobManagerProvider,
                  DaggerAppComponent.this.provideMainHandlerProvider);
    }

    @Override
    public void inject(MainActivity activity) {
      mainActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Drawer fragment builder for the MainActivity graph. A never-seeded build throws
     * IllegalStateException, and a null seed throws NullPointerException.
     */
    private final class ChannelDrawerFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeChannelDrawerFragment
                  .ChannelDrawerFragmentSubcomponent.Builder {
      private ChannelDrawerFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeChannelDrawerFragment.ChannelDrawerFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ChannelDrawerFragment.class.getCanonicalName() + " must be set");
        }
        return new ChannelDrawerFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ChannelDrawerFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * FullTvGuideFragment builder with the same seed checks.
     */
    private final class FullTvGuideFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeFullTvGuideFragment
            .FullTvGuideFragmentSubcomponent.Builder {
      private FullTvGuideFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeFullTvGuideFragment.FullTvGuideFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              FullTvGuideFragment.class.getCanonicalName() + " must be set");
        }
        return new FullTvGuideFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FullTvGuideFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * FragmentLogin builder with the same seed checks.
     */
    private final class FragmentLoginSubcomponentBuilder
        extends FragmentBuildersModule_ContributeLogin.FragmentLoginSubcomponent.Builder {
      private FragmentLogin seedInstance;

      @Override
      public FragmentBuildersModule_ContributeLogin.FragmentLoginSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              FragmentLogin.class.getCanonicalName() + " must be set");
        }
        return new FragmentLoginSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FragmentLogin login) {
        this.seedInstance = Preconditions.checkNotNull(login);
      }
    }

    /**
     * GeneralSettingsFragment builder for this activity.
     */
    private final class GeneralSettingsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeGeneralSettingsFragment
            .GeneralSettingsFragmentSubcomponent.Builder {
      private GeneralSettingsFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeGeneralSettingsFragment
              .GeneralSettingsFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              GeneralSettingsFragment.class.getCanonicalName() + " must be set");
        }
        return new GeneralSettingsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(GeneralSettingsFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * LoginFragment builder for this activity.
     */
    private final class LoginFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.Builder {
      private LoginFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              LoginFragment.class.getCanonicalName() + " must be set");
        }
        return new LoginFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(LoginFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for the base full-screen fragment type.
     */
    private final class TVFullScreenTVFragmentBaseSubcomponentBuilder
            extends FragmentBuildersModule_ContributeTvFullScreenTvFragmentBase.TVFullScreenTVFragmentBaseSubcomponent.Builder {
        private TVFullScreenTVFragmentBase seedInstance;

        @Override
        public FragmentBuildersModule_ContributeTvFullScreenTvFragmentBase.TVFullScreenTVFragmentBaseSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        TVFullScreenTVFragmentBase.class.getCanonicalName() + " must be set");
            }
            return new TVFullScreenTVFragmentBaseSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(TVFullScreenTVFragmentBase base) {
            this.seedInstance = Preconditions.checkNotNull(base);
        }
    }

    /**
     * TVFullScreenTVFragment builder, separate from the base-type one.
     */
    private final class TVFullScreenTVFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeTvFullScreenTvFragment.TVFullScreenTVFragmentSubcomponent.Builder {
        private TVFullScreenTVFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeTvFullScreenTvFragment.TVFullScreenTVFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        TVFullScreenTVFragment.class.getCanonicalName() + " must be set");
            }
            return new TVFullScreenTVFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(TVFullScreenTVFragment fragment) {
            this.seedInstance = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * TvLoginFragment builder.
     */
    private final class TvLoginFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeTvLoginFragment.TvLoginFragmentSubcomponent.Builder {
        private TvLoginFragment seedInstance;

        @Override
        public FragmentBuildersModule_ContributeTvLoginFragment.TvLoginFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        TvLoginFragment.class.getCanonicalName() + " must be set");
            }
            return new TvLoginFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(TvLoginFragment fragment) {
            this.seedInstance = Preconditions.checkNotNull(fragment);
        }
    }


    /**
     * WorkspaceFragment builder.
     */
    private final class WorkspaceFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeWorkspaceFragment.WorkspaceFragmentSubcomponent.Builder {
      private WorkspaceFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeWorkspaceFragment.WorkspaceFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
                  WorkspaceFragment.class.getCanonicalName() + " must be set");
        }
        return new WorkspaceFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(WorkspaceFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Drawer fragment graph for MainActivity. It uses the same two singletons as the MainTV
     * version, so drawers under either activity share one EpgHelper and one ViewModel factory.
     */
    private final class ChannelDrawerFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeChannelDrawerFragment
                    .ChannelDrawerFragmentSubcomponent {
      private MembersInjector<ChannelDrawerFragment> channelDrawerFragmentMembersInjector;

      private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

      private ChannelDrawerFragmentSubcomponentImpl(ChannelDrawerFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ChannelDrawerFragmentSubcomponentBuilder builder) {
        // The raw cast retypes the app-level ViewModel factory provider.
        this.bindViewModelFactoryProvider = (Provider) DaggerAppComponent.this.m2MViewModelFactoryProvider;

        this.channelDrawerFragmentMembersInjector =
            ChannelDrawerFragment_MembersInjector.create(
                bindViewModelFactoryProvider, DaggerAppComponent.this.provideDateHelperProvider);
      }

      @Override
      public void inject(ChannelDrawerFragment fragment) {
        channelDrawerFragmentMembersInjector.injectMembers(fragment);
      }
    }

    /**
     * FullTvGuideFragment graph: the socket controller and the ViewModel factory.
     */
    private final class FullTvGuideFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeFullTvGuideFragment
                    .FullTvGuideFragmentSubcomponent {
      private MembersInjector<FullTvGuideFragment> fullTvGuideFragmentMembersInjector;

      private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

      private FullTvGuideFragmentSubcomponentImpl(FullTvGuideFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final FullTvGuideFragmentSubcomponentBuilder builder) {
        this.bindViewModelFactoryProvider = (Provider) DaggerAppComponent.this.m2MViewModelFactoryProvider;

        this.fullTvGuideFragmentMembersInjector =
            FullTvGuideFragment_MembersInjector.create(
                DaggerAppComponent.this.socketIOControllerProvider, bindViewModelFactoryProvider);
      }

      @Override
      public void inject(FullTvGuideFragment fragment) {
        fullTvGuideFragmentMembersInjector.injectMembers(fragment);
      }
    }

    /**
     * FragmentLogin graph: the ViewModel factory and the Handler.
     */
    private final class FragmentLoginSubcomponentImpl
        implements FragmentBuildersModule_ContributeLogin.FragmentLoginSubcomponent {
      private MembersInjector<FragmentLogin> fragmentLoginMembersInjector;

      private FragmentLoginSubcomponentImpl(FragmentLoginSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final FragmentLoginSubcomponentBuilder builder) {
        this.fragmentLoginMembersInjector =
            FragmentLogin_MembersInjector.create(
                    DaggerAppComponent.this.m2MViewModelFactoryProvider,
                    DaggerAppComponent.this.provideMainHandlerProvider);
      }

      @Override
      public void inject(FragmentLogin login) {
        fragmentLoginMembersInjector.injectMembers(login);
      }
    }

    /**
     * GeneralSettingsFragment graph: the socket controller.
     */
    private final class GeneralSettingsFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeGeneralSettingsFragment
                    .GeneralSettingsFragmentSubcomponent {
      private MembersInjector<GeneralSettingsFragment> generalSettingsFragmentMembersInjector;

      private GeneralSettingsFragmentSubcomponentImpl(
          GeneralSettingsFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final GeneralSettingsFragmentSubcomponentBuilder builder) {
        this.generalSettingsFragmentMembersInjector =
            GeneralSettingsFragment_MembersInjector.create(
                DaggerAppComponent.this.socketIOControllerProvider);
      }

      @Override
      public void inject(GeneralSettingsFragment fragment) {
        generalSettingsFragmentMembersInjector.injectMembers(fragment);
      }
    }

    /**
     * LoginFragment graph: the socket controller and the app object.
     */
    private final class LoginFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent {
      private MembersInjector<LoginFragment> loginFragmentMembersInjector;

      private LoginFragmentSubcomponentImpl(LoginFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final LoginFragmentSubcomponentBuilder builder) {
        this.loginFragmentMembersInjector =
            LoginFragment_MembersInjector.create(
                DaggerAppComponent.this.socketIOControllerProvider,
                DaggerAppComponent.this.provideBaseM2MAppProvider);
      }

      @Override
      public void inject(LoginFragment fragment) {
        loginFragmentMembersInjector.injectMembers(fragment);
      }
    }

    /**
     * Five providers in the order TVFullScreenTVFragmentBase_MembersInjector.create expects.
     */
    private final class TVFullScreenTVFragmentBaseSubcomponentImpl
            implements FragmentBuildersModule_ContributeTvFullScreenTvFragmentBase.TVFullScreenTVFragmentBaseSubcomponent {
        private MembersInjector<TVFullScreenTVFragmentBase> tVFullScreenTVFragmentBaseMembersInjector;
        private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

        private TVFullScreenTVFragmentBaseSubcomponentImpl(
                TVFullScreenTVFragmentBaseSubcomponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final TVFullScreenTVFragmentBaseSubcomponentBuilder builder) {
            this.bindViewModelFactoryProvider = (Provider) DaggerAppComponent.this.m2MViewModelFactoryProvider;

            this.tVFullScreenTVFragmentBaseMembersInjector =
                    TVFullScreenTVFragmentBase_MembersInjector.create(
                            DaggerAppComponent.this.socketIOControllerProvider,
                            bindViewModelFactoryProvider,
                            DaggerAppComponent.this.provideDateHelperProvider,
                            DaggerAppComponent.this.provideBaseM2MAppProvider,
                            DaggerAppComponent.this.provideMainHandlerProvider);
        }

        @Override
        public void inject(TVFullScreenTVFragmentBase base) {
            tVFullScreenTVFragmentBaseMembersInjector.injectMembers(base);
        }
    }

    /**
     * Same five providers as the base type, given to TVFullScreenTVFragment's own injector.
     */
    private final class TVFullScreenTVFragmentSubcomponentImpl
            implements FragmentBuildersModule_ContributeTvFullScreenTvFragment.TVFullScreenTVFragmentSubcomponent {
        private MembersInjector<TVFullScreenTVFragment> tVFullScreenTVFragmentMembersInjector;
        private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

        private TVFullScreenTVFragmentSubcomponentImpl(
                TVFullScreenTVFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final TVFullScreenTVFragmentSubcomponentBuilder builder) {
            this.bindViewModelFactoryProvider = (Provider) DaggerAppComponent.this.m2MViewModelFactoryProvider;

            this.tVFullScreenTVFragmentMembersInjector =
                    TVFullScreenTVFragment_MembersInjector.create(
                            DaggerAppComponent.this.socketIOControllerProvider,
                            bindViewModelFactoryProvider,
                            DaggerAppComponent.this.provideDateHelperProvider,
                            DaggerAppComponent.this.provideBaseM2MAppProvider,
                            DaggerAppComponent.this.provideMainHandlerProvider);
        }

        @Override
        public void inject(TVFullScreenTVFragment fragment) {
            tVFullScreenTVFragmentMembersInjector.injectMembers(fragment);
        }
    }

    /**
     * TvLoginFragment graph: the socket controller and the app object.
     */
    private final class TvLoginFragmentSubcomponentImpl
            implements FragmentBuildersModule_ContributeTvLoginFragment.TvLoginFragmentSubcomponent {
        private MembersInjector<TvLoginFragment> tvLoginFragmentMembersInjector;

        private TvLoginFragmentSubcomponentImpl(TvLoginFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final TvLoginFragmentSubcomponentBuilder builder) {
            this.tvLoginFragmentMembersInjector =
                    TvLoginFragment_MembersInjector.create(
                            DaggerAppComponent.this.socketIOControllerProvider,
                            DaggerAppComponent.this.provideBaseM2MAppProvider);
        }

        @Override
        public void inject(TvLoginFragment fragment) {
            tvLoginFragmentMembersInjector.injectMembers(fragment);
        }
    }

    /**
     * WorkspaceFragment graph: the ViewModel factory and the JobManager.
     */
    private final class WorkspaceFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeWorkspaceFragment.WorkspaceFragmentSubcomponent {
      private MembersInjector<WorkspaceFragment> workspaceFragmentMembersInjector;

      private WorkspaceFragmentSubcomponentImpl(WorkspaceFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final WorkspaceFragmentSubcomponentBuilder builder) {
        this.workspaceFragmentMembersInjector =
            WorkspaceFragment_MembersInjector.create(
                DaggerAppComponent.this.m2MViewModelFactoryProvider,
                DaggerAppComponent.this.provideJobManagerProvider);
      }

      @Override
      public void inject(WorkspaceFragment fragment) {
        workspaceFragmentMembersInjector.injectMembers(fragment);
      }
    }
  }

  // Builder for MainActivity. build gives a new MainActivitySubcomponentImpl, which wraps the seed
  // in an InstanceFactory for its NavigationController.
  private final class MainActivitySubcomponentBuilder
      extends MainActivityModule_ContributeMainActivity.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public MainActivityModule_ContributeMainActivity.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  // Builder for LoginActivity. It enforces the same seed checks even though the resulting
  // subcomponent's inject uses a noOp injector.
  private final class LoginActivitySubcomponentBuilder
      extends MainActivityModule_ContributeLoginActivity.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public MainActivityModule_ContributeLoginActivity.LoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  // Builder for the SettingsActivity subcomponent, seeded by the activity dispatcher before build().
  private final class SettingsActivitySubcomponentBuilder
      extends MainActivityModule_ContributeSettingsActivity.SettingsActivitySubcomponent.Builder {
    /**
     * Set through seedInstance and checked in build.
     */
    private SettingsActivity seedInstance;

    @Override
    public MainActivityModule_ContributeSettingsActivity.SettingsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  // Per-instance graph for one SettingsActivity: a fragment map with GeneralSettingsFragment only.
  private final class SettingsActivitySubcomponentImpl
      implements MainActivityModule_ContributeSettingsActivity.SettingsActivitySubcomponent {
    /**
     * The only fragment builder provider in this subcomponent.
     */
    private Provider<FragmentBuildersModule_ContributeGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent.Builder>
        generalSettingsFragmentSubcomponentBuilderProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>>
        generalSettingsFragmentInjectorFactoryProvider;

    private Provider<Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>>
        mapOfClassOfAndProviderOfFactoryOfProvider;

    private Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

    private SettingsActivitySubcomponentImpl(SettingsActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Builder provider, alias, map, dispatcher and activity injector, in that order, because each
     * step captures the one before.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SettingsActivitySubcomponentBuilder builder) {
      this.generalSettingsFragmentSubcomponentBuilderProvider =
          new dagger.internal.Factory<FragmentBuildersModule_ContributeGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent.Builder>() {
              @Override
              public FragmentBuildersModule_ContributeGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent.Builder get() {
                return new GeneralSettingsFragmentSubcomponentBuilder();
              }
            };

      this.generalSettingsFragmentInjectorFactoryProvider =
          (Provider) generalSettingsFragmentSubcomponentBuilderProvider;

      // A single entry, so GeneralSettingsFragment is the only fragment class this activity's
      // dispatcher has a factory for. The builder used is this class's own nested one, not the
      // ones in the Main or MainTV graphs.
      this.mapOfClassOfAndProviderOfFactoryOfProvider =
          MapProviderFactory
              .<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>builder(1)
              .put(GeneralSettingsFragment.class, ((Provider) generalSettingsFragmentInjectorFactoryProvider))
              .build();

      this.dispatchingAndroidInjectorProvider =
          DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);

      // SettingsActivity receives only its Fragment dispatcher.
      this.settingsActivityMembersInjector =
          SettingsActivity_MembersInjector.create(dispatchingAndroidInjectorProvider);
    }

    @Override
    public void inject(SettingsActivity activity) {
      settingsActivityMembersInjector.injectMembers(activity);
    }

    /**
     * GeneralSettingsFragment builder local to the SettingsActivity graph, with the same seed
     * checks as the others.
     */
    private final class GeneralSettingsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeGeneralSettingsFragment
            .GeneralSettingsFragmentSubcomponent.Builder {
      private GeneralSettingsFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeGeneralSettingsFragment
              .GeneralSettingsFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              GeneralSettingsFragment.class.getCanonicalName() + " must be set");
        }
        return new GeneralSettingsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(GeneralSettingsFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Fills a GeneralSettingsFragment with the socket controller, the same singleton the other
     * graphs use.
     */
    private final class GeneralSettingsFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeGeneralSettingsFragment
                    .GeneralSettingsFragmentSubcomponent {
      private MembersInjector<GeneralSettingsFragment> generalSettingsFragmentMembersInjector;

      private GeneralSettingsFragmentSubcomponentImpl(
          GeneralSettingsFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final GeneralSettingsFragmentSubcomponentBuilder builder) {
        this.generalSettingsFragmentMembersInjector =
            GeneralSettingsFragment_MembersInjector.create(
                DaggerAppComponent.this.socketIOControllerProvider);
      }

      @Override
      public void inject(GeneralSettingsFragment fragment) {
        generalSettingsFragmentMembersInjector.injectMembers(fragment);
      }
    }
  }

  // Builder for MainTVActivity. A missing seed makes build throw IllegalStateException, and a null
  // seed makes seedInstance throw NullPointerException.
  private final class MainTVActivitySubcomponentBuilder
      extends MainActivityModule_ContributeMainTVActivity.MainTVActivitySubcomponent.Builder {
    private MainTVActivity seedInstance;

    @Override
    public MainActivityModule_ContributeMainTVActivity.MainTVActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainTVActivity.class.getCanonicalName() + " must be set");
      }
      return new MainTVActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainTVActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  // Static, because it must exist before any component instance. It keeps only the last module and
  // application passed to it.
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Application application;

    /**
     * Both checks run in build, so the setters can be called in any order. Calling only
     * module(...) fails with "android.app.Application must be set".
     */
    @Override
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException and returns this for chaining.
     */
    @Override
    public Builder module(AppModule module) {
      this.appModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Same null check and chaining as module(...).
     */
    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  // Room-backed DAO singleton provider shared by the repository and the app.
  private Provider<ChannelsDAO> provideChannelsDAOProvider;

  // Built once in initialize and reused for every inject(BaseM2MApp) call.
  private MembersInjector<BaseM2MApp> baseM2MAppMembersInjector;

  // DoubleCheck-wrapped, so every reader gets the one SocketIOController.
  private Provider<SocketIOController> socketIOControllerProvider;

  private MembersInjector<Authenticator> authenticatorMembersInjector;

  private MembersInjector<SyncAdapter> syncAdapterMembersInjector;

  // The single UserRepository provider behind every model factory.
  private Provider<UserRepository> provideUserRepositoryProvider;

  private Provider<Executor> provideExecutorProvider;

  // Shared by the HTTP controller, the repository and SyncAdapter.
  private Provider<DateFormat> provideDateFormatProvider;

  // EpgHelper singleton provider, read by the repository and three fragment injectors.
  private Provider<EpgHelper> provideDateHelperProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<State> provideStateProvider;

  private Provider<WebSocketImpl> provideWebSocketProvider;

  private MembersInjector<ChannelDrawerAdapter> channelDrawerAdapterMembersInjector;

  private MembersInjector<TokenController> tokenControllerMembersInjector;

  private MembersInjector<BuyStreamDialog> buyStreamDialogMembersInjector;

  private MembersInjector<ProgramDialog> programDialogMembersInjector;

  private MembersInjector<PurchaseChannelDialog> purchaseChannelDialogMembersInjector;

  // Read only by the SocketIOController members injector.
  private Provider<GsonParser> provideGsonParserProvider;

  private MembersInjector<SocketIOController> socketIOControllerMembersInjector;

  private MembersInjector<MediaPlayerService> mediaPlayerServiceMembersInjector;

  private MembersInjector<LoginAccountManagerCallback> loginAccountManagerCallbackMembersInjector;

  private MembersInjector<LoginHelper> loginHelperMembersInjector;

  // Activity-level dispatcher. BaseM2MApp and MainTVActivity are the only injectors that receive
  // it.
  private Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  // Activity-keyed map with 4 entries. The subcomponents declare a Fragment-keyed field with this
  // same name.
  private Provider<Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider;

  // Raw-cast aliases of the four activity builder providers, used as the Activity map's values.
  private Provider<AndroidInjector.Factory<? extends Activity>> loginActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>>
      mainTVActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>> mainActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>> settingsActivityInjectorFactoryProvider;

  // App object from AppModule, shared by SharedPreferences, SyncAdapter, the login helpers and
  // several fragments.
  private Provider<BaseM2MApp> provideBaseM2MAppProvider;

  // Unscoped builder providers. Each get() returns a new builder, which yields one subcomponent
  // per activity instance.
  private Provider<MainActivityModule_ContributeLoginActivity.LoginActivitySubcomponent.Builder>
      loginActivitySubcomponentBuilderProvider;

  private Provider<MainActivityModule_ContributeMainTVActivity.MainTVActivitySubcomponent.Builder>
      mainTVActivitySubcomponentBuilderProvider;

  private Provider<MainActivityModule_ContributeMainActivity.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  private Provider<MainActivityModule_ContributeSettingsActivity.SettingsActivitySubcomponent.Builder>
      settingsActivitySubcomponentBuilderProvider;

  // Filled from the repository and Handler providers.
  private MembersInjector<SubscriptionDialog> subscriptionDialogMembersInjector;

  // Handler singleton provider read by one dialog, FragmentLogin, the full-screen TV fragments and
  // MainActivity.
  private Provider<Handler> provideMainHandlerProvider;

  private MembersInjector<ForgotPasswordDialog> forgotPasswordDialogMembersInjector;

  // JobManager singleton provider.
  private Provider<JobManager> provideJobManagerProvider;

  private MembersInjector<MyJobService> myJobServiceMembersInjector;

  // Proxy singleton provider feeding Show and two model factories.
  private Provider<Proxy> provideProxyProvider;

  // Show singleton provider, built from Playable and Proxy.
  private Provider<Show> provideShowProvider;

  // The only scoped ViewModel-related provider. Subcomponents capture it when they are built,
  // after initialize has set it.
  private Provider<M2MViewModelFactory> m2MViewModelFactoryProvider;

  // Alias for the FragmentLoginModel map entry.
  private Provider<ViewModel> fragmentLoginViewModelProvider;

  // Alias for the MainActivityModel map entry.
  private Provider<ViewModel> mainActivityViewModelProvider;

  // Alias for the FullScreenFragmentModel map entry.
  private Provider<ViewModel> bindFullscreenFragmentModelProvider;

  // Unscoped BasePhoneTabletModel factory.
  private Provider<BasePhoneTabletModel> basePhoneTabletModelProvider;

  // Alias registered under BasePhoneTabletModel.class.
  private Provider<ViewModel> bindBaseDashboardActivityModelProvider;

  // Alias registered under BaseFullTVFragmentModel.class.
  private Provider<ViewModel> bindBaseFullTVFragmentModelProvider;

  // Unscoped LiveTVFragmentModel factory taking the repository, Show and Proxy.
  private Provider<LiveTVFragmentModel> liveTVFragmentModelProvider;

  // Alias registered under FullTvGuideFragmentModel.class.
  private Provider<ViewModel> bindFullTvGuideFragmentModelProvider;
}
