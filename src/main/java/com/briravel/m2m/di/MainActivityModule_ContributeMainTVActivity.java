/*
 * Registers MainTVActivity for injection by binding its subcomponent builder into the activity
 * injector map under the MainTVActivity class.
 */
package com.briravel.m2m.di;

import android.app.Activity;

import com.briravel.m2m.activity.MainTVActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_ContributeMainTVActivity.MainTVActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeMainTVActivity {
  private MainActivityModule_ContributeMainTVActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(MainTVActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MainTVActivitySubcomponent.Builder builder);

  /**
   * This installs the same FragmentBuildersModule that LoginActivity uses, so every fragment
   * listed there can be injected inside either activity.
   */
  @Subcomponent(modules = {
		  FragmentBuildersModule.class
		  })
  public interface MainTVActivitySubcomponent extends AndroidInjector<MainTVActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainTVActivity> {}
  }
}
