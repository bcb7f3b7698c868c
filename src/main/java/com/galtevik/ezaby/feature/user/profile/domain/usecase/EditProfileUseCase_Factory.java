/*
 * Produces EditProfileUseCase objects for Dagger. The UserRepo provider is kept as given, and
 * every get() call resolves it and builds a fresh use case through newInstance(). Callers that
 * already hold a repository can use the same static path directly.
 */
package com.galtevik.ezaby.feature.user.profile.domain.usecase;

import com.galtevik.ezaby.feature.user.profile.domain.repo.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileUseCase_Factory implements Factory<EditProfileUseCase> {
  private final Provider<UserRepo> userRepoProvider;

  public EditProfileUseCase_Factory(Provider<UserRepo> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public EditProfileUseCase get() {
    return newInstance(userRepoProvider.get());
  }

  public static EditProfileUseCase_Factory create(Provider<UserRepo> userRepoProvider) {
    return new EditProfileUseCase_Factory(userRepoProvider);
  }

  public static EditProfileUseCase newInstance(UserRepo userRepo) {
    return new EditProfileUseCase(userRepo);
  }
}
