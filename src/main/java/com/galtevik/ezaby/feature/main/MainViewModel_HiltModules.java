/*
 * Publishes MainViewModel to Hilt. BindsModule binds it into a ViewModel map under its class name,
 * and KeyModule adds that name to a set of keys.
 */
package com.galtevik.ezaby.feature.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string here must match KeyModule.provide exactly.
     */
    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.main.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.galtevik.ezaby.feature.main.MainViewModel";
    }
  }
}
