/*
 * Registers TvLoginFragment with dagger.android by binding its subcomponent builder into the
 * fragment injector map under the TvLoginFragment class.
 */
package com.briravel.m2m.di;

import android.support.v4.app.Fragment;

import com.briravel.m2m.fragment.TvLoginFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeTvLoginFragment.TvLoginFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeTvLoginFragment {
  private FragmentBuildersModule_ContributeTvLoginFragment() {}

  /**
   * The builder is widened to AndroidInjector.Factory so the map can hold factories for many
   * fragment types side by side.
   */
  @Binds
  @IntoMap
  @FragmentKey(TvLoginFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      TvLoginFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent has no modules of its own and draws every binding from its parents.
   */
  @Subcomponent
  public interface TvLoginFragmentSubcomponent extends AndroidInjector<TvLoginFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TvLoginFragment> {}
  }
}
