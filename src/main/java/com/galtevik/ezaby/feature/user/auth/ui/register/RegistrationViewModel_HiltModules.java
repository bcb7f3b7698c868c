/*
 * Registers RegistrationViewModel with Hilt through two Dagger modules. KeyModule contributes its
 * fully qualified name to a string set. BindsModule maps the same name to the view model in a
 * ViewModel map. The shared string ties each set entry to its map binding.
 */
package com.galtevik.ezaby.feature.user.auth.ui.register;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RegistrationViewModel_HiltModules {
  private RegistrationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.galtevik.ezaby.feature.user.auth.ui.register.RegistrationViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.user.auth.ui.register.RegistrationViewModel")
    public abstract ViewModel binds(RegistrationViewModel vm);
  }
}
