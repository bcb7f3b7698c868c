/*
 * Registers ChangeBranchViewModel for key-based lookup. BindsModule puts the view model into a map
 * of ViewModel entries under its fully qualified class name, and KeyModule adds that same name to
 * a set of strings.
 */
package com.galtevik.ezaby.feature.app.branch.change_branch;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChangeBranchViewModel_HiltModules {
  private ChangeBranchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.app.branch.change_branch.ChangeBranchViewModel")
    public abstract ViewModel binds(ChangeBranchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal matches the StringKey on binds, so the set entry names the map key that holds
      // the view model.
      return "com.galtevik.ezaby.feature.app.branch.change_branch.ChangeBranchViewModel";
    }
  }
}
