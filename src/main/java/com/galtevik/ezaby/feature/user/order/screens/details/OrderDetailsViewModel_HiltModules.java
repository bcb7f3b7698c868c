/*
 * Declares two modules that register OrderDetailsViewModel: one binds it into a map of ViewModel
 * entries keyed by its fully qualified class name, the other contributes the same name to a set of
 * strings.
 */
package com.galtevik.ezaby.feature.user.order.screens.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderDetailsViewModel_HiltModules {
  private OrderDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must be the exact class name string; KeyModule returns the same string, and the
     * two have to stay identical for the map entry to be found by that name.
     */
    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.user.order.screens.details.OrderDetailsViewModel")
    public abstract ViewModel binds(OrderDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept in sync with the StringKey above.
      return "com.galtevik.ezaby.feature.user.order.screens.details.OrderDetailsViewModel";
    }
  }
}
