/*
 * Builds LocationServiceImpl instances for Dagger's object graph from two injected providers, one
 * for a Context and one for a FusedLocationProviderClient.
 */
package com.galtevik.ezaby.service.location;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationServiceImpl_Factory implements Factory<LocationServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FusedLocationProviderClient> clientProvider;

  public LocationServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<FusedLocationProviderClient> clientProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Pulls a value from both providers on every call and passes them in constructor order, so
   * whether instances are shared depends on how those providers are scoped.
   */
  @Override
  public LocationServiceImpl get() {
    return newInstance(contextProvider.get(), clientProvider.get());
  }

  public static LocationServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<FusedLocationProviderClient> clientProvider) {
    return new LocationServiceImpl_Factory(contextProvider, clientProvider);
  }

  /**
   * Static entry point used by get(). Null arguments go straight to the LocationServiceImpl
   * constructor.
   */
  public static LocationServiceImpl newInstance(Context context,
      FusedLocationProviderClient client) {
    return new LocationServiceImpl(context, client);
  }
}
