/*
 * Registers EditPasswordViewModel with Hilt through two Dagger modules. BindsModule binds the view
 * model into a ViewModel map under its fully qualified class name, and KeyModule adds the
 * identical name to a string set. All three classes have private constructors and are never
 * instantiated; their members are static or abstract.
 */
package com.galtevik.ezaby.feature.user.profile.ui.edit.password;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditPasswordViewModel_HiltModules {
  private EditPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.user.profile.ui.edit.password.EditPasswordViewModel")
    public abstract ViewModel binds(EditPasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.galtevik.ezaby.feature.user.profile.ui.edit.password.EditPasswordViewModel";
    }
  }
}
