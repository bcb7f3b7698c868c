/*
 * Registers the password.create CreatePasswordViewModel with Hilt. KeyModule puts its full class
 * name into a string set. BindsModule maps that name to the view model in a ViewModel map. The two
 * strings are the same so the set entry finds its binding.
 */
package com.galtevik.ezaby.feature.user.auth.ui.password.create;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreatePasswordViewModel_HiltModules {
  private CreatePasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The full package path tells this key apart from the change_password
      // CreatePasswordViewModel, which has the same simple name. A key made of the simple name
      // alone would collide in the map.
      return "com.galtevik.ezaby.feature.user.auth.ui.password.create.CreatePasswordViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.user.auth.ui.password.create.CreatePasswordViewModel")
    public abstract ViewModel binds(CreatePasswordViewModel vm);
  }
}
