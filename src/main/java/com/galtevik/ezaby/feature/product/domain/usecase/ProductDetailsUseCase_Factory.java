/*
 * Creates ProductDetailsUseCase objects for Dagger by wrapping the ProductRepo obtained from the
 * held provider.
 */
package com.galtevik.ezaby.feature.product.domain.usecase;

import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailsUseCase_Factory implements Factory<ProductDetailsUseCase> {
  private final Provider<ProductRepo> productRepoProvider;

  public ProductDetailsUseCase_Factory(Provider<ProductRepo> productRepoProvider) {
    this.productRepoProvider = productRepoProvider;
  }

  @Override
  public ProductDetailsUseCase get() {
    // The repository is fetched on every call and a fresh use case is built through newInstance;
    // no instance is cached here.
    return newInstance(productRepoProvider.get());
  }

  public static ProductDetailsUseCase_Factory create(Provider<ProductRepo> productRepoProvider) {
    return new ProductDetailsUseCase_Factory(productRepoProvider);
  }

  public static ProductDetailsUseCase newInstance(ProductRepo productRepo) {
    return new ProductDetailsUseCase(productRepo);
  }
}
