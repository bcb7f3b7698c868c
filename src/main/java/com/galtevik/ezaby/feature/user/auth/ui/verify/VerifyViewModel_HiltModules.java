/*
 * Registers VerifyViewModel with Hilt by two Dagger modules. KeyModule adds the class name to a
 * string set. BindsModule maps that exact name to the view model in a ViewModel map. Changing one
 * string without the other would break the link between the set and the map.
 */
package com.galtevik.ezaby.feature.user.auth.ui.verify;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VerifyViewModel_HiltModules {
  private VerifyViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.galtevik.ezaby.feature.user.auth.ui.verify.VerifyViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.user.auth.ui.verify.VerifyViewModel")
    public abstract ViewModel binds(VerifyViewModel vm);
  }
}
