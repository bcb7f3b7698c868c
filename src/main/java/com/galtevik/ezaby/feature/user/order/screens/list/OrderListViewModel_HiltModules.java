/*
 * Registers OrderListViewModel with Hilt's view model lookup in two parts. BindsModule puts the
 * instance into a map of ViewModel keyed by the fully qualified class name, and KeyModule adds
 * that same name to a set of strings.
 */
package com.galtevik.ezaby.feature.user.order.screens.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderListViewModel_HiltModules {
  private OrderListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.user.order.screens.list.OrderListViewModel")
    public abstract ViewModel binds(OrderListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
        // This string equals the StringKey in BindsModule character for character; changing one
        // without the other leaves the set naming a key the map lacks.
        return "com.galtevik.ezaby.feature.user.order.screens.list.OrderListViewModel";
    }
  }
}
