/*
 * Creates EditPasswordViewModel instances for Dagger from a single EditPasswordUseCase provider.
 * The provider is stored unchanged when the factory is built. get() resolves it and calls
 * newInstance(), so each request builds a new view model.
 */
package com.galtevik.ezaby.feature.user.profile.ui.edit.password;

import com.galtevik.ezaby.feature.user.profile.domain.usecase.EditPasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditPasswordViewModel_Factory implements Factory<EditPasswordViewModel> {
  private final Provider<EditPasswordUseCase> editPasswordUseCaseProvider;

  public EditPasswordViewModel_Factory(
      Provider<EditPasswordUseCase> editPasswordUseCaseProvider) {
    this.editPasswordUseCaseProvider = editPasswordUseCaseProvider;
  }

  @Override
  public EditPasswordViewModel get() {
    // The use case is fetched here rather than in the constructor, so it is not created until a
    // view model is actually requested.
    return newInstance(editPasswordUseCaseProvider.get());
  }

  public static EditPasswordViewModel_Factory create(
      Provider<EditPasswordUseCase> editPasswordUseCaseProvider) {
    return new EditPasswordViewModel_Factory(editPasswordUseCaseProvider);
  }

  public static EditPasswordViewModel newInstance(EditPasswordUseCase editPasswordUseCase) {
    return new EditPasswordViewModel(editPasswordUseCase);
  }
}
