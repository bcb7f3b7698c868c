/*
 * Supplies NotifyProductUseCase objects for Dagger from a ProductRepo provider; this use case is
 * one of the four dependencies ProductMainViewModel takes.
 */
package com.galtevik.ezaby.feature.product.domain.usecase;

import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotifyProductUseCase_Factory implements Factory<NotifyProductUseCase> {
  private final Provider<ProductRepo> productRepoProvider;

  public NotifyProductUseCase_Factory(Provider<ProductRepo> productRepoProvider) {
    this.productRepoProvider = productRepoProvider;
  }

  @Override
  public NotifyProductUseCase get() {
    // Each call fetches the repository and builds a new use case, so the factory never returns the
    // same instance twice.
    return newInstance(productRepoProvider.get());
  }

  public static NotifyProductUseCase_Factory create(Provider<ProductRepo> productRepoProvider) {
    return new NotifyProductUseCase_Factory(productRepoProvider);
  }

  public static NotifyProductUseCase newInstance(ProductRepo productRepo) {
    return new NotifyProductUseCase(productRepo);
  }
}
