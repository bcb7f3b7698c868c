/*
 * Creates FilterAttrUseCase objects for Dagger, wrapping the ProductRepo obtained from its
 * provider.
 */
package com.galtevik.ezaby.feature.product.domain.usecase;

import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterAttrUseCase_Factory implements Factory<FilterAttrUseCase> {
  private final Provider<ProductRepo> productRepoProvider;

  public FilterAttrUseCase_Factory(Provider<ProductRepo> productRepoProvider) {
    this.productRepoProvider = productRepoProvider;
  }

  @Override
  public FilterAttrUseCase get() {
    return newInstance(productRepoProvider.get());
  }

  public static FilterAttrUseCase_Factory create(Provider<ProductRepo> productRepoProvider) {
    return new FilterAttrUseCase_Factory(productRepoProvider);
  }

  /**
   * Passes the repository straight to the constructor with no checks, for callers that already
   * hold one; the provider path through get ends here as well.
   */
  public static FilterAttrUseCase newInstance(ProductRepo productRepo) {
    return new FilterAttrUseCase(productRepo);
  }
}
