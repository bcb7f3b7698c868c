/*
 * Registers PickPointViewModel with Hilt's ViewModel support through two modules. BindsModule puts
 * the view model into a ViewModel map keyed by its class name, and KeyModule contributes that same
 * name to a String set. The two strings must stay identical.
 */
package com.galtevik.ezaby.feature.app.branch.pick_point;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PickPointViewModel_HiltModules {
  private PickPointViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the view model's fully qualified class name, so it must change if the class
     * is renamed or moved.
     */
    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.app.branch.pick_point.PickPointViewModel")
    public abstract ViewModel binds(PickPointViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the same string as the map key above, so both identify the same view model.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.galtevik.ezaby.feature.app.branch.pick_point.PickPointViewModel";
    }
  }
}
