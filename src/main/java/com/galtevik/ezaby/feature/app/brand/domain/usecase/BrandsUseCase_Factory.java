/*
 * Supplies BrandsUseCase objects, each wrapping whatever BrandRepo the injected provider returns
 * at the moment get() runs.
 */
package com.galtevik.ezaby.feature.app.brand.domain.usecase;

import com.galtevik.ezaby.feature.app.brand.domain.repo.BrandRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrandsUseCase_Factory implements Factory<BrandsUseCase> {
  private final Provider<BrandRepo> repoProvider;

  public BrandsUseCase_Factory(Provider<BrandRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public BrandsUseCase get() {
    return newInstance(repoProvider.get());
  }

  /**
   * The provider is held, not resolved, so the repo is fetched only when a use case is actually
   * built.
   */
  public static BrandsUseCase_Factory create(Provider<BrandRepo> repoProvider) {
    return new BrandsUseCase_Factory(repoProvider);
  }

  public static BrandsUseCase newInstance(BrandRepo repo) {
    return new BrandsUseCase(repo);
  }
}
