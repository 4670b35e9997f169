/*
 * Exposes a TV channel list and a per-channel program guide to the UI as LiveData, each created on
 * first request and then reused. Channels come straight from a LiveData the repository returns,
 * while programs go into a holder this model creates and hands to the repository to fill.
 */
package com.briravel.m2m.model.archmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.briravel.m2m.model.TVProgram;
import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.web.IOChannel;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BaseFullTVFragmentModel extends ViewModel{
    LiveData<List<IOChannel>> liveChannels;
    UserRepository repository;
    MutableLiveData<Map<IOChannel, List<TVProgram>>> livePrograms;
    @Inject
    public BaseFullTVFragmentModel(UserRepository repository){
        this.repository = repository;
    }

    public LiveData<List<IOChannel>> getChannels() {
        if (liveChannels == null) {
            // This empty holder is replaced at once by loadChannelsFromDb, so callers always
            // receive the repository's LiveData instead.
            liveChannels = new MutableLiveData<>();
            loadChannelsFromDb();
        }
        return liveChannels;
    }

    public LiveData<Map<IOChannel, List<TVProgram>>> getPrograms(){
        if (livePrograms == null){
                livePrograms = new MutableLiveData<>();
                loadEpg();
            }
        return livePrograms;
    }

    private void loadEpg() {
        repository.getEpgForResult(livePrograms);
    }

    private void loadChannelsFromDb() {
        liveChannels = this.repository.getChannels();
    }
}
