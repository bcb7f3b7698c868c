/*
 * Supplies UserUseCase objects to Dagger through one UserRepo provider. There are two static entry
 * points: create() returns a factory that delays the repository lookup until get(). newInstance()
 * builds a use case at once from a repository the caller already has.
 */
package com.galtevik.ezaby.feature.user.profile.domain.usecase;

import com.galtevik.ezaby.feature.user.profile.domain.repo.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserUseCase_Factory implements Factory<UserUseCase> {
  /**
   * This holds a UserRepo provider. get() resolves it and builds a new UserUseCase on each call.
   */
  private final Provider<UserRepo> userRepoProvider;

  public UserUseCase_Factory(Provider<UserRepo> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public UserUseCase get() {
    return newInstance(userRepoProvider.get());
  }

  public static UserUseCase_Factory create(Provider<UserRepo> userRepoProvider) {
    return new UserUseCase_Factory(userRepoProvider);
  }

  public static UserUseCase newInstance(UserRepo userRepo) {
    return new UserUseCase(userRepo);
  }
}
