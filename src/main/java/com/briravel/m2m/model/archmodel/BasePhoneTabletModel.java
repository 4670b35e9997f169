/*
 * Drives the phone/tablet player screen: it relays channel lists, the opened channel, the user and
 * app state from UserRepository, and controls playback through the injected Show. Opening a
 * channel runs receiveToken, which checks membership in the user's channels, then openChannel,
 * which fetches a video token, records the channel in the repository, plays it and publishes the
 * tokened item, while an OpenChannelResult reports the outcome. init must run before getOpened and
 * getStartChannel return non-null values. previousChannel and nextChannel read the LiveData that
 * getUserChannels and getOpenedChannel create, so those must be called first.
 */
package com.briravel.m2m.model.archmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.briravel.m2m.model.ChannelToken;
import com.briravel.m2m.model.retrofit.User;
import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.util.Show;
import com.briravel.m2m.util.State;
import com.briravel.m2m.web.IOChannel;
import com.briravel.m2m.web.IOChannelTokened;

import java.util.List;

import javax.inject.Inject;

public class BasePhoneTabletModel extends ViewModel {

    /**
     * Pairs one of STATE_OK, STATE_NOT_SUBSCRIBED or STATE_IDLE with the channel it concerns; the
     * channel is null for STATE_IDLE.
     */
    public class OpenChannelResult {

        int mState;
        IOChannel mChannel;

        public OpenChannelResult(int state, IOChannel channel) {
            this.mState = state;
            this.mChannel = channel;
        }

        public int getState() {
            return mState;
        }

        public IOChannel getChannel() {
            return mChannel;
        }
    }

    /**
     * Callback for checkChannel, receiving EXIST when the channel's id is in the user's list and
     * NOT_EXIST otherwise.
     */
    public interface CheckChannelResult {
        int EXIST = 1;
        int NOT_EXIST = 2;

        void onCheckResult(int state);
    }


    public static final int STATE_OK = 1;
    public static final int STATE_NOT_SUBSCRIBED = 2;
    public static final int STATE_IDLE = 3;

    /**
     * Playback flags form their own value space, separate from the open-channel states, so
     * STATE_PLAYBACK_STOP and STATE_OK can both be 1.
     */
    public static final int STATE_PLAYBACK_CONTINUE = 0;
    public static final int STATE_PLAYBACK_STOP = 1;
    UserRepository mRepository;
    private MutableLiveData<IOChannel> openIntentChannel = new MutableLiveData<>();
    private MutableLiveData<Boolean> sharingShow = new MutableLiveData<>();
    private LiveData<IOChannel> mOpenedChannel;
    private LiveData<List<IOChannel>> mChannelsList;
    private LiveData<List<IOChannel>> mRecommendedChannels;
    private LiveData<List<IOChannel>> mFeaturedChannels;
    private LiveData<Boolean> mAuth;
    private MutableLiveData<ChannelToken> mToken;
    private MutableLiveData<IOChannelTokened> mOpened;
    private LiveData<IOChannel> mStartChannel;
    private LiveData<State> mAppState = new MediatorLiveData<>();
    private MutableLiveData<OpenChannelResult> mOpenChannelResult = new MutableLiveData<>();
    MutableLiveData<User> mUser;
    private MutableLiveData<Show> mPlayer;
    Show mShow;
    /**
     * Static, so startPlayback replays the last tokened channel opened by any instance of this
     * class.
     */
    static IOChannelTokened item;
    IOChannel mChargedWithToken;
    private int mStatePlayback = BasePhoneTabletModel.STATE_PLAYBACK_STOP;

    @Inject
    public BasePhoneTabletModel(UserRepository repo, Show show) {
        mRepository = repo;
        mShow = show;
    }

