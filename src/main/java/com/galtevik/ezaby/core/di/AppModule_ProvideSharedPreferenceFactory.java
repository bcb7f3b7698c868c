/*
 * Makes SharedPreferences available for dependency injection by passing an Android Context into
 * AppModule.provideSharedPreference. The Context is resolved only when get runs, the module is
 * called again on every request, and a null result is turned into NullPointerException so no
 * consumer receives missing preferences.
 */
package com.galtevik.ezaby.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideSharedPreferenceFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  // The Context from which the module obtains the preferences; it is fetched per call.
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharedPreferenceFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // No instance is stored here; every call reaches the module again.
    return provideSharedPreference(module, contextProvider.get());
  }

  public static AppModule_ProvideSharedPreferenceFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideSharedPreferenceFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreference(AppModule instance, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreference(context));
  }
}
