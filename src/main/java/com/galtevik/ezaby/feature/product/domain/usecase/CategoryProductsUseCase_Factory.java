/*
 * Creates CategoryProductsUseCase objects for Dagger by resolving a ProductRepo provider and
 * passing the repository to the constructor.
 */
package com.galtevik.ezaby.feature.product.domain.usecase;

import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryProductsUseCase_Factory implements Factory<CategoryProductsUseCase> {
  private final Provider<ProductRepo> productRepoProvider;

  public CategoryProductsUseCase_Factory(Provider<ProductRepo> productRepoProvider) {
    this.productRepoProvider = productRepoProvider;
  }

  @Override
  public CategoryProductsUseCase get() {
    return newInstance(productRepoProvider.get());
  }

  public static CategoryProductsUseCase_Factory create(Provider<ProductRepo> productRepoProvider) {
    return new CategoryProductsUseCase_Factory(productRepoProvider);
  }

  /**
   * Static route for callers that already hold a ProductRepo; it skips the provider entirely and
   * passes the argument on as given.
   */
  public static CategoryProductsUseCase newInstance(ProductRepo productRepo) {
    return new CategoryProductsUseCase(productRepo);
  }
}
