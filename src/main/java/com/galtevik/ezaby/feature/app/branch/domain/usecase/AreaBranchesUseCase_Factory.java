/*
 * Supplies AreaBranchesUseCase instances to the dependency graph. Each get() asks the held
 * Provider for a DeliveryPickupRepo and passes it to newInstance, which calls the constructor.
 * create() only wraps the Provider and resolves nothing until get() runs.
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
public final class AreaBranchesUseCase_Factory implements Factory<AreaBranchesUseCase> {
  private final Provider<DeliveryPickupRepo> deliveryPickupRepoProvider;

  public AreaBranchesUseCase_Factory(Provider<DeliveryPickupRepo> deliveryPickupRepoProvider) {
    this.deliveryPickupRepoProvider = deliveryPickupRepoProvider;
  }

  // The repo is resolved on every call, not when the factory is built, so the Provider's own
  // scoping decides whether use cases share a repo.
  @Override
  public AreaBranchesUseCase get() {
    return newInstance(deliveryPickupRepoProvider.get());
  }

  public static AreaBranchesUseCase_Factory create(
      Provider<DeliveryPickupRepo> deliveryPickupRepoProvider) {
    return new AreaBranchesUseCase_Factory(deliveryPickupRepoProvider);
  }

  // Lets callers that already hold a repo build the use case without going through a Provider.
  public static AreaBranchesUseCase newInstance(DeliveryPickupRepo deliveryPickupRepo) {
    return new AreaBranchesUseCase(deliveryPickupRepo);
  }
}
