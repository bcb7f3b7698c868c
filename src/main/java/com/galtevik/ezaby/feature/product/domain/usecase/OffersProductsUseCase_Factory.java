/*
 * Builds OffersProductsUseCase objects for Dagger from a single ProductRepo provider.
 */
package com.galtevik.ezaby.feature.product.domain.usecase;

import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffersProductsUseCase_Factory implements Factory<OffersProductsUseCase> {
  private final Provider<ProductRepo> productRepoProvider;

  public OffersProductsUseCase_Factory(Provider<ProductRepo> productRepoProvider) {
    this.productRepoProvider = productRepoProvider;
  }

  @Override
  public OffersProductsUseCase get() {
    // Each call resolves the provider and wraps the result in a new use case; sharing of the
    // repository depends only on how its provider is bound.
    return newInstance(productRepoProvider.get());
  }

  public static OffersProductsUseCase_Factory create(Provider<ProductRepo> productRepoProvider) {
    return new OffersProductsUseCase_Factory(productRepoProvider);
  }

  public static OffersProductsUseCase newInstance(ProductRepo productRepo) {
    return new OffersProductsUseCase(productRepo);
  }
}
