/*
 * Supplies MapLocationUseCase instances to the dependency graph. Each get() fetches a
 * DeliveryPickupRepo from the stored Provider and passes it to newInstance, which calls the
 * constructor. create() only keeps the Provider, deferring all resolution to get().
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
public final class MapLocationUseCase_Factory implements Factory<MapLocationUseCase> {
  private final Provider<DeliveryPickupRepo> deliveryPickupRepoProvider;

  public MapLocationUseCase_Factory(Provider<DeliveryPickupRepo> deliveryPickupRepoProvider) {
    this.deliveryPickupRepoProvider = deliveryPickupRepoProvider;
  }

  // Nothing is cached here: each call resolves the Provider again and builds a new use case around
  // whatever repo it returns.
  @Override
  public MapLocationUseCase get() {
    return newInstance(deliveryPickupRepoProvider.get());
  }

  public static MapLocationUseCase_Factory create(
      Provider<DeliveryPickupRepo> deliveryPickupRepoProvider) {
    return new MapLocationUseCase_Factory(deliveryPickupRepoProvider);
  }

  // Direct construction path for callers that already hold a repo.
  public static MapLocationUseCase newInstance(DeliveryPickupRepo deliveryPickupRepo) {
    return new MapLocationUseCase(deliveryPickupRepo);
  }
}
