/*
 * Produces CurrentOrderUseCase objects whose only dependency is an OrderRepo; the factory keeps a
 * provider for that repo and resolves it on each get() before delegating construction to the
 * static newInstance.
 */
package com.galtevik.ezaby.feature.user.order.domain.usecase;

import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentOrderUseCase_Factory implements Factory<CurrentOrderUseCase> {
  private final Provider<OrderRepo> orderRepoProvider;

  public CurrentOrderUseCase_Factory(Provider<OrderRepo> orderRepoProvider) {
    this.orderRepoProvider = orderRepoProvider;
  }

  @Override
  public CurrentOrderUseCase get() {
    // Every invocation constructs a new use case; any sharing of the repo is decided by the
    // provider.
    return newInstance(orderRepoProvider.get());
  }

  public static CurrentOrderUseCase_Factory create(Provider<OrderRepo> orderRepoProvider) {
    return new CurrentOrderUseCase_Factory(orderRepoProvider);
  }

  public static CurrentOrderUseCase newInstance(OrderRepo orderRepo) {
    return new CurrentOrderUseCase(orderRepo);
  }
}
