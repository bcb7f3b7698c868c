/*
 * Builds CityAreaUseCase instances for Dagger from a single AddressRepo provider. get() takes a
 * repository from that provider and passes it to newInstance, which constructs the use case.
 */
package com.galtevik.ezaby.feature.user.address.domain.usecase;

import com.galtevik.ezaby.feature.user.address.domain.repo.AddressRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityAreaUseCase_Factory implements Factory<CityAreaUseCase> {
  private final Provider<AddressRepo> addressRepoProvider;

  public CityAreaUseCase_Factory(Provider<AddressRepo> addressRepoProvider) {
    this.addressRepoProvider = addressRepoProvider;
  }

  @Override
  public CityAreaUseCase get() {
    // Each call creates a new use case and asks the provider again.
    return newInstance(addressRepoProvider.get());
  }

  public static CityAreaUseCase_Factory create(Provider<AddressRepo> addressRepoProvider) {
    return new CityAreaUseCase_Factory(addressRepoProvider);
  }

  public static CityAreaUseCase newInstance(AddressRepo addressRepo) {
    return new CityAreaUseCase(addressRepo);
  }
}
