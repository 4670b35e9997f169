/*
 * Wires the app's ViewModel classes into Dagger. One binding makes M2MViewModelFactory the object
 * handed out wherever a ViewModelProvider.Factory is injected. Each other binding adds one
 * ViewModel implementation to a multibound map, keyed by the class named in @ViewModelKey. @Binds
 * methods have no body, so each concrete model and the factory must themselves be obtainable from
 * the graph for these bindings to resolve.
 */
package com.briravel.m2m.di;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.briravel.m2m.model.archmodel.BaseFullTVFragmentModel;
import com.briravel.m2m.model.archmodel.BasePhoneTabletModel;
import com.briravel.m2m.model.archmodel.ChannelOverviewModel;
import com.briravel.m2m.model.archmodel.FragmentLoginModel;
import com.briravel.m2m.model.archmodel.FullScreenFragmentModel;
import com.briravel.m2m.model.archmodel.FullTvGuideFragmentModel;
import com.briravel.m2m.model.archmodel.LiveTVFragmentModel;
import com.briravel.m2m.model.archmodel.M2MViewModelFactory;
import com.briravel.m2m.model.archmodel.MainActivityModel;
import com.briravel.m2m.model.archmodel.TVFullScreenTVFragmentBaseModel;
import com.briravel.m2m.model.archmodel.VODFragmentModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;

@dagger.Module
abstract class ViewModelModule {

    /**
     * Aliases the framework factory type to M2MViewModelFactory; nothing here builds the factory,
     * the graph must already know how.
     */
    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(M2MViewModelFactory factory);

    @Binds
    @IntoMap
    @ViewModelKey(BasePhoneTabletModel.class)
    abstract ViewModel bindBaseDashboardActivityModel(BasePhoneTabletModel mainActivityModel) ;

    @Binds
    @IntoMap
    @ViewModelKey(ChannelOverviewModel.class)
    abstract ViewModel bindChannelOverviewModel(ChannelOverviewModel channelOverviewModel) ;

    @Binds
    @IntoMap
    @ViewModelKey(BaseFullTVFragmentModel.class)
    abstract ViewModel bindBaseFullTVFragmentModel(BaseFullTVFragmentModel baseFullTVFragmentModel);

    @Binds
    @IntoMap
    @ViewModelKey(TVFullScreenTVFragmentBaseModel.class)
    abstract ViewModel bindTVFullScreenTVFragmentBaseModel(TVFullScreenTVFragmentBaseModel fullScreenTVFragmentModel);

    @Binds
    @IntoMap
    @ViewModelKey(FullScreenFragmentModel.class)
    abstract ViewModel bindFullscreenFragmentModel(FullScreenFragmentModel fullScreenFragmentModel);

    @Binds
    @IntoMap
    @ViewModelKey(LiveTVFragmentModel.class)
    abstract ViewModel bindLiveTVFragmentmodel(LiveTVFragmentModel liveTVFragmentModel);

    @Binds
    @IntoMap
    @ViewModelKey(FullTvGuideFragmentModel.class)
    abstract ViewModel bindFullTvGuideFragmentModel(FullTvGuideFragmentModel fullTvGuideFragmentModel);

    @Binds
    @IntoMap
    @ViewModelKey(VODFragmentModel.class)
    abstract ViewModel bindVODFragmentModel(VODFragmentModel vodFragmentModel);

    /**
     * A new ViewModel is added by another method in this same three-annotation form, with its own
     * class as the key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MainActivityModel.class)
    abstract ViewModel mainActivityModel(MainActivityModel mainActivityModel);

    @Binds
    @IntoMap
    @ViewModelKey(FragmentLoginModel.class)
    abstract ViewModel fragmentLoginModel(FragmentLoginModel mainActivityModel);
}
