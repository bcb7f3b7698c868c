/*
 * Builds the LocationService for dependency injection from an Android Context and a
 * FusedLocationProviderClient, each fetched from its own provider. get resolves the Context first
 * and then the client, passes both to AppModule.provideLocationService, and null-checks the
 * result. The client comes from its own provider, separate from this Context, so it is whatever
 * FusedLocationProviderClient binding the graph supplies.
 */
package com.galtevik.ezaby.core.di;

import android.content.Context;

import com.galtevik.ezaby.service.location.LocationService;
import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideLocationServiceFactory implements Factory<LocationService> {
  private final AppModule module;

  // Supplies the Context handed to the module alongside the client.
  private final Provider<Context> contextProvider;

  // Supplies the location client that the service is built around; it is fetched on each call.
  private final Provider<FusedLocationProviderClient> clientProvider;

  public AppModule_ProvideLocationServiceFactory(AppModule module, Provider<Context> contextProvider, Provider<FusedLocationProviderClient> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public LocationService get() {
    // The Context is resolved before the client because of left-to-right argument evaluation, and
    // a new service is requested on every call.
    return provideLocationService(module, contextProvider.get(), clientProvider.get());
  }

  public static AppModule_ProvideLocationServiceFactory create(AppModule module, Provider<Context> contextProvider, Provider<FusedLocationProviderClient> clientProvider) {
    return new AppModule_ProvideLocationServiceFactory(module, contextProvider, clientProvider);
  }

  public static LocationService provideLocationService(AppModule instance, Context context, FusedLocationProviderClient client) {
    // A null service from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationService(context, client));
  }
}
