/*
 * Exposes RegistrationViewModel's key string as a Dagger Factory<String>. provide() calls
 * KeyModule.provide() and passes the result through Preconditions.checkNotNullFromProvides, which
 * throws if the module returns null. get() delegates to provide(), and create() returns one shared
 * instance.
 */
package com.galtevik.ezaby.feature.user.auth.ui.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RegistrationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RegistrationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating the single instance until create() first touches it. JVM
   * class initialisation makes that creation happen once, even across threads.
   */
  private static final class InstanceHolder {
    private static final RegistrationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegistrationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
