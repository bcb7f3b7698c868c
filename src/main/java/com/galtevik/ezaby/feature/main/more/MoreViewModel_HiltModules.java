/*
 * Registers MoreViewModel with Hilt: BindsModule maps the class name to the view model, and
 * KeyModule adds that same name to a set of keys.
 */
package com.galtevik.ezaby.feature.main.more;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MoreViewModel_HiltModules {
  private MoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.main.more.MoreViewModel")
    public abstract ViewModel binds(MoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must exactly equal the StringKey above, or the map entry and the set key will
      // not match.
      return "com.galtevik.ezaby.feature.main.more.MoreViewModel";
    }
  }
}
