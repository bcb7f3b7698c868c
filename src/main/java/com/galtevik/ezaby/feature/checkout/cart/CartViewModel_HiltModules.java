/*
 * Registers CartViewModel with Hilt. BindsModule places the view model into the ViewModel map
 * under its fully qualified name, and KeyModule adds that same name to a string set. Neither
 * module can be instantiated from outside, because their constructors are private.
 */
package com.galtevik.ezaby.feature.checkout.cart;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CartViewModel_HiltModules {
  private CartViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.checkout.cart.CartViewModel")
    public abstract ViewModel binds(CartViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.galtevik.ezaby.feature.checkout.cart.CartViewModel";
    }
  }
}
