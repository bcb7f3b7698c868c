/*
 * Makes AddressListViewModel known to Hilt. KeyModule contributes its fully qualified name to a
 * string set, and BindsModule maps that name to the ViewModel.
 */
package com.galtevik.ezaby.feature.user.address.screens.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddressListViewModel_HiltModules {
  private AddressListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.galtevik.ezaby.feature.user.address.screens.list.AddressListViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must match KeyModule's string exactly so both multibindings refer to the same
     * ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.user.address.screens.list.AddressListViewModel")
    public abstract ViewModel binds(AddressListViewModel viewModel);
  }
}
