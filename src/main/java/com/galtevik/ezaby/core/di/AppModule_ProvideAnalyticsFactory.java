/*
 * Yields the AnalyticsLogger for dependency injection by passing a FirebaseAnalytics, obtained
 * from a provider, into AppModule.provideAnalytics. The FirebaseAnalytics is fetched only inside
 * get, and the result is null-checked, so a module that returns null fails at the moment of
 * injection.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.service.logger.AnalyticsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideAnalyticsFactory implements Factory<AnalyticsLogger> {
  private final AppModule module;

  // Supplies the FirebaseAnalytics handed to the module; the field name is kept as it is and
  // refers to that FirebaseAnalytics provider.
  private final Provider<FirebaseAnalytics> providerProvider;

  public AppModule_ProvideAnalyticsFactory(AppModule module, Provider<FirebaseAnalytics> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AnalyticsLogger get() {
    // Requests a FirebaseAnalytics and a new logger on every call; nothing is cached here.
    return provideAnalytics(module, providerProvider.get());
  }

  public static AppModule_ProvideAnalyticsFactory create(AppModule module, Provider<FirebaseAnalytics> providerProvider) {
    return new AppModule_ProvideAnalyticsFactory(module, providerProvider);
  }

  public static AnalyticsLogger provideAnalytics(AppModule instance, FirebaseAnalytics provider) {
    // A null logger from the module raises NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(provider));
  }
}
