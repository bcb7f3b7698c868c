/*
 * Registers ProfileViewModel with Hilt's view model lookup. BindsModule maps the instance under
 * its fully qualified class name in a ViewModel map, and KeyModule adds that name to a set of
 * strings.
 */
package com.galtevik.ezaby.feature.user.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.galtevik.ezaby.feature.user.profile.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
        // Must stay identical to the BindsModule StringKey, or the set would name a key the map
        // does not hold.
        return "com.galtevik.ezaby.feature.user.profile.ProfileViewModel";
    }
  }
}
