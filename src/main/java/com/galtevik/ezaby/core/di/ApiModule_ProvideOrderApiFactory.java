/*
 * Hands out OrderApi values by delegating to ApiModule with a Retrofit drawn from a provider.
 * Nothing is built in the constructor; each get call resolves the Retrofit, calls the module, and
 * checks that the result is not null before returning it.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.feature.user.order.data.remote.api.OrderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideOrderApiFactory implements Factory<OrderApi> {
  // Holds the construction logic through its provideOrderApi method and is reused for all calls.
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideOrderApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderApi get() {
    // Each call yields a newly requested OrderApi; caching, if any, must happen outside this
    // class.
    return provideOrderApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideOrderApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideOrderApiFactory(module, retrofitProvider);
  }

  public static OrderApi provideOrderApi(ApiModule instance, Retrofit retrofit) {
    // A null from the module causes a NullPointerException here instead of a null being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderApi(retrofit));
  }
}
