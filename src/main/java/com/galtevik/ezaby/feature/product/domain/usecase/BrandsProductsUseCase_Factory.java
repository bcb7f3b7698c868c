/*
 * Builds BrandsProductsUseCase objects for Dagger from a ProductRepo provider, keeping no state
 * beyond that provider.
 */
package com.galtevik.ezaby.feature.product.domain.usecase;

import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrandsProductsUseCase_Factory implements Factory<BrandsProductsUseCase> {
  private final Provider<ProductRepo> productRepoProvider;

  public BrandsProductsUseCase_Factory(Provider<ProductRepo> productRepoProvider) {
    this.productRepoProvider = productRepoProvider;
  }

  @Override
  public BrandsProductsUseCase get() {
    // Each get resolves the provider and constructs a fresh use case through newInstance, so
    // repeated calls never return the same object.
    return newInstance(productRepoProvider.get());
  }

  public static BrandsProductsUseCase_Factory create(Provider<ProductRepo> productRepoProvider) {
    return new BrandsProductsUseCase_Factory(productRepoProvider);
  }

  public static BrandsProductsUseCase newInstance(ProductRepo productRepo) {
    return new BrandsProductsUseCase(productRepo);
  }
}
