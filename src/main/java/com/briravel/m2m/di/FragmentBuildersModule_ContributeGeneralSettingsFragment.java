/*
 * Registers GeneralSettingsFragment for member injection. A subcomponent dedicated to that
 * fragment is installed, and its builder is bound into the fragment-keyed injector map.
 */
package com.briravel.m2m.di;

import android.support.v4.app.Fragment;

import com.briravel.m2m.fragment.settings.GeneralSettingsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeGeneralSettingsFragment {
  private FragmentBuildersModule_ContributeGeneralSettingsFragment() {}

  /**
   * The key is matched against the exact runtime class of the fragment being injected, so a
   * subclass of GeneralSettingsFragment would need an entry of its own.
   */
  @Binds
  @IntoMap
  @FragmentKey(GeneralSettingsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      GeneralSettingsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface GeneralSettingsFragmentSubcomponent extends AndroidInjector<GeneralSettingsFragment> {
    /**
     * The builder receives the fragment instance and builds the subcomponent that injects it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GeneralSettingsFragment> {}
  }
}
