/*
 * Registers LoginActivity with dagger.android. Its subcomponent builder is bound into the
 * activity-keyed injector map, and the subcomponent installs FragmentBuildersModule, so fragments
 * hosted in this activity get their injectors through this subcomponent.
 */
package com.briravel.m2m.di;

import android.app.Activity;

import com.briravel.m2m.activity.LoginActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_ContributeLoginActivity.LoginActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeLoginActivity {
  private MainActivityModule_ContributeLoginActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(LoginActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LoginActivitySubcomponent.Builder builder);

  /**
   * The fragment subcomponents become children of this one and can use both its bindings and those
   * of the root graph.
   */
  @Subcomponent(modules = {
		  FragmentBuildersModule.class
		  })
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
  }
}
