/*
 * Builds ShippingFeesUseCase from a provider of DeliveryCheckoutRepo, resolving the repository
 * only when get is called. The constructor and create just hold the provider. newInstance passes a
 * ready repository to the use-case constructor, so every get yields a new use case.
 */
package com.galtevik.ezaby.feature.checkout.delivery.domain.usecase;

import com.galtevik.ezaby.feature.checkout.delivery.domain.repo.DeliveryCheckoutRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingFeesUseCase_Factory implements Factory<ShippingFeesUseCase> {
  private final Provider<DeliveryCheckoutRepo> checkoutRepoProvider;

  public ShippingFeesUseCase_Factory(Provider<DeliveryCheckoutRepo> checkoutRepoProvider) {
    this.checkoutRepoProvider = checkoutRepoProvider;
  }

  @Override
  public ShippingFeesUseCase get() {
    return newInstance(checkoutRepoProvider.get());
  }

  public static ShippingFeesUseCase_Factory create(
      Provider<DeliveryCheckoutRepo> checkoutRepoProvider) {
    return new ShippingFeesUseCase_Factory(checkoutRepoProvider);
  }

  /**
   * Lets a caller with a repository in hand build the use case without going through a provider.
   */
  public static ShippingFeesUseCase newInstance(DeliveryCheckoutRepo checkoutRepo) {
    return new ShippingFeesUseCase(checkoutRepo);
  }
}
