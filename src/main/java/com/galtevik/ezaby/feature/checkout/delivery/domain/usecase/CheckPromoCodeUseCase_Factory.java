/*
 * Builds CheckPromoCodeUseCase from a provider of DeliveryCheckoutRepo and resolves the repository
 * only inside get. The constructor and create just keep the provider. newInstance hands a ready
 * repository to the use-case constructor, so each get returns a new use case.
 */
package com.galtevik.ezaby.feature.checkout.delivery.domain.usecase;

import com.galtevik.ezaby.feature.checkout.delivery.domain.repo.DeliveryCheckoutRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckPromoCodeUseCase_Factory implements Factory<CheckPromoCodeUseCase> {
  private final Provider<DeliveryCheckoutRepo> checkoutRepoProvider;

  public CheckPromoCodeUseCase_Factory(Provider<DeliveryCheckoutRepo> checkoutRepoProvider) {
    this.checkoutRepoProvider = checkoutRepoProvider;
  }

  @Override
  public CheckPromoCodeUseCase get() {
    // The provider is asked on every call, so whether use cases share one repository depends on
    // its binding.
    return newInstance(checkoutRepoProvider.get());
  }

  public static CheckPromoCodeUseCase_Factory create(
      Provider<DeliveryCheckoutRepo> checkoutRepoProvider) {
    return new CheckPromoCodeUseCase_Factory(checkoutRepoProvider);
  }

  public static CheckPromoCodeUseCase newInstance(DeliveryCheckoutRepo checkoutRepo) {
    return new CheckPromoCodeUseCase(checkoutRepo);
  }
}
