/*
 * Supplies SliderUseCase objects over the home repository; get() resolves the stored HomeRepo
 * provider on each call, and newInstance constructs the use case with it.
 */
package com.galtevik.ezaby.feature.main.home.domain.usecase;

import com.galtevik.ezaby.feature.main.home.domain.repo.HomeRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SliderUseCase_Factory implements Factory<SliderUseCase> {
  private final Provider<HomeRepo> homeRepoProvider;

  public SliderUseCase_Factory(Provider<HomeRepo> homeRepoProvider) {
    this.homeRepoProvider = homeRepoProvider;
  }

  @Override
  public SliderUseCase get() {
    return newInstance(homeRepoProvider.get());
  }

  public static SliderUseCase_Factory create(Provider<HomeRepo> homeRepoProvider) {
    return new SliderUseCase_Factory(homeRepoProvider);
  }

  /**
   * This method is static and takes no provider, so code that already holds a HomeRepo can build
   * the use case directly.
   */
  public static SliderUseCase newInstance(HomeRepo homeRepo) {
    return new SliderUseCase(homeRepo);
  }
}
