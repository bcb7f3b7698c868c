/*
 * Registers InsuranceProvidersViewModel with Hilt through two Dagger modules. BindsModule adds the
 * view model to a ViewModel map under its fully qualified class name, and KeyModule contributes
 * the same name to a string set.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.providers;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InsuranceProvidersViewModel_HiltModules {
  private InsuranceProvidersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key string is identical to the one KeyModule.provide returns, so both modules refer to
     * the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.user.insurance.screens.providers.InsuranceProvidersViewModel")
    public abstract ViewModel binds(InsuranceProvidersViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.galtevik.ezaby.feature.user.insurance.screens.providers.InsuranceProvidersViewModel";
    }
  }
}
