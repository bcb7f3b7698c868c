/*
 * Supplies HomeCategoryUseCase objects wired to the home repository; create() wraps a HomeRepo
 * provider, and get() resolves it and builds the use case through newInstance.
 */
package com.galtevik.ezaby.feature.main.home.domain.usecase;

import com.galtevik.ezaby.feature.main.home.domain.repo.HomeRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeCategoryUseCase_Factory implements Factory<HomeCategoryUseCase> {
  private final Provider<HomeRepo> homeRepoProvider;

  public HomeCategoryUseCase_Factory(Provider<HomeRepo> homeRepoProvider) {
    this.homeRepoProvider = homeRepoProvider;
  }

  @Override
  public HomeCategoryUseCase get() {
    return newInstance(homeRepoProvider.get());
  }

  public static HomeCategoryUseCase_Factory create(Provider<HomeRepo> homeRepoProvider) {
    return new HomeCategoryUseCase_Factory(homeRepoProvider);
  }

  public static HomeCategoryUseCase newInstance(HomeRepo homeRepo) {
    // newInstance takes a ready HomeRepo and needs no provider, so it can be called without a
    // factory.
    return new HomeCategoryUseCase(homeRepo);
  }
}
