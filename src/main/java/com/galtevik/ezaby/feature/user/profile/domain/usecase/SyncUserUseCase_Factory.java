/*
 * Builds SyncUserUseCase objects for Dagger from a UserRepo provider. create() wraps the provider
 * in a new factory, get() resolves it each time a use case is requested, and newInstance() does
 * the construction. Every get() therefore returns a new SyncUserUseCase.
 */
package com.galtevik.ezaby.feature.user.profile.domain.usecase;

import com.galtevik.ezaby.feature.user.profile.domain.repo.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncUserUseCase_Factory implements Factory<SyncUserUseCase> {
  /**
   * This is typed Provider<UserRepo>. The type, not the name, decides which binding is injected.
   */
  private final Provider<UserRepo> userRepoProvider;

  public SyncUserUseCase_Factory(Provider<UserRepo> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public SyncUserUseCase get() {
    return newInstance(userRepoProvider.get());
  }

  public static SyncUserUseCase_Factory create(Provider<UserRepo> userRepoProvider) {
    return new SyncUserUseCase_Factory(userRepoProvider);
  }

  public static SyncUserUseCase newInstance(UserRepo userRepo) {
    return new SyncUserUseCase(userRepo);
  }
}
