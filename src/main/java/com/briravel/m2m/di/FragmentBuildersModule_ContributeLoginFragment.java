/*
 * Binds a subcomponent builder for LoginFragment into the fragment injector map, so LoginFragment
 * can receive its dependencies through dagger.android.
 */
package com.briravel.m2m.di;

import android.support.v4.app.Fragment;

import com.briravel.m2m.fragment.LoginFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeLoginFragment {
  private FragmentBuildersModule_ContributeLoginFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(LoginFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      LoginFragmentSubcomponent.Builder builder);

  /**
   * No modules are listed here, so anything LoginFragment injects must be bound in the activity
   * subcomponent or the root graph above it.
   */
  @Subcomponent
  public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginFragment> {}
  }
}
