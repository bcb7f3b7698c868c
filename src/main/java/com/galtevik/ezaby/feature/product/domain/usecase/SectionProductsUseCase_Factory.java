/*
 * Supplies SectionProductsUseCase objects to Dagger: create stores a ProductRepo provider, and
 * each get fetches a repository from it and passes it to newInstance, which builds a new use case
 * every time.
 */
package com.galtevik.ezaby.feature.product.domain.usecase;

import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SectionProductsUseCase_Factory implements Factory<SectionProductsUseCase> {
  private final Provider<ProductRepo> productRepoProvider;

  public SectionProductsUseCase_Factory(Provider<ProductRepo> productRepoProvider) {
    this.productRepoProvider = productRepoProvider;
  }

  @Override
  public SectionProductsUseCase get() {
    return newInstance(productRepoProvider.get());
  }

  public static SectionProductsUseCase_Factory create(Provider<ProductRepo> productRepoProvider) {
    return new SectionProductsUseCase_Factory(productRepoProvider);
  }

  /**
   * Also usable without Dagger when a ProductRepo is already in hand.
   */
  public static SectionProductsUseCase newInstance(ProductRepo productRepo) {
    return new SectionProductsUseCase(productRepo);
  }
}
