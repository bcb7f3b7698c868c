/*
 * Exposes KeyModule's class-name string as a Factory. It uses one stateless instance held in a
 * nested holder class that the JVM loads lazily.
 */
package com.galtevik.ezaby.feature.checkout.delivery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckoutDeliveryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CheckoutDeliveryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null, so a null key never
    // reaches the string set.
    return Preconditions.checkNotNullFromProvides(CheckoutDeliveryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CheckoutDeliveryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckoutDeliveryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
