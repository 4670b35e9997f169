/*
 * Lists the fragments that dagger.android can inject. Each abstract method marked
 * @ContributesAndroidInjector names one fragment type, and each maps to a companion module such as
 * FragmentBuildersModule_ContributeWorkspaceFragment. That module binds a per-fragment
 * subcomponent builder into the fragment-keyed injector map. The methods are never called; only
 * their return types and names matter.
 */
package com.briravel.m2m.di;

import com.briravel.m2m.fragment.FullTvGuideFragment;
import com.briravel.m2m.fragment.LoginFragment;
import com.briravel.m2m.fragment.TVFullScreenTVFragment;
import com.briravel.m2m.fragment.TVFullScreenTVFragmentBase;
import com.briravel.m2m.fragment.TvLoginFragment;
import com.briravel.m2m.fragment.settings.GeneralSettingsFragment;
import com.briravel.m2m.navigation.ChannelDrawerFragment;
import com.briravel.m2m.ui.login.FragmentLogin;
import com.briravel.m2m.ui.workspace.WorkspaceFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class FragmentBuildersModule {

    @ContributesAndroidInjector
    abstract WorkspaceFragment contributeWorkspaceFragment();

    @ContributesAndroidInjector
    abstract LoginFragment contributeLoginFragment();

    @ContributesAndroidInjector
    abstract TvLoginFragment contributeTvLoginFragment();

    @ContributesAndroidInjector
    abstract ChannelDrawerFragment contributeChannelDrawerFragment();

    @ContributesAndroidInjector
    abstract TVFullScreenTVFragmentBase contributeTvFullScreenTvFragmentBase();

    @ContributesAndroidInjector
    abstract TVFullScreenTVFragment contributeTvFullScreenTvFragment();

    @ContributesAndroidInjector
    abstract FullTvGuideFragment contributeFullTvGuideFragment();

    @ContributesAndroidInjector
    abstract GeneralSettingsFragment contributeGeneralSettingsFragment();

    /**
     * The companion module's name comes from the method name rather than the fragment type, which
     * is why FragmentLogin's module is FragmentBuildersModule_ContributeLogin.
     */
    @ContributesAndroidInjector
    abstract FragmentLogin contributeLogin();
}
