/*
 * Makes WorkspaceFragment injectable. The module installs a WorkspaceFragment subcomponent and
 * binds its builder into the injector-factory map keyed by that fragment's class.
 */
package com.briravel.m2m.di;

import android.support.v4.app.Fragment;

import com.briravel.m2m.ui.workspace.WorkspaceFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeWorkspaceFragment.WorkspaceFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeWorkspaceFragment {
  private FragmentBuildersModule_ContributeWorkspaceFragment() {}

  /**
   * Keying by class lets the dispatching injector select this factory when a WorkspaceFragment is
   * injected.
   */
  @Binds
  @IntoMap
  @FragmentKey(WorkspaceFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      WorkspaceFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface WorkspaceFragmentSubcomponent extends AndroidInjector<WorkspaceFragment> {
    /**
     * Seeding the builder with the fragment instance yields a subcomponent that injects just that
     * fragment.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WorkspaceFragment> {}
  }
}
