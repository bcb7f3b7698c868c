/*
 * Produces UpdateFcmUseCase objects for Dagger, taking the AppRepo from one stored provider each
 * time get runs. create builds a new factory around that provider, and newInstance constructs the
 * use case from a repository the caller already has.
 */
package com.galtevik.ezaby.feature.app.setting.domain.usecase;

import com.galtevik.ezaby.feature.app.setting.domain.repo.AppRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateFcmUseCase_Factory implements Factory<UpdateFcmUseCase> {
  private final Provider<AppRepo> appRepoProvider;

  public UpdateFcmUseCase_Factory(Provider<AppRepo> appRepoProvider) {
    this.appRepoProvider = appRepoProvider;
  }

  @Override
  public UpdateFcmUseCase get() {
    return newInstance(appRepoProvider.get());
  }

  public static UpdateFcmUseCase_Factory create(Provider<AppRepo> appRepoProvider) {
    return new UpdateFcmUseCase_Factory(appRepoProvider);
  }

  public static UpdateFcmUseCase newInstance(AppRepo appRepo) {
    return new UpdateFcmUseCase(appRepo);
  }
}
