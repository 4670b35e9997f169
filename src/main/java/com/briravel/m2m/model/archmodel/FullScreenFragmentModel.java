/*
 * Backs the full-screen player: it fetches a video token for a channel, records the channel as
 * opened in the repository and plays it on the injected Show. It also sets the repository state
 * for full-screen or minimized view. init builds the auth-driven start channel once, and later
 * calls return early. getChannelNow must run before actualizeChannel, which posts to the holder
 * that getChannelNow creates.
 */
package com.briravel.m2m.model.archmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.briravel.m2m.model.ChannelToken;
import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.util.Show;
import com.briravel.m2m.web.IOChannel;
import com.briravel.m2m.web.IOChannelTokened;

import javax.inject.Inject;

public class FullScreenFragmentModel extends ViewModel {
    public static final String TAG = FullScreenFragmentModel.class.getName();
    UserRepository mRepository;
    private MutableLiveData<IOChannel> openIntentChannel = new MutableLiveData<>();
    LiveData<Boolean> auth;
    private MutableLiveData<ChannelToken> token;
    private LiveData<IOChannelTokened> opened;
    Show playable;
    MutableLiveData<IOChannel> channelNow;
    MutableLiveData<Show> player;
    private LiveData<IOChannel> startChannel;
    IOChannelTokened item;
    private boolean alreadyInited;
    private IOChannel mChargedWithToken; //Canal obtinut initial si dupa care s-a luat si tokenul
    @Inject
    public FullScreenFragmentModel(UserRepository repo, Show playable) {
        this.playable = playable;
        this.mRepository = repo;
    }

    public void init() {
        if ( alreadyInited )
            return;
        auth = mRepository.getLiveAuth();
        token = new MutableLiveData<>();
        opened = new MutableLiveData<>();
        startChannel = Transformations.switchMap(auth, aBoolean -> {
            if ( aBoolean )
                return mRepository.getOpenedChannel();
            else
                return null;
        });
        alreadyInited = true;
    }

    /**
     * Asks the repository to refresh the channel, but posts the channel as passed in, not a
     * refreshed copy.
     */
    public void actualizeChannel(IOChannel channel){
        mRepository.fetchChannel(channel);
        channelNow.postValue(channel);
    }

    public LiveData<IOChannel> getChannelNow(){
        if (channelNow == null){
            channelNow = new MutableLiveData<>();
        }
        return channelNow;
    }
    /**
     * Creates a new holder on every call, so observers of an earlier holder never get later posts.
     */
    public LiveData<Show> getPlayer(){
        player = new MutableLiveData<>();
        player.postValue(playable);
        return player;
    }

    /**
     * Playback starts only inside the token callback, once the repository supplies a token. Unlike
     * openChannel in the phone model, it publishes no opened item.
     */
    public void startPlayback(IOChannel channel){

        mRepository.getVideoToken(channel, token -> {
            mChargedWithToken = channel;
            item = new IOChannelTokened(channel, token);
            mRepository.openChannel(mChargedWithToken);
            playable.play(item);
        });
    }
    public void fullscreen() {
        mRepository.setState(1);
    }
    public void minimize(){
        mRepository.setState(2);
    }
}
