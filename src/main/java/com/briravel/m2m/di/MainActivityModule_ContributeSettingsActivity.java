/*
 * The subcomponent's Builder is bound into the map as the value. Its type is
 * AndroidInjector.Factory, which AndroidInjector.Builder implements, so a dispatching injector can
 * look it up by SettingsActivity.class and build one subcomponent per activity.
 */
package com.briravel.m2m.di;

import android.app.Activity;

import com.briravel.m2m.activity.SettingsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers SettingsActivity's injector factory under its class in the activity-injector map. Its
 * subcomponent holds the one injected settings page, GeneralSettingsFragment.
 */
@Module(subcomponents = MainActivityModule_ContributeSettingsActivity.SettingsActivitySubcomponent.class)
public abstract class MainActivityModule_ContributeSettingsActivity {
  /**
   * The private constructor stops instantiation; Dagger reads the abstract binding and
   * annotations.
   */
  private MainActivityModule_ContributeSettingsActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(SettingsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      SettingsActivitySubcomponent.Builder builder);

  @Subcomponent(modules = {
		  FragmentBuildersModule_ContributeGeneralSettingsFragment.class
		  })
  public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    // Dagger generates this builder; the inherited AndroidInjector.Builder seeds it with the
    // activity instance before build.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SettingsActivity> {}
  }
}
