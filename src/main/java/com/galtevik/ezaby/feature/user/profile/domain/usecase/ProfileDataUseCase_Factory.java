/*
 * Produces ProfileDataUseCase objects for Dagger. Unlike the other use-case factories in this
 * package, its single dependency is an AuthRepo from the auth feature rather than a UserRepo.
 * get() resolves that provider on each call and passes the result to newInstance().
 */
package com.galtevik.ezaby.feature.user.profile.domain.usecase;

import com.galtevik.ezaby.feature.user.auth.domain.repo.AuthRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileDataUseCase_Factory implements Factory<ProfileDataUseCase> {
  private final Provider<AuthRepo> authRepoProvider;

  public ProfileDataUseCase_Factory(Provider<AuthRepo> authRepoProvider) {
    this.authRepoProvider = authRepoProvider;
  }

  @Override
  public ProfileDataUseCase get() {
    return newInstance(authRepoProvider.get());
  }

  public static ProfileDataUseCase_Factory create(Provider<AuthRepo> authRepoProvider) {
    return new ProfileDataUseCase_Factory(authRepoProvider);
  }

  public static ProfileDataUseCase newInstance(AuthRepo authRepo) {
    return new ProfileDataUseCase(authRepo);
  }
}
