/*
 * Creates UploadServiceImpl for Dagger, taking a Resizer and a UserUseCase from two providers and
 * handing them to the constructor through newInstance.
 */
package com.galtevik.ezaby.service.upload;

import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.echodev.resizer.Resizer;

public final class UploadServiceImpl_Factory implements Factory<UploadServiceImpl> {
  private final Provider<Resizer> resizerProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public UploadServiceImpl_Factory(Provider<Resizer> resizerProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.resizerProvider = resizerProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  /**
   * Resolves both dependencies on every call, the resizer first, and builds a new
   * UploadServiceImpl each time.
   */
  @Override
  public UploadServiceImpl get() {
    return newInstance(resizerProvider.get(), userUseCaseProvider.get());
  }

  /**
   * Only stores the two providers, so nothing is resolved until get() runs.
   */
  public static UploadServiceImpl_Factory create(Provider<Resizer> resizerProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    return new UploadServiceImpl_Factory(resizerProvider, userUseCaseProvider);
  }

  public static UploadServiceImpl newInstance(Resizer resizer, UserUseCase userUseCase) {
    return new UploadServiceImpl(resizer, userUseCase);
  }
}
