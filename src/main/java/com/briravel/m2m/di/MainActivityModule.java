package com.briravel.m2m.di;

import com.briravel.m2m.activity.LoginActivity;
import com.briravel.m2m.activity.MainActivity;
import com.briravel.m2m.activity.MainTVActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Gives each injected activity its own subcomponent, keyed by activity class. Every activity
 * subcomponent installs FragmentBuildersModule, so the listed fragments can be injected under it.
 */
@Module
public abstract class MainActivityModule {

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract LoginActivity contributeLoginActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MainTVActivity contributeMainTVActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MainActivity contributeMainActivity();
}
