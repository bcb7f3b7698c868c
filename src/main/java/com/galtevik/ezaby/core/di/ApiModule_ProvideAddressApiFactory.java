/*
 * Supplies an AddressApi by taking the current Retrofit from its provider and handing it to the
 * module's provideAddressApi. get repeats that path on every call. The static create builds the
 * factory, and the static provideAddressApi can be called directly with a Retrofit already at
 * hand.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.feature.user.address.data.remote.api.AddressApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideAddressApiFactory implements Factory<AddressApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAddressApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AddressApi get() {
    return provideAddressApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideAddressApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAddressApiFactory(module, retrofitProvider);
  }

  public static AddressApi provideAddressApi(ApiModule instance, Retrofit retrofit) {
    // Throws if the module returns null, so a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAddressApi(retrofit));
  }
}
