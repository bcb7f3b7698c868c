/*
 * Registers PaymentViewModel with Hilt's ViewModel lookup in two halves. BindsModule puts the
 * instance into a String-keyed ViewModel map, and KeyModule adds the same class-name string to a
 * set of keys.
 */
package com.galtevik.ezaby.feature.checkout.online_payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentViewModel_HiltModules {
  private PaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule returns, or lookups by that key miss.
     */
    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.checkout.online_payment.PaymentViewModel")
    public abstract ViewModel binds(PaymentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.galtevik.ezaby.feature.checkout.online_payment.PaymentViewModel";
    }
  }
}
