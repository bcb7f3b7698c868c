/*
 * Builds FilterProductsUseCase objects for Dagger from a ProductRepo provider held as the
 * factory's only field.
 */
package com.galtevik.ezaby.feature.product.domain.usecase;

import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterProductsUseCase_Factory implements Factory<FilterProductsUseCase> {
  private final Provider<ProductRepo> productRepoProvider;

  public FilterProductsUseCase_Factory(Provider<ProductRepo> productRepoProvider) {
    this.productRepoProvider = productRepoProvider;
  }

  @Override
  public FilterProductsUseCase get() {
    // Resolves the repository and constructs a new use case on every call, with nothing cached
    // between calls.
    return newInstance(productRepoProvider.get());
  }

  public static FilterProductsUseCase_Factory create(Provider<ProductRepo> productRepoProvider) {
    return new FilterProductsUseCase_Factory(productRepoProvider);
  }

  public static FilterProductsUseCase newInstance(ProductRepo productRepo) {
    return new FilterProductsUseCase(productRepo);
  }
}
