/*
 * Supplies the String from ForgetPasswordViewModel_HiltModules.KeyModule.provide as a Dagger
 * Factory. get and the static provide give the same value and fail at once on null.
 */
package com.galtevik.ezaby.feature.user.auth.ui.forget_password;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgetPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ForgetPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ForgetPasswordViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The lazy holder means INSTANCE is built only on the first create call, and the same object is
   * returned from then on.
   */
  private static final class InstanceHolder {
    private static final ForgetPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForgetPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
