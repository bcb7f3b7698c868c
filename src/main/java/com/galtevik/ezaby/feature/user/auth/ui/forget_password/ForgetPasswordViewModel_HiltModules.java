/*
 * Registers ForgetPasswordViewModel with Hilt by way of two Dagger modules. KeyModule contributes
 * the fully qualified class name to a set of strings. BindsModule places the view model in a
 * ViewModel map under that same string. A mismatch between the two strings would leave the set's
 * name without a map entry.
 */
package com.galtevik.ezaby.feature.user.auth.ui.forget_password;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForgetPasswordViewModel_HiltModules {
  private ForgetPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.galtevik.ezaby.feature.user.auth.ui.forget_password.ForgetPasswordViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.user.auth.ui.forget_password.ForgetPasswordViewModel")
    public abstract ViewModel binds(ForgetPasswordViewModel vm);
  }
}
