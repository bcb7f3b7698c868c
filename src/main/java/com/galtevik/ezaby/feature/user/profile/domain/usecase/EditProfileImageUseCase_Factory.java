/*
 * Creates EditProfileImageUseCase objects for Dagger from one UserRepo provider. create() and the
 * constructor only store the provider, and get() resolves it and delegates to newInstance().
 * Callers that already hold a UserRepo can call newInstance() directly and skip the provider.
 */
package com.galtevik.ezaby.feature.user.profile.domain.usecase;

import com.galtevik.ezaby.feature.user.profile.domain.repo.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileImageUseCase_Factory implements Factory<EditProfileImageUseCase> {
  private final Provider<UserRepo> userRepoProvider;

  public EditProfileImageUseCase_Factory(Provider<UserRepo> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public EditProfileImageUseCase get() {
    return newInstance(userRepoProvider.get());
  }

  public static EditProfileImageUseCase_Factory create(Provider<UserRepo> userRepoProvider) {
    return new EditProfileImageUseCase_Factory(userRepoProvider);
  }

  public static EditProfileImageUseCase newInstance(UserRepo userRepo) {
    return new EditProfileImageUseCase(userRepo);
  }
}
