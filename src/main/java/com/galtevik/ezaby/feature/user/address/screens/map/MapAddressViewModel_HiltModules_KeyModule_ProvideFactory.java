/*
 * Turns the MapAddressViewModel key from KeyModule into a Dagger Factory backed by one shared
 * instance.
 */
package com.galtevik.ezaby.feature.user.address.screens.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MapAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null module result by throwing NullPointerException.
    return Preconditions.checkNotNullFromProvides(MapAddressViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built when create() first touches InstanceHolder, which the JVM initialises only once.
     */
    private static final MapAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapAddressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
