/*
 * Builds InsuranceApi objects for dependency injection from an ApiModule and a Retrofit provider.
 * Construction is deferred until get is called, when the Retrofit is fetched and passed to the
 * module, and a null result from the module is turned into an immediate NullPointerException.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.feature.user.insurance.data.remote.api.InsuranceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideInsuranceApiFactory implements Factory<InsuranceApi> {
  // The module whose provideInsuranceApi method creates each InsuranceApi; the same instance
  // serves every call.
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideInsuranceApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InsuranceApi get() {
    // The Retrofit is looked up on every call and the module is asked again each time, because
    // this factory keeps no instance.
    return provideInsuranceApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideInsuranceApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideInsuranceApiFactory(module, retrofitProvider);
  }

  public static InsuranceApi provideInsuranceApi(ApiModule instance, Retrofit retrofit) {
    // Rejects a null from the module method at the point of creation.
    return Preconditions.checkNotNullFromProvides(instance.provideInsuranceApi(retrofit));
  }
}
