/*
 * Builds DeliveryTimesUseCase from a provider of DeliveryCheckoutRepo, resolving the repository
 * each time get runs. create and the constructor only store the provider. newInstance accepts an
 * existing repository and calls the use-case constructor with it, so every get yields a fresh use
 * case.
 */
package com.galtevik.ezaby.feature.checkout.delivery.domain.usecase;

import com.galtevik.ezaby.feature.checkout.delivery.domain.repo.DeliveryCheckoutRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryTimesUseCase_Factory implements Factory<DeliveryTimesUseCase> {
  private final Provider<DeliveryCheckoutRepo> checkoutRepoProvider;

  public DeliveryTimesUseCase_Factory(Provider<DeliveryCheckoutRepo> checkoutRepoProvider) {
    this.checkoutRepoProvider = checkoutRepoProvider;
  }

  @Override
  public DeliveryTimesUseCase get() {
    return newInstance(checkoutRepoProvider.get());
  }

  public static DeliveryTimesUseCase_Factory create(
      Provider<DeliveryCheckoutRepo> checkoutRepoProvider) {
    return new DeliveryTimesUseCase_Factory(checkoutRepoProvider);
  }

  public static DeliveryTimesUseCase newInstance(DeliveryCheckoutRepo checkoutRepo) {
    return new DeliveryTimesUseCase(checkoutRepo);
  }
}
