/*
 * Builds PlaceOrderUseCase from a provider of DeliveryCheckoutRepo. The repository is fetched only
 * when get runs, and the constructor and create merely keep the provider. newInstance passes an
 * already resolved repository to the use-case constructor, so each get produces a new use case.
 */
package com.galtevik.ezaby.feature.checkout.delivery.domain.usecase;

import com.galtevik.ezaby.feature.checkout.delivery.domain.repo.DeliveryCheckoutRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaceOrderUseCase_Factory implements Factory<PlaceOrderUseCase> {
  private final Provider<DeliveryCheckoutRepo> deliveryCheckoutRepoProvider;

  public PlaceOrderUseCase_Factory(Provider<DeliveryCheckoutRepo> deliveryCheckoutRepoProvider) {
    this.deliveryCheckoutRepoProvider = deliveryCheckoutRepoProvider;
  }

  @Override
  public PlaceOrderUseCase get() {
    // A failure in the repository provider propagates out of get, and no use case is created in
    // that case.
    return newInstance(deliveryCheckoutRepoProvider.get());
  }

  public static PlaceOrderUseCase_Factory create(
      Provider<DeliveryCheckoutRepo> deliveryCheckoutRepoProvider) {
    return new PlaceOrderUseCase_Factory(deliveryCheckoutRepoProvider);
  }

  public static PlaceOrderUseCase newInstance(DeliveryCheckoutRepo deliveryCheckoutRepo) {
    return new PlaceOrderUseCase(deliveryCheckoutRepo);
  }
}
