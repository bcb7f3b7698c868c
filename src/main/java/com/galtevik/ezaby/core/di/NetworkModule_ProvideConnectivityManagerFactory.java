/*
 * Supplies the ConnectivityManager by resolving a Context and passing it to
 * NetworkModule.provideConnectivityManager. checkNotNullFromProvides turns a null result into a
 * NullPointerException. The check matters because looking up a system service can yield null, and
 * this factory refuses to pass that on. Each get() repeats both the context lookup and the module
 * call.
 */
package com.galtevik.ezaby.core.di;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideConnectivityManagerFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    // The Context provider is consulted on every call; this class keeps no reference to the
    // resulting manager.
    return provideConnectivityManager(module, contextProvider.get());
  }

  public static NetworkModule_ProvideConnectivityManagerFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideConnectivityManagerFactory(module, contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(NetworkModule instance, Context context) {
    // A null manager from the module fails here instead of at its first use.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityManager(context));
  }
}
