/*
 * Builds CreatePasswordViewModel objects for Dagger from a stored Provider of
 * ChangePasswordUseCase. get() pulls a use case from that provider and passes it to newInstance(),
 * which calls the constructor. create() is the static way to wrap a provider in a new factory.
 */
package com.galtevik.ezaby.feature.user.auth.ui.change_password;

import com.galtevik.ezaby.feature.user.auth.domain.usecase.ChangePasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePasswordViewModel_Factory implements Factory<CreatePasswordViewModel> {
  private final Provider<ChangePasswordUseCase> changePasswordUseCaseProvider;

  public CreatePasswordViewModel_Factory(
      Provider<ChangePasswordUseCase> changePasswordUseCaseProvider) {
    this.changePasswordUseCaseProvider = changePasswordUseCaseProvider;
  }

  @Override
  public CreatePasswordViewModel get() {
    // The provider is asked again on every call, so each get() returns a new view model. Whether
    // the use case inside is shared or new depends on the provider's scope.
    return newInstance(changePasswordUseCaseProvider.get());
  }

  public static CreatePasswordViewModel_Factory create(
      Provider<ChangePasswordUseCase> changePasswordUseCaseProvider) {
    return new CreatePasswordViewModel_Factory(changePasswordUseCaseProvider);
  }

  public static CreatePasswordViewModel newInstance(ChangePasswordUseCase changePasswordUseCase) {
    return new CreatePasswordViewModel(changePasswordUseCase);
  }
}
