/*
 * Supplies an OkHttpClient built only from a ChuckerInterceptor by passing it to
 * NetworkModule.provideOKHTTPInstanceAuthen and rejecting a null result. Unlike the other
 * OkHttpClient factory, it takes no NetworkInterceptor or AuthenticatorInterceptor. Both factories
 * produce the same type, so the wiring passed to Retrofit decides which client a Retrofit instance
 * uses.
 */
package com.galtevik.ezaby.core.di;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideOKHTTPInstanceAuthenFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<ChuckerInterceptor> chuckerInterceptorProvider;

  public NetworkModule_ProvideOKHTTPInstanceAuthenFactory(NetworkModule module, Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    this.module = module;
    this.chuckerInterceptorProvider = chuckerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is resolved on every call, and a new client is requested from the module
    // each time; no client is kept here.
    return provideOKHTTPInstanceAuthen(module, chuckerInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOKHTTPInstanceAuthenFactory create(NetworkModule module, Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    return new NetworkModule_ProvideOKHTTPInstanceAuthenFactory(module, chuckerInterceptorProvider);
  }

  public static OkHttpClient provideOKHTTPInstanceAuthen(NetworkModule instance, ChuckerInterceptor chuckerInterceptor) {
    // A null client throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideOKHTTPInstanceAuthen(chuckerInterceptor));
  }
}
