/*
 * Supplies LocalData for dependency injection by wrapping SharedPreferences, taken from a
 * provider, through AppModule.providesShard. The SharedPreferences is resolved only when get is
 * called, and a null LocalData from the module is rejected immediately instead of being injected.
 */
package com.galtevik.ezaby.core.di;

import android.content.SharedPreferences;

import com.galtevik.ezaby.core.database.LocalData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesShardFactory implements Factory<LocalData> {
  // Holds providesShard, the method that builds the LocalData; it is reused for every call.
  private final AppModule module;

  // Supplies the SharedPreferences passed to providesShard on each call.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvidesShardFactory(AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocalData get() {
    // A new LocalData is requested on every call, so separate injections may hold different
    // wrappers around the preferences.
    return providesShard(module, sharedPreferencesProvider.get());
  }

  public static AppModule_ProvidesShardFactory create(AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvidesShardFactory(module, sharedPreferencesProvider);
  }

  public static LocalData providesShard(AppModule instance, SharedPreferences sharedPreferences) {
    // A null from the module causes NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesShard(sharedPreferences));
  }
}
