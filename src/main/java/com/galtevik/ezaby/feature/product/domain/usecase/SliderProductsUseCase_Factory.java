/*
 * Hands Dagger new SliderProductsUseCase objects: the factory keeps a ProductRepo provider from
 * create, and each get pulls a repository from it and builds the use case through newInstance.
 */
package com.galtevik.ezaby.feature.product.domain.usecase;

import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SliderProductsUseCase_Factory implements Factory<SliderProductsUseCase> {
  /**
   * Read on every get, not at construction, so the repository is resolved per call.
   */
  private final Provider<ProductRepo> productRepoProvider;

  public SliderProductsUseCase_Factory(Provider<ProductRepo> productRepoProvider) {
    this.productRepoProvider = productRepoProvider;
  }

  @Override
  public SliderProductsUseCase get() {
    return newInstance(productRepoProvider.get());
  }

  public static SliderProductsUseCase_Factory create(Provider<ProductRepo> productRepoProvider) {
    return new SliderProductsUseCase_Factory(productRepoProvider);
  }

  public static SliderProductsUseCase newInstance(ProductRepo productRepo) {
    return new SliderProductsUseCase(productRepo);
  }
}
