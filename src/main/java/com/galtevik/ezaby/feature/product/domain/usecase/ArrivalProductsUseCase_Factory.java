/*
 * Creates ArrivalProductsUseCase objects for Dagger, each built around the ProductRepo that the
 * held provider returns.
 */
package com.galtevik.ezaby.feature.product.domain.usecase;

import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArrivalProductsUseCase_Factory implements Factory<ArrivalProductsUseCase> {
  private final Provider<ProductRepo> productRepoProvider;

  public ArrivalProductsUseCase_Factory(Provider<ProductRepo> productRepoProvider) {
    this.productRepoProvider = productRepoProvider;
  }

  @Override
  public ArrivalProductsUseCase get() {
    // The repository is fetched at each get call and a new use case wraps it every time; whether
    // the repository itself is shared is up to its provider.
    return newInstance(productRepoProvider.get());
  }

  public static ArrivalProductsUseCase_Factory create(Provider<ProductRepo> productRepoProvider) {
    return new ArrivalProductsUseCase_Factory(productRepoProvider);
  }

  public static ArrivalProductsUseCase newInstance(ProductRepo productRepo) {
    return new ArrivalProductsUseCase(productRepo);
  }
}
