/*
 * Registers HomeViewModel for Hilt. BindsModule places it in a String-keyed ViewModel map under
 * its fully qualified class name, and KeyModule adds that name to a string set.
 */
package com.galtevik.ezaby.feature.main.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.main.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Must return exactly the key used on binds above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.galtevik.ezaby.feature.main.home.HomeViewModel";
    }
  }
}
