/*
 * Creates SearchApi objects for dependency injection by feeding a Retrofit, fetched from a
 * provider at call time, into ApiModule.provideSearchApi. The static helper wraps the module call
 * in a null check, so a faulty module method fails loudly at injection time and not later at use.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.feature.product.search.data.remote.api.SearchApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideSearchApiFactory implements Factory<SearchApi> {
  // The module whose provideSearchApi method performs the construction; it is held for the
  // factory's whole lifetime.
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideSearchApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchApi get() {
    // Builds a new SearchApi per call after fetching the Retrofit; this class keeps nothing
    // between calls.
    return provideSearchApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideSearchApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideSearchApiFactory(module, retrofitProvider);
  }

  public static SearchApi provideSearchApi(ApiModule instance, Retrofit retrofit) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchApi(retrofit));
  }
}
