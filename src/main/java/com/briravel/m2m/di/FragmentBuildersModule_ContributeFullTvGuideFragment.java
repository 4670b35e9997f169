/*
 * Makes FullTvGuideFragment injectable. Its subcomponent builder is bound into the fragment
 * injector map under the FullTvGuideFragment class.
 */
package com.briravel.m2m.di;

import android.support.v4.app.Fragment;

import com.briravel.m2m.fragment.FullTvGuideFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeFullTvGuideFragment.FullTvGuideFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeFullTvGuideFragment {
  private FragmentBuildersModule_ContributeFullTvGuideFragment() {}

  /**
   * Only one map entry may use a given class key; a second binding for FullTvGuideFragment is
   * rejected when the graph is built.
   */
  @Binds
  @IntoMap
  @FragmentKey(FullTvGuideFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      FullTvGuideFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent declares no modules of its own, so the fragment sees only bindings inherited
   * from its parent components.
   */
  @Subcomponent
  public interface FullTvGuideFragmentSubcomponent extends AndroidInjector<FullTvGuideFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FullTvGuideFragment> {}
  }
}
