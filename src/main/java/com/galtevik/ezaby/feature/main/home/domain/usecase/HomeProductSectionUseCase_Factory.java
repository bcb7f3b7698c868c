/*
 * Supplies HomeProductSectionUseCase objects over the home repository: the factory holds a
 * HomeRepo provider, get() resolves it, and newInstance passes it to the use case constructor.
 */
package com.galtevik.ezaby.feature.main.home.domain.usecase;

import com.galtevik.ezaby.feature.main.home.domain.repo.HomeRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeProductSectionUseCase_Factory implements Factory<HomeProductSectionUseCase> {
  private final Provider<HomeRepo> homeRepoProvider;

  public HomeProductSectionUseCase_Factory(Provider<HomeRepo> homeRepoProvider) {
    this.homeRepoProvider = homeRepoProvider;
  }

  @Override
  public HomeProductSectionUseCase get() {
    // The provider is queried on each call, so two use cases share a HomeRepo only if that
    // provider is scoped to return one.
    return newInstance(homeRepoProvider.get());
  }

  public static HomeProductSectionUseCase_Factory create(Provider<HomeRepo> homeRepoProvider) {
    return new HomeProductSectionUseCase_Factory(homeRepoProvider);
  }

  public static HomeProductSectionUseCase newInstance(HomeRepo homeRepo) {
    return new HomeProductSectionUseCase(homeRepo);
  }
}
