/*
 * Creates CancelReasonUseCase instances on request: the single stored OrderRepo provider is read
 * inside get(), and newInstance wraps the constructor call so both paths build the object the same
 * way.
 */
package com.galtevik.ezaby.feature.user.order.domain.usecase;

import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelReasonUseCase_Factory implements Factory<CancelReasonUseCase> {
  private final Provider<OrderRepo> orderRepoProvider;

  public CancelReasonUseCase_Factory(Provider<OrderRepo> orderRepoProvider) {
    this.orderRepoProvider = orderRepoProvider;
  }

  @Override
  public CancelReasonUseCase get() {
    // The repo is fetched at call time, not at factory construction, so a new use case comes out
    // of every get().
    return newInstance(orderRepoProvider.get());
  }

  public static CancelReasonUseCase_Factory create(Provider<OrderRepo> orderRepoProvider) {
    return new CancelReasonUseCase_Factory(orderRepoProvider);
  }

  public static CancelReasonUseCase newInstance(OrderRepo orderRepo) {
    return new CancelReasonUseCase(orderRepo);
  }
}
