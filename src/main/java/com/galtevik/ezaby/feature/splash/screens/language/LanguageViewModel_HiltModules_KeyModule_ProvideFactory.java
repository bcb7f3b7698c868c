/*
 * Exposes LanguageViewModel_HiltModules.KeyModule.provide's String as a Dagger Factory. get
 * forwards to the static provide, which fails fast if the module returns null.
 */
package com.galtevik.ezaby.feature.splash.screens.language;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanguageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LanguageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LanguageViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The lazy holder builds INSTANCE only on the first create call and hands the same object back
   * afterwards.
   */
  private static final class InstanceHolder {
    private static final LanguageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LanguageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
