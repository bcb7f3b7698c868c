/*
 * Supplies OrderDetailsUseCase to the dependency graph; each get() reads one OrderRepo from the
 * provider saved at construction and passes it to newInstance to build the use case.
 */
package com.galtevik.ezaby.feature.user.order.domain.usecase;

import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailsUseCase_Factory implements Factory<OrderDetailsUseCase> {
  private final Provider<OrderRepo> orderRepoProvider;

  public OrderDetailsUseCase_Factory(Provider<OrderRepo> orderRepoProvider) {
    this.orderRepoProvider = orderRepoProvider;
  }

  @Override
  public OrderDetailsUseCase get() {
    // Resolving the repo here, rather than in the constructor, defers that lookup until a use case
    // is actually requested.
    return newInstance(orderRepoProvider.get());
  }

  public static OrderDetailsUseCase_Factory create(Provider<OrderRepo> orderRepoProvider) {
    return new OrderDetailsUseCase_Factory(orderRepoProvider);
  }

  public static OrderDetailsUseCase newInstance(OrderRepo orderRepo) {
    return new OrderDetailsUseCase(orderRepo);
  }
}
