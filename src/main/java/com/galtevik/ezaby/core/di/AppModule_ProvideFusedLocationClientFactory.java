/*
 * Provides the FusedLocationProviderClient for dependency injection by passing an Android Context
 * into AppModule.provideFusedLocationClient. The Context is fetched only when get runs, and a null
 * client from the module is rejected with NullPointerException before it can be injected.
 */
package com.galtevik.ezaby.core.di;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideFusedLocationClientFactory implements Factory<FusedLocationProviderClient> {
  private final AppModule module;

  // Supplies the Android Context that the module needs to create the location client.
  private final Provider<Context> contextProvider;

  public AppModule_ProvideFusedLocationClientFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    // Each call asks the module again, so without outside scoping every injection site receives
    // its own client.
    return provideFusedLocationClient(module, contextProvider.get());
  }

  public static AppModule_ProvideFusedLocationClientFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideFusedLocationClientFactory(module, contextProvider);
  }

  public static FusedLocationProviderClient provideFusedLocationClient(AppModule instance, Context context) {
    // Guarantees a non-null client or throws.
    return Preconditions.checkNotNullFromProvides(instance.provideFusedLocationClient(context));
  }
}
