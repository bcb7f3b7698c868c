/*
 * Wraps BrowserViewModel_HiltModules.KeyModule.provide() as a Dagger factory of String and throws
 * if it ever returns null; create() always returns the same instance.
 */
package com.galtevik.ezaby.feature.browser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BrowserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BrowserViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder defers building INSTANCE until create() first runs, and class initialization
   * then builds it exactly once.
   */
  private static final class InstanceHolder {
    private static final BrowserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BrowserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
