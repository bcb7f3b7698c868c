/*
 * Builds ReOrderUseCase objects for injection: the stored OrderRepo provider is resolved in get()
 * and the repo is handed to newInstance, which calls the constructor.
 */
package com.galtevik.ezaby.feature.user.order.domain.usecase;

import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReOrderUseCase_Factory implements Factory<ReOrderUseCase> {
  private final Provider<OrderRepo> orderRepoProvider;

  public ReOrderUseCase_Factory(Provider<OrderRepo> orderRepoProvider) {
    this.orderRepoProvider = orderRepoProvider;
  }

  @Override
  public ReOrderUseCase get() {
    // Called once per requested use case; the factory itself holds no built object.
    return newInstance(orderRepoProvider.get());
  }

  public static ReOrderUseCase_Factory create(Provider<OrderRepo> orderRepoProvider) {
    return new ReOrderUseCase_Factory(orderRepoProvider);
  }

  public static ReOrderUseCase newInstance(OrderRepo orderRepo) {
    return new ReOrderUseCase(orderRepo);
  }
}
