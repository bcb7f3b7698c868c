/*
 * Registers the change_password CreatePasswordViewModel with Hilt through two Dagger modules.
 * KeyModule adds the class name to a multibound set of strings. BindsModule puts the view model
 * into a multibound map of ViewModel under the same name as its key. Keeping both strings
 * identical lets a name from the set find its entry in the map.
 */
package com.galtevik.ezaby.feature.user.auth.ui.change_password;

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
      return "com.galtevik.ezaby.feature.user.auth.ui.change_password.CreatePasswordViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.user.auth.ui.change_password.CreatePasswordViewModel")
    public abstract ViewModel binds(CreatePasswordViewModel vm);
  }
}
