/*
 * Registers CheckoutDeliveryViewModel with Dagger multibindings. BindsModule adds it to a map of
 * ViewModel bindings under its fully qualified class name, and KeyModule adds the same name to a
 * set of strings.
 */
package com.galtevik.ezaby.feature.checkout.delivery;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CheckoutDeliveryViewModel_HiltModules {
  private CheckoutDeliveryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.checkout.delivery.CheckoutDeliveryViewModel")
    public abstract ViewModel binds(CheckoutDeliveryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the StringKey in BindsModule character for character, so that the set
      // entry and the map key name the same view model.
      return "com.galtevik.ezaby.feature.checkout.delivery.CheckoutDeliveryViewModel";
    }
  }
}
