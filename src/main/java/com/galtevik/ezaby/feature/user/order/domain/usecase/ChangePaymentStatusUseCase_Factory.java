/*
 * Supplies ChangePaymentStatusUseCase to the dependency graph: create() stores an OrderRepo
 * provider, and each get() asks that provider for a repo and hands it to newInstance, which calls
 * the use case constructor directly.
 */
package com.galtevik.ezaby.feature.user.order.domain.usecase;

import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePaymentStatusUseCase_Factory implements Factory<ChangePaymentStatusUseCase> {
  private final Provider<OrderRepo> orderRepoProvider;

  public ChangePaymentStatusUseCase_Factory(Provider<OrderRepo> orderRepoProvider) {
    this.orderRepoProvider = orderRepoProvider;
  }

  @Override
  public ChangePaymentStatusUseCase get() {
    // Nothing is cached here, so two get() calls yield two distinct use case objects.
    return newInstance(orderRepoProvider.get());
  }

  public static ChangePaymentStatusUseCase_Factory create(Provider<OrderRepo> orderRepoProvider) {
    return new ChangePaymentStatusUseCase_Factory(orderRepoProvider);
  }

  public static ChangePaymentStatusUseCase newInstance(OrderRepo orderRepo) {
    return new ChangePaymentStatusUseCase(orderRepo);
  }
}
