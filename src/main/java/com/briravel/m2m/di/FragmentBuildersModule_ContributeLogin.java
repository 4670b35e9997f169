/*
 * Makes FragmentLogin injectable through dagger.android. The subcomponent builder for
 * FragmentLogin is bound into the injector-factory map under that fragment's class.
 */
package com.briravel.m2m.di;

import android.support.v4.app.Fragment;

import com.briravel.m2m.ui.login.FragmentLogin;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeLogin.FragmentLoginSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeLogin {
  private FragmentBuildersModule_ContributeLogin() {}

  @Binds
  @IntoMap
  @FragmentKey(FragmentLogin.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      FragmentLoginSubcomponent.Builder builder);

  @Subcomponent
  public interface FragmentLoginSubcomponent extends AndroidInjector<FragmentLogin> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FragmentLogin> {}
  }
}
