/*
 * Adds PrescriptionViewModel to Hilt's ViewModel wiring. BindsModule maps its fully qualified
 * class name to the instance as a ViewModel, and KeyModule contributes that same name to a set of
 * strings.
 */
package com.galtevik.ezaby.feature.checkout.prescription;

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
    @StringKey("com.galtevik.ezaby.feature.checkout.prescription.PrescriptionViewModel")
    public abstract ViewModel binds(PrescriptionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the same literal used as the map key above, so the two must change together if the
     * class moves.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.galtevik.ezaby.feature.checkout.prescription.PrescriptionViewModel";
    }
  }
}
