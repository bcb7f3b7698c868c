/*
 * Creates PrescriptionUseCase instances by pairing a stored OrderRepo provider with the static
 * newInstance constructor wrapper; get() is the path the dependency graph uses, newInstance the
 * path for callers holding a repo.
 */
package com.galtevik.ezaby.feature.user.order.domain.usecase;

import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrescriptionUseCase_Factory implements Factory<PrescriptionUseCase> {
  private final Provider<OrderRepo> orderRepoProvider;

  public PrescriptionUseCase_Factory(Provider<OrderRepo> orderRepoProvider) {
    this.orderRepoProvider = orderRepoProvider;
  }

  @Override
  public PrescriptionUseCase get() {
    // No instance is cached, so each request yields a separate use case object.
    return newInstance(orderRepoProvider.get());
  }

  public static PrescriptionUseCase_Factory create(Provider<OrderRepo> orderRepoProvider) {
    return new PrescriptionUseCase_Factory(orderRepoProvider);
  }

  public static PrescriptionUseCase newInstance(OrderRepo orderRepo) {
    return new PrescriptionUseCase(orderRepo);
  }
}
