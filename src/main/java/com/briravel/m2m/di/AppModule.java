/*
 * Supplies the app-wide objects of the dependency graph, and every provider is @Singleton, so each
 * object is built once per component. Most are built straight from the stored application. The
 * rest receive their inputs as parameters, which assembles the graph as a chain: the date format
 * feeds the HTTP controller. The HTTP controller, channel DAO, executor, date format, EPG helper,
 * preferences, state and web socket all feed the user repository, which in turn feeds the fragment
 * navigator. Providers from ViewModelModule join the same graph.
 */
package com.briravel.m2m.di;

import android.accounts.AccountManager;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.birbit.android.jobqueue.JobManager;
import com.m2m.proxy.Proxy;
import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.controller.HTTPController;
import com.briravel.m2m.controller.WebSocketImpl;
import com.briravel.m2m.db_arc.ChannelsDAO;
import com.briravel.m2m.db_arc.ChannelsDatabase;
import com.briravel.m2m.player.ExoPlayerImpl;
import com.briravel.m2m.player.Playable;
import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.util.EpgHelper;
import com.briravel.m2m.util.FragmentNavigator;
import com.briravel.m2m.util.Show;
import com.briravel.m2m.util.State;
import com.briravel.m2m.web.GsonParser;
import com.briravel.m2m.web.controller.SocketIOController;

import dagger.Module;
import dagger.Provides;

import java.net.URI;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

@Module(includes = ViewModelModule.class)
class AppModule {

    /**
     * Set once by the constructor and used by the providers that need a context or resources.
     */
    private BaseM2MApp application;

    public AppModule(BaseM2MApp application){
        this.application = application;
    }

    @Provides
    @Singleton
    Handler provideMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    @Provides
    @Singleton
    Proxy provideProxy(){
        // The provider returns whatever startServer() returns, so starting the server is part of
        // providing the proxy.
        return new Proxy().startServer();
    }

    @Provides
    @Singleton
    Playable providePlayable(){
        return new ExoPlayerImpl(application);
    }

    @Provides
    @Singleton
    Show provideShow(Playable playable, Proxy proxy){
        // Show receives the same singleton player and proxy that the rest of the graph gets.
        return new Show(playable, proxy, application);
    }

    @Provides
    @Singleton
    GsonParser provideGsonParser(){
        return new GsonParser();
    }

    @Provides
    @Singleton
    BaseM2MApp provideBaseM2MApp(){
        return application;
    }

    @Provides
    @Singleton
    HTTPController provideHttpController(DateFormat dateFormat){
        // The dev-server flag is read only here, when the singleton controller is built. A later
        // change to the static flag doesn't reach it.
        return new HTTPController(M2MApp.sIsDevServer, dateFormat);
    }

    @Provides
    @Singleton
    WebSocketImpl provideWebSocket() {
        return new WebSocketImpl(URI.create("https://stream.tvservice.example:443/"));
    }

    @Provides
    @Singleton
    ChannelsDAO provideChannelsDAO() {

        // If the schema version changes without a migration, fallbackToDestructiveMigration makes
        // Room drop and recreate the tables. Cached channel data is then lost instead of the app
        // crashing.
        ChannelsDatabase db = Room.databaseBuilder(application,
                ChannelsDatabase.class, "ChannelsDatabase")
                .fallbackToDestructiveMigration()
                .build();

        return db.channelsDao();
    }

    @Provides
    @Singleton
    Executor provideExecutor() {
        // A single worker thread runs submitted tasks one at a time, in the order they were
        // submitted.
        return Executors.newSingleThreadExecutor();
    }

    @Provides
    @Singleton
    DateFormat provideDateFormat() {
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        // The pattern stops at minutes and ends in a literal Z. Setting the zone to UTC makes that
        // Z accurate for both formatting and parsing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
        simpleDateFormat.setTimeZone(timeZone);
        return simpleDateFormat;
    }

    @Provides
    @Singleton
    EpgHelper provideDateHelper() {
        // Both resource strings are read once, at creation, so they follow the locale in effect at
        // that moment.
        return new EpgHelper(application.getResources()
                .getString(R.string.no_data_available), application.getResources().getString(R.string.no_description));
    }

    @Provides
    @Singleton
    State provideState() {
        return new State();
    }

    @Provides
    @Singleton
    SocketIOController socketIOController(){return new SocketIOController(application);}

    @Provides
    @Singleton
    UserRepository provideUserRepository(HTTPController htTPController,
                                                ChannelsDAO channelsDao,
                                                Executor executor,
                                                DateFormat simpleDateFormat,
                                                EpgHelper dateHelper,
                                                SharedPreferences sharedPreferences,
                                                State state, WebSocketImpl webSocket) {

      return new UserRepository(htTPController, channelsDao, executor, simpleDateFormat, dateHelper, sharedPreferences, state, webSocket);

    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(BaseM2MApp baseM2MApp) {

        // The file is opened by name with MODE_PRIVATE, so every class injected with
        // SharedPreferences shares the "Settings" file.
        return baseM2MApp.getSharedPreferences(
                "Settings", Context.MODE_PRIVATE);

    }

    @Provides
    @Singleton
    FragmentNavigator provideFragmentNavigator(UserRepository userRepository) {
        return new FragmentNavigator(userRepository);
    }

    @Provides
    @Singleton
    AccountManager provideAccountManager(BaseM2MApp baseM2MApp){
        // The injected app is the same object as the stored field, because provideBaseM2MApp
        // returns that field.
        return AccountManager.get(baseM2MApp);
    }


    @Provides
    @Singleton
    JobManager provideJobManager() {
        // The application owns the job manager; this provider only exposes it to the graph.
        return application.getJobManager();
    }
}
