/*
 * A ViewModel for the full-screen TV screen that builds LiveData chains from channel requests and
 * login state to playback. requestToken posts a channel into openIntentChannel. The token chain
 * asks the repository for a video token and keeps the channel in mChargedWithToken. The opened
 * chain pairs that channel with the token and starts the shared Show. startChannel follows the
 * auth state and yields the repository's opened channel once the user is logged in. init must run
 * before getOpened or getStartChannel, or those getters return null.
 */
package com.briravel.m2m.model.archmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.briravel.m2m.model.ChannelToken;
import com.briravel.m2m.model.TVProgram;
import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.util.Show;
import com.briravel.m2m.web.IOChannel;
import com.briravel.m2m.web.IOChannelTokened;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TVFullScreenTVFragmentBaseModel extends ViewModel {

    UserRepository mRepository;
    IOChannel mChargedWithToken;
    MutableLiveData<IOChannel> openIntentChannel = new MutableLiveData<>();
    LiveData<Boolean> auth;
    LiveData<ChannelToken> token;
    LiveData<IOChannelTokened> opened;
    LiveData<IOChannel> startChannel;

    MutableLiveData<Show> player = new MutableLiveData<>();
    private MutableLiveData<Map<IOChannel, List<TVProgram>>> epgData;
    LiveData<List<IOChannel>> channels;

    /**
     * Keeps init from building the chains twice. Rebuilding them would swap in new LiveData
     * objects, and observers already attached to the old ones would stop getting values.
     */
    boolean alreadyInited;

    @Inject
    public TVFullScreenTVFragmentBaseModel(UserRepository repository, Show playable) {
        mRepository = repository;
        mShow = playable;
    }

    Show mShow;

    public void init() {
        if (alreadyInited)
            return;

        auth = mRepository.getLiveAuth();

        /**
         * On click on new TV
         */
        token = Transformations.switchMap(openIntentChannel, input -> {
            // Stores the requested channel so the next map stage can pair it with the token. A
            // newer request overwrites it before that stage runs.
            mChargedWithToken = input;
            return mRepository.getVideoToken(input);
        });

        /**
         * On click when we have the token
         */
        opened = Transformations.map(token, input -> {

            // Transformations.map runs only while opened has an active observer, so playback
            // starts only when a screen observes opened.
            IOChannelTokened channelTokened = new IOChannelTokened(mChargedWithToken, input);
            mShow.play(channelTokened);
            return channelTokened;

        });

        /**
         * On opening after authorisation
         */
        startChannel = Transformations.switchMap(auth, input -> {
            // When auth is false, returning null from switchMap leaves startChannel with no
            // source, so it emits nothing until auth turns true again.
            if (input)
                return mRepository.getOpenedChannel();
            else
                return null;
        });
        alreadyInited = true;

    }

    public LiveData<String> getRemoteOpenDeviceChannel() {
        return mRepository.getOpenCommand();
    }


    public LiveData<List<IOChannel>> getChannels() {
        // The repository LiveData is cached on the first call. Every call after that still starts
        // a new fetch into the same object.
        if (channels == null)
            channels = mRepository.getChannels();

        fetchChannels();

        return channels;
    }

    public LiveData<IOChannel> getStartChannel() {
        return startChannel;
    }

    public LiveData<IOChannelTokened> getOpened() {
        return opened;
    }

    public LiveData<Show> getPlayer() {
        // Every call pushes mShow again, which re-notifies observers. setValue has to run on the
        // main thread.
        player.setValue(mShow);
        return player;
    }


    public MutableLiveData<Map<IOChannel, List<TVProgram>>> getEpgData() {
        // The holder must exist before fetchEpgData, because the repository is handed this object
        // to fill.
        if (epgData == null) {
            epgData = new MutableLiveData<>();
        }
        fetchEpgData();
        return epgData;
    }

    private void fetchEpgData() {
        mRepository.getEpgForResult(epgData);
    }


    public void fetchChannels() {
        mRepository.fetchChannels();
    }

    /**
     * When channel is clicked, then token is requested and on positive, on of hte current
     * fragments should confirm that it is openeed, then here, it is marked as opened
     */
    public void requestToken(IOChannel channel) {
        // postValue can be called from any thread. If several channels are posted before the main
        // thread dispatches, only the last one reaches the token chain.
        openIntentChannel.postValue(channel);
    }

    public void confirmOpen(IOChannel channel) {
        mRepository.openChannel(channel);
    }

    public void confirmPlayerShutdown() {
        mShow.stop();
    }

    public void shutdownStartObserver() {
        // Only drops this field, so getStartChannel returns null from now on. Observers already
        // attached to the old LiveData stay attached.
        startChannel = null;
    }

    public void getChannelByName(String channelTitle, UserRepository.IOChannelRequest channelRequest) {
        // Adapts the repository's callback to the caller's IOChannelRequest by forwarding the
        // found channel.
        mRepository.getChannelByName(channelTitle, channel -> {
            channelRequest.onReady(channel);
        });
    }

    public interface ChannelResult {
        void onReady(IOChannel channel);
    }
}
