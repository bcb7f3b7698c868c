/*
 * Supplies the Retrofit instance by resolving an OkHttpClient and a Gson and passing them to
 * NetworkModule.provideRetrofitInstance, rejecting a null result. The Provider<OkHttpClient> type
 * alone does not say which of the two OkHttpClient sources backs it; the provider handed to create
 * decides that. A new Retrofit is requested from the module on every get().
 */
package com.galtevik.ezaby.core.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideRetrofitInstanceFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideRetrofitInstanceFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The client is resolved before Gson. Each call rebuilds the client chain unless the providers
    // passed in reuse their results.
    return provideRetrofitInstance(module, okHttpClientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideRetrofitInstanceFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideRetrofitInstanceFactory(module, okHttpClientProvider, gsonProvider);
  }

  public static Retrofit provideRetrofitInstance(NetworkModule instance, OkHttpClient okHttpClient, Gson gson) {
    // A null Retrofit throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitInstance(okHttpClient, gson));
  }
}
