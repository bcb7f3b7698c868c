/*
 * Builds LocalDataImpl objects for Dagger. Each get() call asks the held provider for a
 * SharedPreferences and passes it to newInstance, so every call yields a new LocalDataImpl.
 * create() only wraps a provider and reads nothing from it.
 */
package com.galtevik.ezaby.core.database;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalDataImpl_Factory implements Factory<LocalDataImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocalDataImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocalDataImpl get() {
    // The provider is consulted on every call rather than once at construction.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static LocalDataImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocalDataImpl_Factory(sharedPreferencesProvider);
  }

  public static LocalDataImpl newInstance(SharedPreferences sharedPreferences) {
    return new LocalDataImpl(sharedPreferences);
  }
}
