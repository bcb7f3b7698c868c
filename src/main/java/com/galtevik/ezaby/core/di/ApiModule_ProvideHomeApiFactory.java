/*
 * Supplies HomeApi instances for dependency injection by asking the held ApiModule to build one
 * from a Retrofit taken from a provider. The get method resolves the Retrofit when it is called,
 * not at construction, and the static helper rejects a null result before it reaches any caller.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.feature.main.home.data.remote.api.HomeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideHomeApiFactory implements Factory<HomeApi> {
  // Shared by every get call; its provideHomeApi method does the actual construction.
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideHomeApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeApi get() {
    // Pulls a Retrofit and builds a new HomeApi on each call; nothing is cached here, so any reuse
    // depends on whatever wraps this factory.
    return provideHomeApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideHomeApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideHomeApiFactory(module, retrofitProvider);
  }

  public static HomeApi provideHomeApi(ApiModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module returns null, so no injected HomeApi is ever null.
    return Preconditions.checkNotNullFromProvides(instance.provideHomeApi(retrofit));
  }
}
