package com.galtevik.ezaby.feature.user.profile.domain.usecase;

import com.galtevik.ezaby.feature.user.profile.domain.repo.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserUseCase_Factory implements Factory<UserUseCase> {
  /**
   * This holds a UserRepo provider despite the authRepo name. get() resolves it and builds a new
   * UserUseCase on each call.
   */
  private final Provider<UserRepo> authRepoProvider;

  public UserUseCase_Factory(Provider<UserRepo> authRepoProvider) {
    this.authRepoProvider = authRepoProvider;
  }

  @Override
  public UserUseCase get() {
    return newInstance(authRepoProvider.get());
  }

  public static UserUseCase_Factory create(Provider<UserRepo> authRepoProvider) {
    return new UserUseCase_Factory(authRepoProvider);
  }

  public static UserUseCase newInstance(UserRepo authRepo) {
    return new UserUseCase(authRepo);
  }
}
