/*
 * Registers SplashViewModel with Dagger multibindings: BindsModule maps the injected instance into
 * a ViewModel map under its fully qualified class name, and KeyModule adds the same name to a
 * string set.
 */
package com.galtevik.ezaby.feature.splash.screens.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.splash.screens.splash.SplashViewModel")
    public abstract ViewModel binds(SplashViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must stay the same string as the StringKey on BindsModule.binds.
      return "com.galtevik.ezaby.feature.splash.screens.splash.SplashViewModel";
    }
  }
}
