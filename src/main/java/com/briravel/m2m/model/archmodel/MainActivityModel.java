/*
 * Backs the main activity: it signs users in, keeps the signed-in user in mSignedUser, and drives
 * playback through a LiveData chain. Posting a channel to openIntentChannel fetches a video token,
 * which the map step pairs with the channel and hands to the injected Show. The channel list and
 * the start channel both switch on mSignedUser, so they only load after a successful login posts a
 * user. init() must run before getOpened() or getStartChannel() return anything but null.
 * nextChannel and previousChannel read the cached channel list and the current opened value to
 * request a neighbouring channel.
 */
package com.briravel.m2m.model.archmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.util.Log;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.interfaces.ForgotResult;
import com.briravel.m2m.model.ChannelToken;
import com.briravel.m2m.model.TVProgram;
import com.briravel.m2m.model.User;
import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.util.Show;
import com.briravel.m2m.util.SimpleCrypto;
import com.briravel.m2m.web.IOChannel;
import com.briravel.m2m.web.IOChannelTokened;

import io.fabric.sdk.android.Fabric;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class MainActivityModel extends ViewModel {

    UserRepository mRepository;
    LiveData<ChannelToken> token;
    MutableLiveData<IOChannel> openIntentChannel = new MutableLiveData<>();
    LiveData<IOChannelTokened> opened;
    MutableLiveData<Show> player = new MutableLiveData<>();
    LiveData<List<IOChannel>> channels;
    Show mShow;
    LiveData<IOChannel> startChannel;
    LiveData<Boolean> auth;
    boolean alreadyInited;
    /**
     * Channel whose token request is in flight; the opened map step reads it to pair each arriving
     * token with its channel.
     */
    IOChannel mChargedWithToken;
    /**
     * Set in this class only by the login callback; the channel list and start channel chains
     * follow it.
     */
    MutableLiveData<User> mSignedUser = new MutableLiveData<>();
    LiveData<AtomicInteger> error = new MutableLiveData<>();
    LiveData<User> mActiveUser;
    private MutableLiveData<Map<IOChannel, List<TVProgram>>> epgData;

    @Inject
    public MainActivityModel(UserRepository repository, Show show) {
        mRepository = repository;
        mShow = show;
    }

    /**
     * The alreadyInited flag keeps later calls from rebuilding the chain.
     */
    public void init() {
        if (alreadyInited) {
            return;
        }
        auth = mRepository.getLiveAuth();

        token = Transformations.switchMap(openIntentChannel, newChannel -> {
            mChargedWithToken = newChannel;
            return mRepository.getVideoToken(newChannel);
        });

        // The repository is not told about the open here; reporting it is left to confirmOpen().
        opened = Transformations.map(token, input -> {
            IOChannelTokened tokenedChannel = new IOChannelTokened(mChargedWithToken, input);
            mShow.play(tokenedChannel);
            return tokenedChannel;
        });

        startChannel = Transformations.switchMap(mSignedUser, user -> {
            if (user != null) {
                return mRepository.getOpenedChannel();
            }
            return null;
        });

        alreadyInited = true;
    }

    public LiveData<String> getRemoteOpenDeviceChannel() {
        return mRepository.getOpenCommand();
    }

    /**
     * Built lazily on the first call and then cached. Each non-null user posted to mSignedUser
     * starts a repository fetch and follows the repository's channel LiveData; a null user
     * switches to an empty LiveData that has no value.
     */
    public LiveData<List<IOChannel>> getChannels() {
        if (channels == null) {
            channels = Transformations.switchMap(mSignedUser, user -> {
                if (user != null) {
                    fetchChannels();
                    return mRepository.getChannels();
                } else {
                    return new MutableLiveData<>();
                }
            });
        }
        return channels;
    }

    public LiveData<IOChannel> getStartChannel() {
        return startChannel;
    }

    public LiveData<IOChannelTokened> getOpened() {
        return opened;
    }


    /**
     * setValue is synchronous and must be called on the main thread, unlike the postValue used for
     * token requests.
     */
    public LiveData<Show> getPlayer() {
        player.setValue(mShow);
        return player;
    }

    /**
     * Makes the same repository request on every call, and results land in the one cached
     * LiveData.
     */
    public MutableLiveData<Map<IOChannel, List<TVProgram>>> getEpgData() {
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
     * postValue makes the request asynchronous and callable from any thread; if several are posted
     * before the main thread runs, only the last one is delivered.
     */
    public void requestToken(IOChannel item) {
        openIntentChannel.postValue(item);
    }

    public void confirmOpen(IOChannel item) {
        mRepository.openChannel(item);
    }

    public void confirmPlayerShutdown() {
        mShow.stop();
    }

    /**
     * Only this field is cleared: observers already attached to the old LiveData stay attached
     * until they are removed, while getStartChannel() returns null afterwards.
     */
    public void shutdownStartObserver() {
        startChannel = null;
    }

    public interface ChannelResult {
        void onReady(IOChannel item);
    }

    public void getChannelByName(String name, UserRepository.IOChannelRequest result) {
        mRepository.getChannelByName(name, result::onReady);
    }

    /**
     * Matches the current channel by name and requests the one after it, wrapping from the last
     * entry to the first. With channels [A, B, C], current C matches at index 2, the last index,
     * so A is requested; current A requests B. Reads both the channels and opened fields directly,
     * so getChannels() and init() must have run first.
     */
    public void nextChannel() {
        List<IOChannel> channels = this.channels.getValue();
        IOChannel current = opened.getValue() == null ? null :
                opened.getValue().getChannel() == null ?
                        null : opened.getValue().getChannel();

        // Returns quietly if the list has not loaded or nothing has been opened yet.
        if (channels == null || current == null) {
            return;
        }

        int i = 0;
        while (i < channels.size()) {
            if (i == channels.size() - 1) {
                if (channels.get(i).getName().equals(current.getName())) {
                    requestToken(channels.get(0));
                }
            } else if (channels.get(i).getName().equals(current.getName())) {
                requestToken(channels.get(i + 1));
            }
            i++;
        }
    }

    /**
     * Mirror of nextChannel, where a match at index 0 wraps to the last entry. With [A, B, C],
     * current A requests C and current B requests A.
     */
    public void previousChannel() {

        List<IOChannel> channels = this.channels.getValue();
        IOChannel current = opened.getValue() == null ? null : opened.getValue().getChannel() == null ?
                null : opened.getValue().getChannel();

        if (channels == null || current == null) {
            return;
        }
        int i = 0;

        while (i < channels.size()) {
            if (i == 0) {
                if (channels.get(i).getName().equals(current.getName())) {
                    requestToken(channels.get(channels.size() - 1));
                }
            } else if (channels.get(i).getName().equals(current.getName())) {
                requestToken(channels.get(i - 1));
            }
            i++;
        }
    }

    public LiveData<List<User>> getUsers() {
        return mRepository.getUsers();
    }

    /**
     * A null result from the repository is swapped for an empty LiveData, so callers can always
     * observe the returned value.
     */
    public LiveData<User> getActiveUser() {
        mActiveUser = mRepository.getActiveUser() == null ? new MutableLiveData<>() :
                mRepository.getActiveUser();
        return mActiveUser;
    }

    public void deleteUser(User currentUser) {
        mRepository.deleteUser(currentUser);
    }

    public void updateUser(User dbUser) {
        mRepository.updateUser(dbUser);
    }

    public void addUser(User user) {
        mRepository.addUser(user);
    }

    public LiveData<User> getSignedUser() {
        return mRepository.getSignedUser();
    }

    /**
     * Error codes passed as the first argument of onFailure; the second argument carries a status
     * code, which is 0 wherever this class detects the failure locally.
     */
    public interface LoginResult {
        int ERROR_NEED_USER = 300;
        int ERROR_EMPTY_PASSWORD = 301;
        int ERROR_AUTH = 400;
        int ERROR_NET = 404;
        int ERROR_OTHER = 100;

        void onSuccessful();

        void onFailure(int error, int statusCode);
    }

    /**
     * Default LoginResult that only logs the outcome to Answers, and only when Fabric has been
     * initialized.
     */
    public static class LoginResultStub implements LoginResult {

        @Override
        public void onSuccessful() {
            if (Fabric.isInitialized()) {
                Answers.getInstance().logLogin(new LoginEvent()
                        .putSuccess(true));
            }
        }

        @Override
        public void onFailure(int error, int statusCode) {
            if (Fabric.isInitialized()) {
                // Error and status are combined as "error : status"; for example, ERROR_AUTH with
                // status 401 gives "400 : 401".
                Answers.getInstance().logLogin(new LoginEvent()
                        .putSuccess(false)
                        .putCustomAttribute("Code", String.format(Locale.US, "%d : %d", error, statusCode)));
            }
        }
    }

    /**
     * Signs in with the stored active user. A missing user or an empty stored password fails
     * locally with status 0; otherwise the password is decrypted and sent to the repository. Any
     * exception thrown while decrypting or starting the request is reported as ERROR_OTHER and
     * logged.
     */
    public void login(LoginResult result) {
        mRepository.getActiveUserOnce(new UserRepository.UserRequest() {
            @Override
            public void onReady(User item) {
                if (item == null) {
                    result.onFailure(LoginResult.ERROR_NEED_USER, 0);
                    return;
                } else if (item.password.length() == 0) {
                    result.onFailure(LoginResult.ERROR_EMPTY_PASSWORD, 0);
                    return;
                }
                try {
                    MainActivityModel.this.login(item, result);
                } catch (Exception e) {
                    result.onFailure(LoginResult.ERROR_OTHER, 0);
                    Answers.getInstance().logLogin(new LoginEvent()
                            .putCustomAttribute("DecryptResult", "unsuccessful"));
                    Log.d(MainActivityModel.class.getSimpleName(), "Error while log in");
                }
            }

            @Override
            public void onFailure(int error, int statusCode) {
                result.onFailure(error, statusCode);
            }
        });
    }

    public void login(User user, LoginResult result) throws Exception {
        login(user.name, user.password, result, true, true);
    }

    /**
     * When decrypt is true, password holds the stored encrypted form; remember is passed to the
     * repository unchanged.
     */
    public void login(String username, String password, LoginResult result, boolean decrypt, boolean remember) throws Exception {
        if (decrypt) {
            password = SimpleCrypto.decrypt(BaseM2MApp.STAG + "UserRepository", password);
        }
        // An empty password fails before any repository request is made.
        if ("".equals(password)) {
            result.onFailure(LoginResult.ERROR_EMPTY_PASSWORD, 0);
            return;
        }

        mRepository.login(username, password, new UserRepository.UserRequest() {
            @Override
            public void onReady(User item) {
                // Posting the user activates the channel list and start channel chains that switch
                // on mSignedUser.
                mSignedUser.postValue(item);
                result.onSuccessful();
            }

            @Override
            public void onFailure(int error, int statusCode) {
                result.onFailure(error, statusCode);
            }
        }, remember);
    }

    public void logout() {
        mShow.stop();
        mRepository.disconnect();
    }

    public void forgotPassword(ForgotResult result) {
        mRepository.setPasswordForgot(result);
    }
}