    /**
     * While the repository reports authenticated, the start channel mirrors the repository's
     * opened channel; on false the switch function yields null and no channel source is attached.
     * Calling init again replaces these LiveData objects, so observers of the old ones stop
     * receiving updates.
     */
    public void init() {
        mAuth = mRepository.getLiveAuth();
        mToken = new MutableLiveData<>();
        mOpened = new MutableLiveData<>();
        mStartChannel = Transformations.switchMap(mAuth, aBoolean -> {
            if (aBoolean) {
                return mRepository.getOpenedChannel();
            } else {
                return null;
            }
        });
    }


    public LiveData<Integer> getLiveState() {
        return mRepository.getState();
    }

    /**
     * The first call also triggers a repository fetch to refresh the returned LiveData; later
     * calls only return the cached one.
     */
    public LiveData<List<IOChannel>> getUserChannels() {
        if (mChannelsList == null) {
            mChannelsList = mRepository.getChannels();
            updateChannels();
        }
        return mChannelsList;
    }

    public void updateChannels() {
        mRepository.fetchChannels();
    }

    public LiveData<List<IOChannel>> getRecommendedChannels() {
        if (mRecommendedChannels == null) {
            mRecommendedChannels = mRepository.getRecommendedChannels();
        }
        return mRecommendedChannels;
    }

    public LiveData<List<IOChannel>> getFeaturedChannels() {
        if (mFeaturedChannels == null) {
            mFeaturedChannels = mRepository.getFeatured();
        }
        return mFeaturedChannels;
    }

    public LiveData<List<IOChannel>> getMostWatched() {
        return mRepository.getMostWatchedChannels();
    }


    public LiveData<List<IOChannel>> getRecentChannels() {
        return getUserChannels();
    }

    public LiveData<IOChannel> getOpenedChannel() {
        if (mOpenedChannel == null) {
            mOpenedChannel = mRepository.getOpenedChannel();
        }
        return mOpenedChannel;
    }

    public LiveData<IOChannelTokened> getOpened() {
        return mOpened;
    }

    public LiveData<IOChannel> getStartChannel() {
        return mStartChannel;
    }

    /**
     * Recreates the holder after clearState has dropped it; observers of the dropped instance
     * receive nothing further.
     */
    public LiveData<OpenChannelResult> getOpenChannelResult() {
        if (mOpenChannelResult == null)
            mOpenChannelResult = new MutableLiveData<>();
        return mOpenChannelResult;
    }

    /**
     * Each call replaces the field with the repository's LiveData, discarding the initial
     * MediatorLiveData.
     */
    public LiveData<State> getAppState() {
        mAppState = mRepository.getAppLiveData();
        return mAppState;
    }

    public State getAppStateSync() {
        return mRepository.getAppState();
    }

    /**
     * Re-posts the same Show on every call, so observers receive it again even when the holder
     * already existed.
     */
    public LiveData<Show> getPlayer() {
        if (mPlayer == null) {
            mPlayer = new MutableLiveData<>();
        }
        mPlayer.postValue(mShow);
        return mPlayer;
    }

    public LiveData<User> getUser() {
        if (mUser == null) {
            mUser = new MutableLiveData<>();
            fetchUser();
        }
        return mUser;
    }


    /**
     * mUser is posted only here, once, when getUser first creates it.
     */
    private void fetchUser() {
        User authorizedUser = mRepository.getAuthorizedUser();
        mUser.postValue(authorizedUser);
    }

    /**
     * Matches the channel's id against the user's list. Example: with ids [3, 7], a request for 7
     * sets playback to CONTINUE, opens the channel and posts STATE_OK; a request for 5 posts
     * STATE_NOT_SUBSCRIBED and leaves the playback state unchanged. An empty list always yields
     * STATE_NOT_SUBSCRIBED.
     */
    public void receiveToken(IOChannel channel) {
        mRepository.getChannelsSync(channelList -> {
            boolean allowed = false;
            for (IOChannel userChannel : channelList) {
                if (userChannel.getId() == channel.getId()) {
                    allowed = true;
                    break;
                }
            }
            if (allowed) {
                mStatePlayback = STATE_PLAYBACK_CONTINUE;
                openChannel(channel);
                mOpenChannelResult.postValue(new OpenChannelResult(STATE_OK, channel));

            } else {
                mOpenChannelResult.postValue(new OpenChannelResult(STATE_NOT_SUBSCRIBED, channel));
            }
        });
    }

