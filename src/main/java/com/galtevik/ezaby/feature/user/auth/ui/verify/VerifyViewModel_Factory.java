/*
 * Creates VerifyViewModel objects from four stored providers: send-OTP use case, verify-OTP use
 * case, user use case and analytics logger. get() resolves each one and hands them to
 * newInstance(), which calls the constructor. create() is the static factory builder that takes
 * the same four providers.
 */
package com.galtevik.ezaby.feature.user.auth.ui.verify;

import com.galtevik.ezaby.feature.user.auth.domain.usecase.SendOtpUseCase;
import com.galtevik.ezaby.feature.user.auth.domain.usecase.VerifyOtpUseCase;
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase;
import com.galtevik.ezaby.service.logger.AnalyticsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyViewModel_Factory implements Factory<VerifyViewModel> {
  private final Provider<SendOtpUseCase> sendOtpUseCaseProvider;

  private final Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<AnalyticsLogger> loggerProvider;

  public VerifyViewModel_Factory(Provider<SendOtpUseCase> sendOtpUseCaseProvider,
      Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<AnalyticsLogger> loggerProvider) {
    this.sendOtpUseCaseProvider = sendOtpUseCaseProvider;
    this.verifyOtpUseCaseProvider = verifyOtpUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public VerifyViewModel get() {
    // The providers are resolved in the constructor's parameter order each time, so every get()
    // returns a distinct VerifyViewModel. Its dependencies are shared or new per their providers'
    // scopes.
    return newInstance(sendOtpUseCaseProvider.get(), verifyOtpUseCaseProvider.get(), userUseCaseProvider.get(), loggerProvider.get());
  }

  public static VerifyViewModel_Factory create(Provider<SendOtpUseCase> sendOtpUseCaseProvider,
      Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<AnalyticsLogger> loggerProvider) {
    return new VerifyViewModel_Factory(sendOtpUseCaseProvider, verifyOtpUseCaseProvider, userUseCaseProvider, loggerProvider);
  }

  /**
   * Builds the view model directly from already-resolved dependencies, with no Provider involved.
   * The argument order must match VerifyViewModel's constructor.
   */
  public static VerifyViewModel newInstance(SendOtpUseCase sendOtpUseCase,
      VerifyOtpUseCase verifyOtpUseCase, UserUseCase userUseCase, AnalyticsLogger logger) {
    return new VerifyViewModel(sendOtpUseCase, verifyOtpUseCase, userUseCase, logger);
  }
}
