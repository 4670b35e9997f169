/*
 * Gives a channel overview screen the user's channel list, taken from the repository on first
 * request and cached for later calls.
 */
package com.briravel.m2m.model.archmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.web.IOChannel;

import java.util.List;

import javax.inject.Inject;

public class ChannelOverviewModel extends ViewModel {

    UserRepository repository;
    LiveData<List<IOChannel>> liveChannels;

    @Inject
    public ChannelOverviewModel(UserRepository repository) {
        this.repository = repository;
    }

    public LiveData<List<IOChannel>> getChannels() {
        if (liveChannels == null) {
            // This placeholder is overwritten right away by loadChannelsFromDb, so the returned
            // LiveData is always the repository's.
            liveChannels = new MutableLiveData<>();
            loadChannelsFromDb();
        }
        return liveChannels;
    }

    private void loadChannelsFromDb() {
        liveChannels = this.repository.getChannels();
    }
}