    /**
     * Nothing plays or gets published until the repository delivers a token to this callback.
     */
    public void openChannel(IOChannel channel) {
        mRepository.getVideoToken(channel, token -> {
            mChargedWithToken = channel;
            item = new IOChannelTokened(channel, token);
            mRepository.openChannel(mChargedWithToken);
            mShow.play(item);
            mOpened.postValue(item);
        });
    }


    /**
     * Uses the same id match as receiveToken, but only reports the result; it neither opens the
     * channel nor changes the playback state.
     */
    public void checkChannel(IOChannel channel, CheckChannelResult result) {
        mRepository.getChannelsSync(channelList -> {
            boolean checked = false;
            for (IOChannel userChannel : channelList) {
                if (userChannel.getId() == channel.getId()) {
                    checked = true;
                    break;
                }
            }
            if (checked) {
                result.onCheckResult(CheckChannelResult.EXIST);
            } else {
                result.onCheckResult(CheckChannelResult.NOT_EXIST);
            }
        });
    }


    /**
     * Until getOpenChannelResult recreates the holder, receiveToken and closePreviousOpenedChannel
     * have nothing to post to.
     */
    public void clearState() {
        mOpenChannelResult = null;
    }

    public void fullscreen() {
        mRepository.setState(1);
    }

    public void minimize() {
        mRepository.setState(2);
    }

    public int getStatePlayback() {
        return mStatePlayback;
    }

    public void stopPlayback() {
        mShow.stop();
        mStatePlayback = STATE_PLAYBACK_STOP;
    }

    /**
     * Does nothing until openChannel has stored a tokened item.
     */
    public void startPlayback() {
        if (item != null)
            mShow.play(item);
    }

    /**
     * Finds the opened channel by name and requests the entry after it, wrapping from last to
     * first. Example: in [A, B, C] with B open it requests C, and with C open it requests A. It
     * returns early while either LiveData has no value. The loop does not stop at a match, so
     * every entry sharing the opened name triggers its own request.
     */
    public void previousChannel() {
        List<IOChannel> channels = mChannelsList.getValue();
        IOChannel opened = mOpenedChannel.getValue();
        if (opened == null) {
            opened = null;
        }
        if (channels == null || opened == null) {
            return;
        }

        for (int i = 0; i < channels.size(); i++) {
            if (i == channels.size()-1){
                if (channels.get(i).getName().equals(opened.getName())) {
                    receiveToken(channels.get(0));
                }
            }
            else if (channels.get(i).getName().equals(opened.getName())) {
                receiveToken(channels.get(i + 1));
            }
        }
    }

    /**
     * Moves one entry back instead: in [A, B, C] with B open it requests A, and with A open it
     * wraps to C.
     */
    public void nextChannel(){
        List<IOChannel> channels = mChannelsList.getValue();
        IOChannel opened = mOpenedChannel.getValue();
        if (opened == null) {
            opened = null;
        }
        if (channels == null || opened == null) {
            return;
        }

        for (int i = 0; i < channels.size(); i++) {
            if (i==0){
                if (channels.get(i).getName().equals(opened.getName())) {
                    receiveToken(channels.get(channels.size()-1));
                }
            }
            else if (channels.get(i).getName().equals(opened.getName())) {
                receiveToken(channels.get(i - 1));
            }
        }
    }

    public void logout() {
        mShow.stop();
        mRepository.disconnect();
    }

    public void closePreviousOpenedChannel() {
        mOpenChannelResult.postValue(new OpenChannelResult(STATE_IDLE, null));
    }

    public boolean isUserRemembered() {
        return mRepository.getRememberedUser();
    }

    public void showSharing(){
        sharingShow.postValue(true);
    }

    public void hideSharing(){
        sharingShow.postValue(false);
    }
    public LiveData<Boolean> getSharing(){
        return sharingShow;
    }
}
