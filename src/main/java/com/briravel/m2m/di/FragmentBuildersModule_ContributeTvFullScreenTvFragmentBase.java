/*
 * Makes TVFullScreenTVFragmentBase injectable. Its own subcomponent builder is bound into the
 * fragment-keyed injector map under TVFullScreenTVFragmentBase.
 */
package com.briravel.m2m.di;

import android.support.v4.app.Fragment;

import com.briravel.m2m.fragment.TVFullScreenTVFragmentBase;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeTvFullScreenTvFragmentBase.TVFullScreenTVFragmentBaseSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeTvFullScreenTvFragmentBase {
  private FragmentBuildersModule_ContributeTvFullScreenTvFragmentBase() {}

  /**
   * This key matches only objects whose runtime class is exactly TVFullScreenTVFragmentBase.
   * Instances of any subclass look up their own key instead, so this entry never serves them.
   */
  @Binds
  @IntoMap
  @FragmentKey(TVFullScreenTVFragmentBase.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      TVFullScreenTVFragmentBaseSubcomponent.Builder builder);

  /**
   * The subcomponent adds no modules and relies entirely on bindings from its parent components.
   */
  @Subcomponent
  public interface TVFullScreenTVFragmentBaseSubcomponent extends AndroidInjector<TVFullScreenTVFragmentBase> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TVFullScreenTVFragmentBase> {}
  }
}
