/*
 * Provides ReturnOrderUseCase to the dependency graph by resolving an OrderRepo from its stored
 * provider on each get() and constructing the use case through newInstance.
 */
package com.galtevik.ezaby.feature.user.order.domain.usecase;

import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReturnOrderUseCase_Factory implements Factory<ReturnOrderUseCase> {
  private final Provider<OrderRepo> orderRepoProvider;

  public ReturnOrderUseCase_Factory(Provider<OrderRepo> orderRepoProvider) {
    this.orderRepoProvider = orderRepoProvider;
  }

  @Override
  public ReturnOrderUseCase get() {
    // Because only the provider is stored, every call builds a new use case around whatever repo
    // the provider returns.
    return newInstance(orderRepoProvider.get());
  }

  public static ReturnOrderUseCase_Factory create(Provider<OrderRepo> orderRepoProvider) {
    return new ReturnOrderUseCase_Factory(orderRepoProvider);
  }

  public static ReturnOrderUseCase newInstance(OrderRepo orderRepo) {
    return new ReturnOrderUseCase(orderRepo);
  }
}
