/*
 * Holds the TV guide data for one screen: a map from each channel to its list of programs. The map
 * is published through one LiveData that the repository fills in, and the instance survives
 * configuration changes as an Android ViewModel.
 */
package com.briravel.m2m.model.archmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.briravel.m2m.model.TVProgram;
import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.web.IOChannel;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FullTvGuideFragmentModel extends ViewModel {

    private MutableLiveData<Map<IOChannel, List<TVProgram>>> epgData;
    private UserRepository mRepository;

    @Inject
    public FullTvGuideFragmentModel(UserRepository repository) {
        mRepository = repository;
    }

    public MutableLiveData<Map<IOChannel, List<TVProgram>>> getEpgData() {
        if (epgData == null) {
            epgData = new MutableLiveData<>();
        }
        // Runs on every call, not only when the LiveData is first created, so each call asks the
        // repository for a fresh result into the same LiveData that observers already hold.
        fetchEpgData();
        return epgData;
    }

    private void fetchEpgData() {
        mRepository.getEpgForResult(epgData);
    }
}
