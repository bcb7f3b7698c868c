/*
 * Supplies DeliveryCycleUseCase instances to the dependency graph. Each get() fetches a
 * DeliveryPickupRepo from the stored Provider and passes it to newInstance, which calls the
 * constructor. create() wraps the Provider without resolving it.
 */
package com.galtevik.ezaby.feature.app.branch.domain.usecase;

import com.galtevik.ezaby.feature.app.branch.domain.repo.DeliveryPickupRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DeliveryCycleUseCase_Factory implements Factory<DeliveryCycleUseCase> {
  private final Provider<DeliveryPickupRepo> deliveryPickupRepoProvider;

  public DeliveryCycleUseCase_Factory(Provider<DeliveryPickupRepo> deliveryPickupRepoProvider) {
    this.deliveryPickupRepoProvider = deliveryPickupRepoProvider;
  }

  // The repo is fetched on each call rather than cached, so repeated calls yield separate use
  // cases that may or may not share a repo, depending on the Provider.
  @Override
  public DeliveryCycleUseCase get() {
    return newInstance(deliveryPickupRepoProvider.get());
  }

  public static DeliveryCycleUseCase_Factory create(
      Provider<DeliveryPickupRepo> deliveryPickupRepoProvider) {
    return new DeliveryCycleUseCase_Factory(deliveryPickupRepoProvider);
  }

  // Direct construction path for callers that already hold a repo.
  public static DeliveryCycleUseCase newInstance(DeliveryPickupRepo deliveryPickupRepo) {
    return new DeliveryCycleUseCase(deliveryPickupRepo);
  }
}
