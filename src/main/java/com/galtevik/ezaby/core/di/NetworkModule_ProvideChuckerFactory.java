/*
 * Supplies a ChuckerInterceptor by resolving a Context from contextProvider and passing it to
 * NetworkModule.provideChucker, rejecting a null result. The interceptor it returns is the input
 * that both OkHttpClient factories take through their chuckerInterceptorProvider. A new
 * interceptor is requested from the module on every get().
 */
package com.galtevik.ezaby.core.di;

import android.content.Context;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideChuckerFactory implements Factory<ChuckerInterceptor> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideChuckerFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChuckerInterceptor get() {
    // The Context is fetched lazily here, so no Context is needed until an interceptor is actually
    // requested.
    return provideChucker(module, contextProvider.get());
  }

  public static NetworkModule_ProvideChuckerFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideChuckerFactory(module, contextProvider);
  }

  public static ChuckerInterceptor provideChucker(NetworkModule instance, Context context) {
    // A null interceptor throws NullPointerException rather than reaching client construction.
    return Preconditions.checkNotNullFromProvides(instance.provideChucker(context));
  }
}
