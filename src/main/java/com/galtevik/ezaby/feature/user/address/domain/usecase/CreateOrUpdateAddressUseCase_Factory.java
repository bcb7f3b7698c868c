/*
 * Builds CreateOrUpdateAddressUseCase instances for Dagger from a single AddressRepo provider. The
 * static create method wraps a provider in a factory, get() pulls a repository from the provider
 * on each call, and newInstance constructs the use case from it.
 */
package com.galtevik.ezaby.feature.user.address.domain.usecase;

import com.galtevik.ezaby.feature.user.address.domain.repo.AddressRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateOrUpdateAddressUseCase_Factory implements Factory<CreateOrUpdateAddressUseCase> {
  private final Provider<AddressRepo> addressRepoProvider;

  public CreateOrUpdateAddressUseCase_Factory(Provider<AddressRepo> addressRepoProvider) {
    this.addressRepoProvider = addressRepoProvider;
  }

  @Override
  public CreateOrUpdateAddressUseCase get() {
    // Every call returns a new use case, while the repository may be shared, depending on the
    // provider's scope.
    return newInstance(addressRepoProvider.get());
  }

  public static CreateOrUpdateAddressUseCase_Factory create(
      Provider<AddressRepo> addressRepoProvider) {
    return new CreateOrUpdateAddressUseCase_Factory(addressRepoProvider);
  }

  public static CreateOrUpdateAddressUseCase newInstance(AddressRepo addressRepo) {
    return new CreateOrUpdateAddressUseCase(addressRepo);
  }
}
