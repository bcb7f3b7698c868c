/*
 * Turns an OrderRepo provider into FetchOrderUseCase objects: create() wraps the provider, get()
 * resolves it and newInstance performs the actual constructor call.
 */
package com.galtevik.ezaby.feature.user.order.domain.usecase;

import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchOrderUseCase_Factory implements Factory<FetchOrderUseCase> {
  private final Provider<OrderRepo> orderRepoProvider;

  public FetchOrderUseCase_Factory(Provider<OrderRepo> orderRepoProvider) {
    this.orderRepoProvider = orderRepoProvider;
  }

  @Override
  public FetchOrderUseCase get() {
    // A fresh use case comes out of every call because the factory stores only the provider.
    return newInstance(orderRepoProvider.get());
  }

  public static FetchOrderUseCase_Factory create(Provider<OrderRepo> orderRepoProvider) {
    return new FetchOrderUseCase_Factory(orderRepoProvider);
  }

  public static FetchOrderUseCase newInstance(OrderRepo orderRepo) {
    return new FetchOrderUseCase(orderRepo);
  }
}
