/*
 * Creates RelatedProductsUseCase objects for Dagger, each built around the ProductRepo that the
 * held provider returns.
 */
package com.galtevik.ezaby.feature.product.domain.usecase;

import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RelatedProductsUseCase_Factory implements Factory<RelatedProductsUseCase> {
  private final Provider<ProductRepo> productRepoProvider;

  public RelatedProductsUseCase_Factory(Provider<ProductRepo> productRepoProvider) {
    this.productRepoProvider = productRepoProvider;
  }

  @Override
  public RelatedProductsUseCase get() {
    // The provider is resolved at call time, not at construction, and each call yields a new use
    // case wrapping whatever repository the provider supplies.
    return newInstance(productRepoProvider.get());
  }

  public static RelatedProductsUseCase_Factory create(Provider<ProductRepo> productRepoProvider) {
    return new RelatedProductsUseCase_Factory(productRepoProvider);
  }

  public static RelatedProductsUseCase newInstance(ProductRepo productRepo) {
    return new RelatedProductsUseCase(productRepo);
  }
}
