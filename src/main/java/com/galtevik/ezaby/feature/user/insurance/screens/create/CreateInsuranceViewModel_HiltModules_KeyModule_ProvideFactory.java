/*
 * Exposes KeyModule.provide to Dagger as a String factory; get and the static provide both return
 * the view model's class-name key.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.create;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateInsuranceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateInsuranceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(CreateInsuranceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized on the first create call, so all callers share one factory
   * instance.
   */
  private static final class InstanceHolder {
    private static final CreateInsuranceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateInsuranceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
