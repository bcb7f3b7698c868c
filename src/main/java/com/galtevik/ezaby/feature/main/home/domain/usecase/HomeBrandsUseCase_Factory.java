/*
 * Supplies HomeBrandsUseCase objects backed by a brand repository: get() pulls a BrandRepo from
 * the stored provider and passes it to newInstance, which calls the constructor.
 */
package com.galtevik.ezaby.feature.main.home.domain.usecase;

import com.galtevik.ezaby.feature.app.brand.domain.repo.BrandRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeBrandsUseCase_Factory implements Factory<HomeBrandsUseCase> {
  private final Provider<BrandRepo> brandsRepoProvider;

  public HomeBrandsUseCase_Factory(Provider<BrandRepo> brandsRepoProvider) {
    this.brandsRepoProvider = brandsRepoProvider;
  }

  @Override
  public HomeBrandsUseCase get() {
    // A fresh lookup happens on every call, so any reuse of the repository comes from the
    // provider's own scope.
    return newInstance(brandsRepoProvider.get());
  }

  public static HomeBrandsUseCase_Factory create(Provider<BrandRepo> brandsRepoProvider) {
    return new HomeBrandsUseCase_Factory(brandsRepoProvider);
  }

  public static HomeBrandsUseCase newInstance(BrandRepo brandsRepo) {
    return new HomeBrandsUseCase(brandsRepo);
  }
}
