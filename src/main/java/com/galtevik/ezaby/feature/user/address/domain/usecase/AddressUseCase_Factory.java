/*
 * Builds AddressUseCase instances for Dagger. The factory holds one AddressRepo provider, and each
 * get() passes a value from it to newInstance, which calls the use case constructor.
 */
package com.galtevik.ezaby.feature.user.address.domain.usecase;

import com.galtevik.ezaby.feature.user.address.domain.repo.AddressRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressUseCase_Factory implements Factory<AddressUseCase> {
  private final Provider<AddressRepo> addressRepoProvider;

  public AddressUseCase_Factory(Provider<AddressRepo> addressRepoProvider) {
    this.addressRepoProvider = addressRepoProvider;
  }

  @Override
  public AddressUseCase get() {
    // A new use case is created on every call.
    return newInstance(addressRepoProvider.get());
  }

  public static AddressUseCase_Factory create(Provider<AddressRepo> addressRepoProvider) {
    return new AddressUseCase_Factory(addressRepoProvider);
  }

  public static AddressUseCase newInstance(AddressRepo addressRepo) {
    return new AddressUseCase(addressRepo);
  }
}
