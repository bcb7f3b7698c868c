/*
 * Creates FrequentlyProductsUseCase objects for Dagger, each wrapping the ProductRepo returned by
 * the held provider.
 */
package com.galtevik.ezaby.feature.product.domain.usecase;

import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FrequentlyProductsUseCase_Factory implements Factory<FrequentlyProductsUseCase> {
  private final Provider<ProductRepo> productRepoProvider;

  public FrequentlyProductsUseCase_Factory(Provider<ProductRepo> productRepoProvider) {
    this.productRepoProvider = productRepoProvider;
  }

  @Override
  public FrequentlyProductsUseCase get() {
    // The provider is consulted on each call rather than once at creation, so create can run
    // before the repository is available and each get builds a fresh use case.
    return newInstance(productRepoProvider.get());
  }

  public static FrequentlyProductsUseCase_Factory create(
      Provider<ProductRepo> productRepoProvider) {
    return new FrequentlyProductsUseCase_Factory(productRepoProvider);
  }

  public static FrequentlyProductsUseCase newInstance(ProductRepo productRepo) {
    return new FrequentlyProductsUseCase(productRepo);
  }
}
