/*
 * Supplies a BrandApi by taking the current Retrofit from its provider and passing it to the
 * module's provideBrandApi. get repeats that path on every call. The static create builds the
 * factory, and the static provideBrandApi can be called directly with a Retrofit already at hand.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.feature.app.brand.data.remote.api.BrandApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideBrandApiFactory implements Factory<BrandApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideBrandApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BrandApi get() {
    return provideBrandApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideBrandApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideBrandApiFactory(module, retrofitProvider);
  }

  public static BrandApi provideBrandApi(ApiModule instance, Retrofit retrofit) {
    // A null from the module method throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideBrandApi(retrofit));
  }
}
