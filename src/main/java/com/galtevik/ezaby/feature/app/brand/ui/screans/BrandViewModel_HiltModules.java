/*
 * Registers BrandViewModel with Hilt's view-model lookup. BindsModule puts it into a String-keyed
 * map of ViewModel, and KeyModule adds the same key to a set of strings.
 */
package com.galtevik.ezaby.feature.app.brand.ui.screans;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BrandViewModel_HiltModules {
  private BrandViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey here and the string KeyModule returns must stay identical, or the lookup will
     * not pair them.
     */
    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.app.brand.ui.screans.BrandViewModel")
    public abstract ViewModel binds(BrandViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.galtevik.ezaby.feature.app.brand.ui.screans.BrandViewModel";
    }
  }
}
