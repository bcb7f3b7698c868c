/*
 * Exposes the class-name string from KeyModule.provide as a Dagger Factory. get and provide both
 * return that string, and create always returns one shared factory instance.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InsuranceListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InsuranceListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, which stops a null from
    // entering the string set.
    return Preconditions.checkNotNullFromProvides(InsuranceListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Keeping the instance in a nested class puts off its creation until create is first called.
   */
  private static final class InstanceHolder {
    private static final InsuranceListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InsuranceListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
