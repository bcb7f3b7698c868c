/*
 * Registers MapAddressViewModel with Hilt. KeyModule adds its class name to a set of keys, and
 * BindsModule stores the ViewModel in a map under the same name.
 */
package com.galtevik.ezaby.feature.user.address.screens.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapAddressViewModel_HiltModules {
  private MapAddressViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.galtevik.ezaby.feature.user.address.screens.map.MapAddressViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key equal to the string KeyModule returns, because the two entries pair up only by
     * this text.
     */
    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.user.address.screens.map.MapAddressViewModel")
    public abstract ViewModel binds(MapAddressViewModel viewModel);
  }
}
