/*
 * Registers CreateInsuranceViewModel with Hilt through two Dagger modules: BindsModule puts the
 * view model into a ViewModel map keyed by its fully qualified class name, and KeyModule adds that
 * same name to a set of strings.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.create;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateInsuranceViewModel_HiltModules {
  private CreateInsuranceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.user.insurance.screens.create.CreateInsuranceViewModel")
    public abstract ViewModel binds(CreateInsuranceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey on binds so that the set entry and the map key name the
      // same view model.
      return "com.galtevik.ezaby.feature.user.insurance.screens.create.CreateInsuranceViewModel";
    }
  }
}
