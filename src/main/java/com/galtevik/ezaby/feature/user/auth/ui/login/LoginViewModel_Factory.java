/*
 * Creates LoginViewModel instances from four providers stored at construction: login use case,
 * auth service, social login use case and analytics logger. get() resolves all four and forwards
 * them to newInstance(), which calls the constructor. create() is the static route Dagger uses to
 * build the factory from its providers.
 */
package com.galtevik.ezaby.feature.user.auth.ui.login;

import com.galtevik.ezaby.feature.user.auth.domain.repo.AuthService;
import com.galtevik.ezaby.feature.user.auth.domain.usecase.LoginUseCase;
import com.galtevik.ezaby.feature.user.auth.domain.usecase.SocialLoginUseCase;
import com.galtevik.ezaby.service.logger.AnalyticsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<SocialLoginUseCase> socialLoginUseCaseProvider;

  private final Provider<AnalyticsLogger> loggerProvider;

  public LoginViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AuthService> authServiceProvider,
      Provider<SocialLoginUseCase> socialLoginUseCaseProvider,
      Provider<AnalyticsLogger> loggerProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.authServiceProvider = authServiceProvider;
    this.socialLoginUseCaseProvider = socialLoginUseCaseProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LoginViewModel get() {
    // All four providers are resolved in the constructor's parameter order on every call, so each
    // get() yields a fresh LoginViewModel. Each dependency is new or shared according to its
    // provider's scope.
    return newInstance(loginUseCaseProvider.get(), authServiceProvider.get(), socialLoginUseCaseProvider.get(), loggerProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AuthService> authServiceProvider,
      Provider<SocialLoginUseCase> socialLoginUseCaseProvider,
      Provider<AnalyticsLogger> loggerProvider) {
    return new LoginViewModel_Factory(loginUseCaseProvider, authServiceProvider, socialLoginUseCaseProvider, loggerProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build the view model without any
   * Provider. The arguments pass straight to the constructor in the same order.
   */
  public static LoginViewModel newInstance(LoginUseCase loginUseCase, AuthService authService,
      SocialLoginUseCase socialLoginUseCase, AnalyticsLogger logger) {
    return new LoginViewModel(loginUseCase, authService, socialLoginUseCase, logger);
  }
}
