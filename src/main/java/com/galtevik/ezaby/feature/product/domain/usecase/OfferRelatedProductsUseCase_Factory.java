/*
 * Creates OfferRelatedProductsUseCase objects for Dagger, each around the ProductRepo that the
 * held provider returns.
 */
package com.galtevik.ezaby.feature.product.domain.usecase;

import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferRelatedProductsUseCase_Factory implements Factory<OfferRelatedProductsUseCase> {
  private final Provider<ProductRepo> productRepoProvider;

  public OfferRelatedProductsUseCase_Factory(Provider<ProductRepo> productRepoProvider) {
    this.productRepoProvider = productRepoProvider;
  }

  @Override
  public OfferRelatedProductsUseCase get() {
    // The repository is resolved at the moment of each call and passed to newInstance, which
    // constructs a fresh use case; nothing is stored between calls.
    return newInstance(productRepoProvider.get());
  }

  public static OfferRelatedProductsUseCase_Factory create(
      Provider<ProductRepo> productRepoProvider) {
    return new OfferRelatedProductsUseCase_Factory(productRepoProvider);
  }

  public static OfferRelatedProductsUseCase newInstance(ProductRepo productRepo) {
    return new OfferRelatedProductsUseCase(productRepo);
  }
}
