/*
 * A ViewModel for the video-on-demand screen that turns channel picks into playback through
 * LiveData. init starts a channel fetch and builds three chains. The token chain fetches a video
 * token for each posted channel. The opened chain marks that channel opened in the repository and
 * then plays it on the injected Show. startChannel follows auth to the repository's opened
 * channel. receiveToken feeds the token chain, and backFromFullscreen can make it skip one
 * request. The lazy getters create their LiveData on the first call and reuse it afterwards.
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

import java.util.List;

import javax.inject.Inject;

public class VODFragmentModel extends ViewModel {

    private UserRepository repository;

    private IOChannel mChargedWithToken;
    private MutableLiveData<IOChannel> openIntentChannel = new MutableLiveData<>();

    private LiveData<Boolean> auth;
    private LiveData<ChannelToken> token;
    private LiveData<IOChannelTokened> opened;

    private LiveData<List<IOChannel>> channels;
    private LiveData<IOChannel> openedChannel;
    private MutableLiveData<Show> livePlayer;

    private LiveData<IOChannel> startChannel;

    private IOChannel currentPlaying;

    private boolean alreadyInited;

    private Show player;
    /**
     * Set by backFromFullscreen and cleared by receiveToken after it skips one request.
     */
    boolean blockStartPlaybackOnce;

    private Proxy proxy;

    @Inject
    VODFragmentModel(UserRepository repository, Show player, Proxy proxy) {

        this.repository = repository;
        this.player = player;
        this.proxy = proxy;
    }

    public void init() {

        // Guards against rebuilding the chains, which would leave existing observers attached to
        // stale LiveData.
        if (alreadyInited)
            return;

        auth = repository.getLiveAuth();

        repository.fetchChannels();

        /**
         * On click on new TV
         */
        token = Transformations.switchMap(openIntentChannel, input -> {
            mChargedWithToken = input;
                return repository.getVideoToken(input);
        });

        /**
         * On click when we have the token
         */
        opened = Transformations.map(token, input -> {

            IOChannelTokened channelTokened = new IOChannelTokened(mChargedWithToken, input);
            // Records the channel as opened in the repository before playback starts. This runs
            // only while opened has an active observer, because Transformations.map is lazy.
            repository.openChannel(mChargedWithToken);

            player.play(channelTokened);
            return channelTokened;

        });

        /**
         * On opening after authorisation
         */
        startChannel = Transformations.switchMap(auth, input -> {
            // Returning null when logged out leaves startChannel without a source, so it stays
            // silent.
            if (input)
                return repository.getOpenedChannel();
            else
                return null;
        });




        alreadyInited = true;
    }

    public void setOpenChannel(IOChannel channel) {
        repository.openChannel(channel);
    }


    public LiveData<IOChannel> getOpenedChannel() {

        // The new MutableLiveData is replaced at once by the repository's LiveData in
        // loadOpenedChannel, so callers receive the repository object, and the repository is
        // queried only on the first call.
        if (openedChannel == null) {
            openedChannel = new MutableLiveData<>();
            loadOpenedChannel();
        }

        return openedChannel;
    }

    public LiveData<IOChannelTokened> getOpened() {
        return opened;
    }

    public LiveData<List<IOChannel>> getChannels() {

        // Same pattern as getOpenedChannel: the placeholder is replaced by the repository's list,
        // and later calls return the cached object.
        if (channels == null) {
            channels = new MutableLiveData<>();
            loadChannels();
        }
        //init channel list loading
        return channels;
    }


    public LiveData<Show> getPlayer() {
        if (livePlayer == null) {
            livePlayer = new MutableLiveData<>();
            findPlayer();
        }

        return livePlayer;
    }

    public LiveData<IOChannel> getStartChannel() {
        return startChannel;
    }

    /**
     * Replaces the cached list. Because channels is now non-null, getChannels will not reload it
     * from the repository.
     */
    public void setChannels(LiveData<List<IOChannel>> channels) {
        this.channels = channels;
    }

    private void loadChannels() {
        channels = repository.getChannels();
    }

    private void loadOpenedChannel() {
        openedChannel = repository.getOpenedChannel();
    }


    // --- VideoPlayer related observabls access

    public void findPlayer() {

        // Uses postValue, so the player reaches observers on the main thread even when this is
        // called from elsewhere.
        livePlayer.postValue(player);
    }

    public IOChannel getCurrentPlaying() {
        return currentPlaying;
    }

    public void backFromFullscreen(boolean prevent) {
        blockStartPlaybackOnce = prevent;
    }

    public void receiveToken(IOChannel channel) {
        // Example: after backFromFullscreen(true), the first receiveToken call posts nothing and
        // clears the flag, and the second call posts its channel.
        if (!blockStartPlaybackOnce)
            openIntentChannel.postValue(channel);
        else
            blockStartPlaybackOnce = false;
    }
}
