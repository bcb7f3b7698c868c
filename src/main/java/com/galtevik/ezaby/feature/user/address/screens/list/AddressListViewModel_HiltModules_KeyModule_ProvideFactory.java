/*
 * Wraps KeyModule.provide() as a Dagger Factory with a single shared instance.
 */
package com.galtevik.ezaby.feature.user.address.screens.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddressListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddressListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AddressListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is loaded only when create() first runs, so the instance is built lazily and once.
   */
  private static final class InstanceHolder {
    private static final AddressListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddressListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
