/*
 * Supplies a CheckoutDeliveryApi by taking the current Retrofit from its provider and passing it
 * to the module's provideCheckoutDeliveryApi. get repeats that path on every call. The static
 * create builds the factory from the module and provider. The static provideCheckoutDeliveryApi
 * can be called directly with a Retrofit already at hand.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.feature.checkout.delivery.data.remote.api.CheckoutDeliveryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideCheckoutDeliveryApiFactory implements Factory<CheckoutDeliveryApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideCheckoutDeliveryApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CheckoutDeliveryApi get() {
    return provideCheckoutDeliveryApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideCheckoutDeliveryApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideCheckoutDeliveryApiFactory(module, retrofitProvider);
  }

  public static CheckoutDeliveryApi provideCheckoutDeliveryApi(ApiModule instance, Retrofit retrofit) {
    // A null from the module method throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckoutDeliveryApi(retrofit));
  }
}
