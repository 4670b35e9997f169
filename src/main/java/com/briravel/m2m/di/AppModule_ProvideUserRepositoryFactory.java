/*
 * Builds a UserRepository for the Dagger graph from eight dependencies, each held as a Provider
 * and resolved only when get runs. get pulls one instance from each provider in a fixed order
 * (HTTP controller, DAO, executor, date format, EPG helper, preferences, state, socket) and hands
 * them to AppModule.provideUserRepository. A null result from the module becomes a
 * NullPointerException. The constructor and create only store the providers, and the static proxy
 * bypasses both providers and the null check.
 */
package com.briravel.m2m.di;

import android.content.SharedPreferences;

import com.briravel.m2m.controller.HTTPController;
import com.briravel.m2m.controller.WebSocketImpl;
import com.briravel.m2m.db_arc.ChannelsDAO;
import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.util.EpgHelper;
import com.briravel.m2m.util.State;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DateFormat;
import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class AppModule_ProvideUserRepositoryFactory
    implements Factory<UserRepository> {
  /**
   * Module whose provideUserRepository does the real construction; this factory only gathers its
   * arguments.
   */
  private final AppModule module;

  /**
   * Every Provider field is queried once per get call, so whether the repository receives shared
   * or fresh dependencies depends on how each provider is scoped, not on this class.
   */
  private final Provider<HTTPController> controllerHttpProvider;

  private final Provider<ChannelsDAO> daoProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<DateFormat> dateFormatProvider;

  private final Provider<EpgHelper> epgHelperProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<State> stateProvider;

  private final Provider<WebSocketImpl> socketProvider;

  public AppModule_ProvideUserRepositoryFactory(
      AppModule module,
      Provider<HTTPController> controllerHttpProvider,
      Provider<ChannelsDAO> daoProvider,
      Provider<Executor> executorProvider,
      Provider<DateFormat> dateFormatProvider,
      Provider<EpgHelper> epgHelperProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<State> stateProvider,
      Provider<WebSocketImpl> socketProvider) {
    this.module = module;
    this.controllerHttpProvider = controllerHttpProvider;
    this.daoProvider = daoProvider;
    this.executorProvider = executorProvider;
    this.dateFormatProvider = dateFormatProvider;
    this.epgHelperProvider = epgHelperProvider;
    this.prefsProvider = prefsProvider;
    this.stateProvider = stateProvider;
    this.socketProvider = socketProvider;
  }

  /**
   * Nothing is cached here, so each call invokes provideUserRepository again and may yield a new
   * repository.
   */
  @Override
  public UserRepository get() {
    return Preconditions.checkNotNull(
        module.provideUserRepository(
            controllerHttpProvider.get(),
            daoProvider.get(),
            executorProvider.get(),
            dateFormatProvider.get(),
            epgHelperProvider.get(),
            prefsProvider.get(),
            stateProvider.get(),
            socketProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; no provider is queried yet, so nothing is resolved until the
   * first get.
   */
  public static Factory<UserRepository> create(
      AppModule module,
      Provider<HTTPController> controllerHttpProvider,
      Provider<ChannelsDAO> daoProvider,
      Provider<Executor> executorProvider,
      Provider<DateFormat> dateFormatProvider,
      Provider<EpgHelper> epgHelperProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<State> stateProvider,
      Provider<WebSocketImpl> socketProvider) {
    return new AppModule_ProvideUserRepositoryFactory(
        module,
        controllerHttpProvider,
        daoProvider,
        executorProvider,
        dateFormatProvider,
        epgHelperProvider,
        prefsProvider,
        stateProvider,
        socketProvider);
  }

  /** Proxies {@link AppModule#provideUserRepository(HTTPController, ChannelsDAO, Executor, DateFormat, EpgHelper, SharedPreferences, State, WebSocketImpl)}. */
  public static UserRepository proxyProvideUserRepository(
      AppModule instance,
      HTTPController controllerHttp,
      ChannelsDAO dao,
      Executor executor,
      DateFormat dateFormat,
      EpgHelper epgHelper,
      SharedPreferences prefs,
      State state,
      WebSocketImpl socket) {
    // Takes dependencies that are already resolved and returns the module's result as is,
    // including null, because it skips the check that get applies.
    return instance.provideUserRepository(
        controllerHttp, dao, executor, dateFormat, epgHelper, prefs, state, socket);
  }
}
