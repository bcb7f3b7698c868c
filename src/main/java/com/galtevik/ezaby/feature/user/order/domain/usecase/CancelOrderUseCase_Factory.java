/*
 * Builds CancelOrderUseCase objects for the dependency graph: get() pulls an OrderRepo from the
 * stored provider and passes it to the constructor through newInstance.
 */
package com.galtevik.ezaby.feature.user.order.domain.usecase;

import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelOrderUseCase_Factory implements Factory<CancelOrderUseCase> {
  private final Provider<OrderRepo> orderRepoProvider;

  public CancelOrderUseCase_Factory(Provider<OrderRepo> orderRepoProvider) {
    this.orderRepoProvider = orderRepoProvider;
  }

  @Override
  public CancelOrderUseCase get() {
    // Each call builds a new use case, so how the repo is shared is up to the provider and not
    // this factory.
    return newInstance(orderRepoProvider.get());
  }

  public static CancelOrderUseCase_Factory create(Provider<OrderRepo> orderRepoProvider) {
    return new CancelOrderUseCase_Factory(orderRepoProvider);
  }

  public static CancelOrderUseCase newInstance(OrderRepo orderRepo) {
    return new CancelOrderUseCase(orderRepo);
  }
}
