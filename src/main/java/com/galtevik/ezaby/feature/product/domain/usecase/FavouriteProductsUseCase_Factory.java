/*
 * Creates FavouriteProductsUseCase objects for Dagger from a single ProductRepo provider.
 */
package com.galtevik.ezaby.feature.product.domain.usecase;

import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavouriteProductsUseCase_Factory implements Factory<FavouriteProductsUseCase> {
  private final Provider<ProductRepo> productRepoProvider;

  public FavouriteProductsUseCase_Factory(Provider<ProductRepo> productRepoProvider) {
    this.productRepoProvider = productRepoProvider;
  }

  @Override
  public FavouriteProductsUseCase get() {
    // Resolves the repository at call time rather than when the factory is created, so create can
    // run before any repository exists and get yields a new use case each time.
    return newInstance(productRepoProvider.get());
  }

  public static FavouriteProductsUseCase_Factory create(
      Provider<ProductRepo> productRepoProvider) {
    return new FavouriteProductsUseCase_Factory(productRepoProvider);
  }

  public static FavouriteProductsUseCase newInstance(ProductRepo productRepo) {
    return new FavouriteProductsUseCase(productRepo);
  }
}
