/*
 * Exposes KeyModule's class-name string as a Factory. It shares one instance that is created
 * lazily through a holder class on the first call to create().
 */
package com.galtevik.ezaby.feature.checkout.prescription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrescriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PrescriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null; the literal returned
    // there is never null.
    return Preconditions.checkNotNullFromProvides(PrescriptionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PrescriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrescriptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
