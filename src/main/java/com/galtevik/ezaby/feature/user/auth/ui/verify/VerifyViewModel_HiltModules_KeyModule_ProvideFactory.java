/*
 * Wraps VerifyViewModel's key string in a Dagger Factory<String>. provide() reads
 * KeyModule.provide() and passes it through checkNotNullFromProvides, which fails on null. get()
 * calls provide(), and create() returns one shared factory kept in a holder class.
 */
package com.galtevik.ezaby.feature.user.auth.ui.verify;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerifyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VerifyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VerifyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VerifyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VerifyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
