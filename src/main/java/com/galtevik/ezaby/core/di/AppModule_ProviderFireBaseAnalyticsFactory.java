/*
 * Provides the FirebaseAnalytics instance by calling the module's no-argument
 * providerFireBaseAnalytics. It needs no other bindings, and each get call asks the module again
 * and rejects a null result.
 */
package com.galtevik.ezaby.core.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProviderFireBaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  /**
   * The only input; provideFireBaseAnalytics takes nothing else.
   */
  private final AppModule module;

  public AppModule_ProviderFireBaseAnalyticsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalytics get() {
    return providerFireBaseAnalytics(module);
  }

  public static AppModule_ProviderFireBaseAnalyticsFactory create(AppModule module) {
    return new AppModule_ProviderFireBaseAnalyticsFactory(module);
  }

  public static FirebaseAnalytics providerFireBaseAnalytics(AppModule instance) {
    // Throws NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.providerFireBaseAnalytics());
  }
}
