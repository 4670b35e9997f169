package com.briravel.m2m.di;

import com.briravel.m2m.activity.LoginActivity;
import com.briravel.m2m.activity.MainActivity;
import com.briravel.m2m.activity.MainTVActivity;
import com.briravel.m2m.activity.SettingsActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Gives each injected activity its own subcomponent, keyed by activity class. The three main
 * activity subcomponents install FragmentBuildersModule, so the listed fragments can be injected
 * under them.
 */
@Module
public abstract class MainActivityModule {

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract LoginActivity contributeLoginActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MainTVActivity contributeMainTVActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MainActivity contributeMainActivity();

    /** The settings pages: of them only GeneralSettingsFragment is injected. */
    @ContributesAndroidInjector(modules = FragmentBuildersModule_ContributeGeneralSettingsFragment.class)
    abstract SettingsActivity contributeSettingsActivity();
}
