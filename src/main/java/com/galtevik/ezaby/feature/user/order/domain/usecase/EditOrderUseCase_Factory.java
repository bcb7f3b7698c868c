/*
 * Constructs EditOrderUseCase on demand by resolving the OrderRepo provider inside get() and
 * forwarding the result to newInstance, which is also callable directly with an existing repo.
 */
package com.galtevik.ezaby.feature.user.order.domain.usecase;

import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditOrderUseCase_Factory implements Factory<EditOrderUseCase> {
  private final Provider<OrderRepo> orderRepoProvider;

  public EditOrderUseCase_Factory(Provider<OrderRepo> orderRepoProvider) {
    this.orderRepoProvider = orderRepoProvider;
  }

  @Override
  public EditOrderUseCase get() {
    // The provider is asked on each call, so no instance is kept between calls.
    return newInstance(orderRepoProvider.get());
  }

  public static EditOrderUseCase_Factory create(Provider<OrderRepo> orderRepoProvider) {
    return new EditOrderUseCase_Factory(orderRepoProvider);
  }

  public static EditOrderUseCase newInstance(OrderRepo orderRepo) {
    return new EditOrderUseCase(orderRepo);
  }
}
