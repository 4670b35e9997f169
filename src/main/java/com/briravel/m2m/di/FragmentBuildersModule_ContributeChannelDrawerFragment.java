/*
 * Lets dagger.android inject ChannelDrawerFragment. The module installs a subcomponent for that
 * fragment and puts the subcomponent's builder into the injector-factory map under the
 * ChannelDrawerFragment class key, where the fragment injector finds it by the fragment's runtime
 * class.
 */
package com.briravel.m2m.di;

import android.support.v4.app.Fragment;

import com.briravel.m2m.navigation.ChannelDrawerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeChannelDrawerFragment.ChannelDrawerFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeChannelDrawerFragment {
  private FragmentBuildersModule_ContributeChannelDrawerFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ChannelDrawerFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ChannelDrawerFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ChannelDrawerFragmentSubcomponent extends AndroidInjector<ChannelDrawerFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChannelDrawerFragment> {}
  }
}
