/*
 * Supplies ChangeFavouriteUseCase objects for Dagger, each around the ProductRepo from the held
 * provider; this use case is one of the four dependencies ProductMainViewModel takes.
 */
package com.galtevik.ezaby.feature.product.domain.usecase;

import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeFavouriteUseCase_Factory implements Factory<ChangeFavouriteUseCase> {
  private final Provider<ProductRepo> productRepoProvider;

  public ChangeFavouriteUseCase_Factory(Provider<ProductRepo> productRepoProvider) {
    this.productRepoProvider = productRepoProvider;
  }

  @Override
  public ChangeFavouriteUseCase get() {
    // A new use case is built on every call; the provider alone decides whether the wrapped
    // repository is shared between them.
    return newInstance(productRepoProvider.get());
  }

  public static ChangeFavouriteUseCase_Factory create(Provider<ProductRepo> productRepoProvider) {
    return new ChangeFavouriteUseCase_Factory(productRepoProvider);
  }

  public static ChangeFavouriteUseCase newInstance(ProductRepo productRepo) {
    return new ChangeFavouriteUseCase(productRepo);
  }
}
