/*
 * Supplies EditPasswordUseCase objects to Dagger from a single UserRepo provider, which is held
 * unresolved. get() fetches the repository only when a use case is requested and passes it to
 * newInstance(), so each get() call builds a new use case.
 */
package com.galtevik.ezaby.feature.user.profile.domain.usecase;

import com.galtevik.ezaby.feature.user.profile.domain.repo.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditPasswordUseCase_Factory implements Factory<EditPasswordUseCase> {
  private final Provider<UserRepo> userRepoProvider;

  public EditPasswordUseCase_Factory(Provider<UserRepo> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public EditPasswordUseCase get() {
    return newInstance(userRepoProvider.get());
  }

  public static EditPasswordUseCase_Factory create(Provider<UserRepo> userRepoProvider) {
    return new EditPasswordUseCase_Factory(userRepoProvider);
  }

  public static EditPasswordUseCase newInstance(UserRepo userRepo) {
    return new EditPasswordUseCase(userRepo);
  }
}
