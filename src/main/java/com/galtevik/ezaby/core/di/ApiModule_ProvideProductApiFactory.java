/*
 * Produces ProductApi instances for dependency injection from an ApiModule and a lazily resolved
 * Retrofit. The Retrofit is obtained only when get runs, passed into the module's
 * provideProductApi, and the returned object is checked for null so that no consumer ever receives
 * a missing ProductApi.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.feature.product.data.remote.api.ProductApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideProductApiFactory implements Factory<ProductApi> {
  // Supplies the provideProductApi method; the same module serves every call.
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideProductApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductApi get() {
    // Resolves the Retrofit and calls the module anew on each call, since no result is stored in
    // this factory.
    return provideProductApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideProductApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideProductApiFactory(module, retrofitProvider);
  }

  public static ProductApi provideProductApi(ApiModule instance, Retrofit retrofit) {
    // Fails with NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideProductApi(retrofit));
  }
}
