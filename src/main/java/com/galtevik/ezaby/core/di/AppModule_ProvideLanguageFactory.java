/*
 * Exposes a language String for dependency injection, derived by AppModule.provideLanguage from a
 * LocalData fetched through a provider. The value is computed again on every get call, so a later
 * change to the stored data is seen by later injections unless something caches the result outside
 * this class.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.core.database.LocalData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideLanguageFactory implements Factory<String> {
  private final AppModule module;

  // The LocalData read to derive the language is fetched per call and never kept here.
  private final Provider<LocalData> localDataProvider;

  public AppModule_ProvideLanguageFactory(AppModule module, Provider<LocalData> localDataProvider) {
    this.module = module;
    this.localDataProvider = localDataProvider;
  }

  @Override
  public String get() {
    // The returned String is recomputed on each call, so two injections can disagree if the stored
    // data changes between them.
    return provideLanguage(module, localDataProvider.get());
  }

  public static AppModule_ProvideLanguageFactory create(AppModule module, Provider<LocalData> localDataProvider) {
    return new AppModule_ProvideLanguageFactory(module, localDataProvider);
  }

  public static String provideLanguage(AppModule instance, LocalData localData) {
    // A null language throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLanguage(localData));
  }
}
