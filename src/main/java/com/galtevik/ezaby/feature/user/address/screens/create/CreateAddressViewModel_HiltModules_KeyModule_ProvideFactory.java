/*
 * Exposes KeyModule's key string as a Dagger Factory, sharing one stateless instance.
 */
package com.galtevik.ezaby.feature.user.address.screens.create;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(CreateAddressViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder on the first create() call, so the single instance is built
   * lazily, once and thread-safely.
   */
  private static final class InstanceHolder {
    private static final CreateAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateAddressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
