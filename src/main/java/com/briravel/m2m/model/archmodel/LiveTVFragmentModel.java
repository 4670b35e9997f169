/*
 * Drives live TV playback for a fragment. init() wires a chain of LiveData transformations:
 * posting a channel fetches a video token from the repository, and each token that arrives is
 * paired with that channel, reported to the repository as opened and handed to the injected Show
 * to play. Transformations are lazy, so the chain does nothing until something observes
 * getOpened(). Channel lists are fetched once and cached in fields, and receiveToken together with
 * blockStartPlayback lets one incoming channel request be skipped.
 */
package com.briravel.m2m.model.archmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.m2m.proxy.Proxy;
import com.briravel.m2m.model.ChannelToken;
import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.util.Show;
import com.briravel.m2m.web.IOChannel;
import com.briravel.m2m.web.IOChannelTokened;
import com.briravel.m2m.web.MostWatched;

import java.util.List;

import javax.inject.Inject;

public class LiveTVFragmentModel extends ViewModel {
    UserRepository repository;
    MutableLiveData<ChannelToken> token;
    private LiveData<IOChannelTokened> opened;
    private MutableLiveData<IOChannel> openIntentChannel = new MutableLiveData<>();

    LiveData<List<IOChannel>> recentChannels, mostWatchedChannels, recommendedChannels;
    Proxy proxy;
    MutableLiveData<Show> player;
    private LiveData<ChannelToken> tokenOther;
    private LiveData<IOChannel> startChannel;
    LiveData<IOChannel> currentChannel;
    Show playable;
    private IOChannel mChargedWithToken;
    private boolean blockStartPlayback;
    /**
     * Guards init() so the transformation chain is built only once, however often a fragment calls
     * init().
     */
    private boolean alreadyInited;
    private LiveData<Boolean> auth;

    @Inject
    public LiveTVFragmentModel(UserRepository repository, Show playable, Proxy proxy) {
        this.repository = repository;
        this.playable = playable;
        this.proxy = proxy;
    }

    /**
     * Must run before getOpened() or getCurrentChannel(), because both return null until these
     * fields are assigned.
     */
    public void init() {

        if (alreadyInited) {
            return;
        }

        auth = repository.getLiveAuth();

        tokenOther = Transformations.switchMap(openIntentChannel, newChannel -> {
            // The channel is stashed in a field because the token LiveData carries only the token;
            // the map step below reads it back to know which channel the token belongs to.
            mChargedWithToken = newChannel;
            return repository.getVideoToken(newChannel);
        });

        opened = Transformations.map(tokenOther, input -> {
            IOChannelTokened token = new IOChannelTokened(mChargedWithToken, input);
            repository.openChannel(mChargedWithToken);
            playable.play(token);
            return token;
        });

        // The opened channel is sought only once the repository reports the user as authorized.
        startChannel = Transformations.switchMap(auth, authorized -> {
            if (authorized) {
               return repository.getOpenedChannel();
            }
            return null;
        });
        alreadyInited = true;
    }

    public void openMostWatched(MostWatched item) {
        repository.openMostWatched(item);
    }

    public LiveData<IOChannel> getCurrentChannel() {
        return startChannel;
    }

    public LiveData<List<IOChannel>> getRecentChannels() {
        // Created and fetched only on the first call; later calls return the cached LiveData
        // without refreshing.
        if (recentChannels == null) {
            recentChannels = new MutableLiveData<>();
            // The placeholder assigned above is replaced here by the repository's own LiveData
            // once a fetch has been triggered.
            fetchRecentChannels();
        }
        return recentChannels;
    }

    public LiveData<List<IOChannel>> getMostWatchedChannels() {
        if (mostWatchedChannels == null) {
            mostWatchedChannels = new MutableLiveData<>();
            fetchMostWatchedChannels();
        }
        return mostWatchedChannels;
    }

    public LiveData<Show> getPlayer() {
        if (player == null) {
            player = new MutableLiveData<>();
        }
        // Posts the injected Show on every call; postValue delivers on the main thread later, so
        // an observer sees it asynchronously.
        fetchPlayer();
        return player;
    }

    private void fetchCurrentChannel() {
        currentChannel = repository.getOpenedChannel();
    }

    private void fetchRecentChannels() {
        repository.fetchChannels();
        recentChannels = repository.getChannels();
    }

    private void fetchMostWatchedChannels() {
        mostWatchedChannels = repository.getMostWatchedChannels();
    }

    private void fetchPlayer() {
        player.postValue(playable);
    }

    public void setOpenMostWatched(MostWatched mostWatched, ChannelToken liveTv) {
        repository.openMostWatched(mostWatched);
    }

    public LiveData<ChannelToken> getToken() {
        if (token == null) {
            token = new MutableLiveData<>();
        }
        return token;
    }

    /**
     * While a block is pending, this call is dropped and the block is cleared, so one
     * blockStartPlayback(true) swallows one call; otherwise the channel enters the token chain.
     */
    public void receiveToken(IOChannel channel) {
        if (!blockStartPlayback) {
            openIntentChannel.postValue(channel);
        } else {
            blockStartPlayback = false;
        }
    }

    public LiveData<IOChannelTokened> getOpened() {
        return opened;
    }

    public void blockStartPlayback(boolean b) {
        blockStartPlayback = b;
    }
}
