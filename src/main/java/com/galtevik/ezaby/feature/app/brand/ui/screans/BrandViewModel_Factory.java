/*
 * Creates BrandViewModel instances from a BrandsUseCase provider; each get() call asks the
 * provider again and returns a new view model.
 */
package com.galtevik.ezaby.feature.app.brand.ui.screans;

import com.galtevik.ezaby.feature.app.brand.domain.usecase.BrandsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrandViewModel_Factory implements Factory<BrandViewModel> {
  private final Provider<BrandsUseCase> brandsUseCaseProvider;

  public BrandViewModel_Factory(Provider<BrandsUseCase> brandsUseCaseProvider) {
    this.brandsUseCaseProvider = brandsUseCaseProvider;
  }

  @Override
  public BrandViewModel get() {
    return newInstance(brandsUseCaseProvider.get());
  }

  public static BrandViewModel_Factory create(Provider<BrandsUseCase> brandsUseCaseProvider) {
    return new BrandViewModel_Factory(brandsUseCaseProvider);
  }

  /**
   * Shared construction path used by get() and by any caller that already holds a BrandsUseCase.
   */
  public static BrandViewModel newInstance(BrandsUseCase brandsUseCase) {
    return new BrandViewModel(brandsUseCase);
  }
}
