/*
 * Registers CategoryViewModel with Hilt's view-model lookup through two modules keyed by the same
 * fully qualified class name.
 */
package com.galtevik.ezaby.feature.app.category.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CategoryViewModel_HiltModules {
  /**
   * The private constructor keeps this holder of nested modules from being instantiated elsewhere.
   */
  private CategoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the string KeyModule.provide() returns must stay identical; changing one
     * without the other breaks the match.
     */
    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.app.category.ui.CategoryViewModel")
    public abstract ViewModel binds(CategoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.galtevik.ezaby.feature.app.category.ui.CategoryViewModel";
    }
  }
}
