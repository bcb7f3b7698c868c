/*
 * Registers CreateAddressViewModel with Hilt's ViewModel lookup. KeyModule adds its class name to
 * a set of string keys, and BindsModule puts the ViewModel into a map under that same key.
 */
package com.galtevik.ezaby.feature.user.address.screens.create;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateAddressViewModel_HiltModules {
  private CreateAddressViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.galtevik.ezaby.feature.user.address.screens.create.CreateAddressViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay identical to the string KeyModule returns, or the two entries stop naming
     * the same ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.user.address.screens.create.CreateAddressViewModel")
    public abstract ViewModel binds(CreateAddressViewModel viewModel);
  }
}
