package com.galtevik.ezaby.feature.user.profile.domain.usecase;

import com.galtevik.ezaby.feature.user.profile.domain.repo.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncUserUseCase_Factory implements Factory<SyncUserUseCase> {
  /**
   * This is named authRepoProvider but typed Provider<UserRepo>. The type, not the name, decides
   * which binding is injected.
   */
  private final Provider<UserRepo> authRepoProvider;

  public SyncUserUseCase_Factory(Provider<UserRepo> authRepoProvider) {
    this.authRepoProvider = authRepoProvider;
  }

  @Override
  public SyncUserUseCase get() {
    return newInstance(authRepoProvider.get());
  }

  public static SyncUserUseCase_Factory create(Provider<UserRepo> authRepoProvider) {
    return new SyncUserUseCase_Factory(authRepoProvider);
  }

  public static SyncUserUseCase newInstance(UserRepo authRepo) {
    return new SyncUserUseCase(authRepo);
  }
}
