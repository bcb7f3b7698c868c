/*
 * Registers LanguageViewModel with Dagger multibindings: BindsModule adds the injected instance to
 * a ViewModel map, and KeyModule adds the matching class name to a string set.
 */
package com.galtevik.ezaby.feature.splash.screens.language;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LanguageViewModel_HiltModules {
  private LanguageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.splash.screens.language.LanguageViewModel")
    public abstract ViewModel binds(LanguageViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.galtevik.ezaby.feature.splash.screens.language.LanguageViewModel";
    }
  }
}
