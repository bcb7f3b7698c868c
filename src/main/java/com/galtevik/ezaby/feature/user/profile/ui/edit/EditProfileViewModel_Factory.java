/*
 * Builds EditProfileViewModel instances for Dagger from two providers, one for EditProfileUseCase
 * and one for UserUseCase. The factory only stores the providers. get() resolves both and passes
 * them to newInstance(), which calls the view-model constructor with the edit use case first and
 * the user use case second.
 */
package com.galtevik.ezaby.feature.user.profile.ui.edit;

import com.galtevik.ezaby.feature.user.profile.domain.usecase.EditProfileUseCase;
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private final Provider<EditProfileUseCase> editProfileUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public EditProfileViewModel_Factory(Provider<EditProfileUseCase> editProfileUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.editProfileUseCaseProvider = editProfileUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public EditProfileViewModel get() {
    // Both providers are resolved again on every call, so two get() calls produce two separate
    // view models.
    return newInstance(editProfileUseCaseProvider.get(), userUseCaseProvider.get());
  }

  public static EditProfileViewModel_Factory create(
      Provider<EditProfileUseCase> editProfileUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    return new EditProfileViewModel_Factory(editProfileUseCaseProvider, userUseCaseProvider);
  }

  public static EditProfileViewModel newInstance(EditProfileUseCase editProfileUseCase,
      UserUseCase userUseCase) {
    return new EditProfileViewModel(editProfileUseCase, userUseCase);
  }
}
