/*
 * Builds PrescriptionOrderUseCase from a provider of DeliveryCheckoutRepo, fetching the repository
 * only inside get. The constructor and create store the provider without calling it. newInstance
 * takes a resolved repository and calls the use-case constructor, so each get returns a new use
 * case that may or may not share its repository, depending on the provider's binding.
 */
package com.galtevik.ezaby.feature.checkout.delivery.domain.usecase;

import com.galtevik.ezaby.feature.checkout.delivery.domain.repo.DeliveryCheckoutRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrescriptionOrderUseCase_Factory implements Factory<PrescriptionOrderUseCase> {
  private final Provider<DeliveryCheckoutRepo> deliveryCheckoutRepoProvider;

  public PrescriptionOrderUseCase_Factory(
      Provider<DeliveryCheckoutRepo> deliveryCheckoutRepoProvider) {
    this.deliveryCheckoutRepoProvider = deliveryCheckoutRepoProvider;
  }

  @Override
  public PrescriptionOrderUseCase get() {
    return newInstance(deliveryCheckoutRepoProvider.get());
  }

  public static PrescriptionOrderUseCase_Factory create(
      Provider<DeliveryCheckoutRepo> deliveryCheckoutRepoProvider) {
    return new PrescriptionOrderUseCase_Factory(deliveryCheckoutRepoProvider);
  }

  public static PrescriptionOrderUseCase newInstance(DeliveryCheckoutRepo deliveryCheckoutRepo) {
    return new PrescriptionOrderUseCase(deliveryCheckoutRepo);
  }
}
