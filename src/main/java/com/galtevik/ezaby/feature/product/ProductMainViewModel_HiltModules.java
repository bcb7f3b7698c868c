/*
 * Registers ProductMainViewModel with Hilt through two Dagger modules: BindsModule puts the view
 * model into a map of ViewModel bindings keyed by its class name, and KeyModule adds that same
 * name to a set of strings.
 */
package com.galtevik.ezaby.feature.product;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductMainViewModel_HiltModules {
  private ProductMainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.product.ProductMainViewModel")
    public abstract ViewModel binds(ProductMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.galtevik.ezaby.feature.product.ProductMainViewModel";
    }
  }
}
