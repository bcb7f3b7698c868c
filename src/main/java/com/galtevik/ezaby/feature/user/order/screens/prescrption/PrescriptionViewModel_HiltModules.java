/*
 * Registers PrescriptionViewModel with Hilt's view model lookup. BindsModule adds the instance to
 * a ViewModel map under its fully qualified class name, and KeyModule contributes the same name to
 * a set of strings.
 */
package com.galtevik.ezaby.feature.user.order.screens.prescrption;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PrescriptionViewModel_HiltModules {
  private PrescriptionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.user.order.screens.prescrption.PrescriptionViewModel")
    public abstract ViewModel binds(PrescriptionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
        // The key keeps the package spelling prescrption and must equal the BindsModule StringKey
        // exactly, so a rename has to update both strings together.
        return "com.galtevik.ezaby.feature.user.order.screens.prescrption.PrescriptionViewModel";
    }
  }
}
