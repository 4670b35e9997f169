/*
 * Registers TVFullScreenTVFragment for injection. A fragment-specific subcomponent is installed,
 * and its builder goes into the injector-factory map keyed by the TVFullScreenTVFragment class.
 */
package com.briravel.m2m.di;

import android.support.v4.app.Fragment;

import com.briravel.m2m.fragment.TVFullScreenTVFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeTvFullScreenTvFragment.TVFullScreenTVFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeTvFullScreenTvFragment {
  private FragmentBuildersModule_ContributeTvFullScreenTvFragment() {}

  /**
   * Lookup uses the exact runtime class, so this entry serves only TVFullScreenTVFragment
   * instances; the base class has a separate entry in its own module.
   */
  @Binds
  @IntoMap
  @FragmentKey(TVFullScreenTVFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      TVFullScreenTVFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface TVFullScreenTVFragmentSubcomponent extends AndroidInjector<TVFullScreenTVFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TVFullScreenTVFragment> {}
  }
}
