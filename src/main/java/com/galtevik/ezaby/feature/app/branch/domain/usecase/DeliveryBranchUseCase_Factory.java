/*
 * Supplies DeliveryBranchUseCase instances to the dependency graph. Each get() pulls a
 * DeliveryPickupRepo from the held Provider and passes it to newInstance, which calls the
 * constructor. create() only stores the Provider, so nothing is resolved until get() is first
 * called.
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
public final class DeliveryBranchUseCase_Factory implements Factory<DeliveryBranchUseCase> {
  private final Provider<DeliveryPickupRepo> deliveryPickupRepoProvider;

  public DeliveryBranchUseCase_Factory(Provider<DeliveryPickupRepo> deliveryPickupRepoProvider) {
    this.deliveryPickupRepoProvider = deliveryPickupRepoProvider;
  }

  // Resolution happens per call, so whether two use cases share one repo depends entirely on how
  // the Provider is scoped.
  @Override
  public DeliveryBranchUseCase get() {
    return newInstance(deliveryPickupRepoProvider.get());
  }

  public static DeliveryBranchUseCase_Factory create(
      Provider<DeliveryPickupRepo> deliveryPickupRepoProvider) {
    return new DeliveryBranchUseCase_Factory(deliveryPickupRepoProvider);
  }

  // Bypasses the Provider for callers that already have a repo in hand.
  public static DeliveryBranchUseCase newInstance(DeliveryPickupRepo deliveryPickupRepo) {
    return new DeliveryBranchUseCase(deliveryPickupRepo);
  }
}
