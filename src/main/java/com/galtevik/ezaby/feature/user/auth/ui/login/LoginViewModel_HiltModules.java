/*
 * Hooks LoginViewModel into Hilt with two Dagger modules. KeyModule adds the class name to a
 * string set. BindsModule maps that same name to the view model in a ViewModel map. Both strings
 * must match for the name to reach its binding.
 */
package com.galtevik.ezaby.feature.user.auth.ui.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.galtevik.ezaby.feature.user.auth.ui.login.LoginViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.user.auth.ui.login.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }
}
