/*
 * Builds UploadService from a Resizer and a UserUseCase by calling
 * RepoModule.provideUploadService. Both dependencies stay behind Providers until get() runs, so
 * creating this factory does not create a Resizer or a UserUseCase. The static
 * provideUploadService calls the module and turns a null result into a NullPointerException. No
 * instance is cached here.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase;
import com.galtevik.ezaby.service.upload.UploadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.echodev.resizer.Resizer;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepoModule_ProvideUploadServiceFactory implements Factory<UploadService> {
  private final RepoModule module;

  private final Provider<Resizer> resizerProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public RepoModule_ProvideUploadServiceFactory(RepoModule module, Provider<Resizer> resizerProvider, Provider<UserUseCase> userUseCaseProvider) {
    this.module = module;
    this.resizerProvider = resizerProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public UploadService get() {
    // Resizer is resolved before UserUseCase; if either one fails, the module is not called.
    return provideUploadService(module, resizerProvider.get(), userUseCaseProvider.get());
  }

  public static RepoModule_ProvideUploadServiceFactory create(RepoModule module, Provider<Resizer> resizerProvider, Provider<UserUseCase> userUseCaseProvider) {
    return new RepoModule_ProvideUploadServiceFactory(module, resizerProvider, userUseCaseProvider);
  }

  public static UploadService provideUploadService(RepoModule instance, Resizer resizer, UserUseCase userUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideUploadService(resizer, userUseCase));
  }
}
