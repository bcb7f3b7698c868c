/*
 * Supplies a DeliveryApi by taking the current Retrofit from its provider and passing it to the
 * module's provideDeliveryOrPickupAPI. get repeats that path on every call. The static create
 * builds the factory, and the static provideDeliveryOrPickupAPI can be called directly with a
 * Retrofit already at hand.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.feature.app.branch.data.remote.api.DeliveryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideDeliveryOrPickupAPIFactory implements Factory<DeliveryApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideDeliveryOrPickupAPIFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeliveryApi get() {
    return provideDeliveryOrPickupAPI(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideDeliveryOrPickupAPIFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideDeliveryOrPickupAPIFactory(module, retrofitProvider);
  }

  public static DeliveryApi provideDeliveryOrPickupAPI(ApiModule instance, Retrofit retrofit) {
    // A null from the module method throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDeliveryOrPickupAPI(retrofit));
  }
}
