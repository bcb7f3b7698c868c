/*
 * Wraps KeyModule.provide as a Dagger Factory for the class-name string. get delegates to provide,
 * and create always returns a single shared instance.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InsuranceProvidersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InsuranceProvidersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws right away if the module method yields null, so a null cannot reach the string set.
    return Preconditions.checkNotNullFromProvides(InsuranceProvidersViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder means the shared instance is built only when create first touches it.
   */
  private static final class InstanceHolder {
    private static final InsuranceProvidersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InsuranceProvidersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
