/*
 * Produces AppSettingUseCase objects for Dagger from a single AppRepo provider, which is asked for
 * a repository on every get call. newInstance builds the use case directly from an AppRepo already
 * in hand, and create wraps the provider in a new factory.
 */
package com.galtevik.ezaby.feature.app.setting.domain.usecase;

import com.galtevik.ezaby.feature.app.setting.domain.repo.AppRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSettingUseCase_Factory implements Factory<AppSettingUseCase> {
  private final Provider<AppRepo> appRepoProvider;

  public AppSettingUseCase_Factory(Provider<AppRepo> appRepoProvider) {
    this.appRepoProvider = appRepoProvider;
  }

  @Override
  public AppSettingUseCase get() {
    return newInstance(appRepoProvider.get());
  }

  public static AppSettingUseCase_Factory create(Provider<AppRepo> appRepoProvider) {
    return new AppSettingUseCase_Factory(appRepoProvider);
  }

  public static AppSettingUseCase newInstance(AppRepo appRepo) {
    return new AppSettingUseCase(appRepo);
  }
}
