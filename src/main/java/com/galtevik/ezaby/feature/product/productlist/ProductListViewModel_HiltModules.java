/*
 * Makes ProductListViewModel known to Hilt under its fully qualified class name, once as a key in
 * a String set and once as the map key binding the injected view model as ViewModel.
 */
package com.galtevik.ezaby.feature.product.productlist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductListViewModel_HiltModules {
  private ProductListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.product.productlist.ProductListViewModel")
    public abstract ViewModel binds(ProductListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.galtevik.ezaby.feature.product.productlist.ProductListViewModel";
    }
  }
}
