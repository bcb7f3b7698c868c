/*
 * Builds SplashViewModel instances for Dagger from four dependencies: a user session creator, an
 * app setting use case, a delivery cycle use case and an analytics logger. The constructor keeps
 * one provider per dependency. get() asks each provider in turn and hands the four results to
 * newInstance, which calls the SplashViewModel constructor. The static create method builds a
 * factory from providers, while newInstance skips the providers and takes ready values, for
 * callers that already hold them.
 */
package com.galtevik.ezaby.feature.splash.screens.splash;

import com.galtevik.ezaby.feature.app.branch.domain.usecase.DeliveryCycleUseCase;
import com.galtevik.ezaby.feature.app.setting.domain.usecase.AppSettingUseCase;
import com.galtevik.ezaby.feature.user.auth.domain.usecase.CreateUserSession;
import com.galtevik.ezaby.service.logger.AnalyticsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<CreateUserSession> createUserSessionProvider;

  private final Provider<AppSettingUseCase> appSettingUseCaseProvider;

  private final Provider<DeliveryCycleUseCase> deliverCycleUseCaseProvider;

  private final Provider<AnalyticsLogger> loggerProvider;

  public SplashViewModel_Factory(Provider<CreateUserSession> createUserSessionProvider,
      Provider<AppSettingUseCase> appSettingUseCaseProvider,
      Provider<DeliveryCycleUseCase> deliverCycleUseCaseProvider,
      Provider<AnalyticsLogger> loggerProvider) {
    this.createUserSessionProvider = createUserSessionProvider;
    this.appSettingUseCaseProvider = appSettingUseCaseProvider;
    this.deliverCycleUseCaseProvider = deliverCycleUseCaseProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SplashViewModel get() {
    // All four providers are queried on every call, in the same order as the SplashViewModel
    // constructor parameters, and a fresh view model is returned each time. Whether the
    // dependencies are shared between view models depends only on the scope behind each provider.
    return newInstance(createUserSessionProvider.get(), appSettingUseCaseProvider.get(), deliverCycleUseCaseProvider.get(), loggerProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<CreateUserSession> createUserSessionProvider,
      Provider<AppSettingUseCase> appSettingUseCaseProvider,
      Provider<DeliveryCycleUseCase> deliverCycleUseCaseProvider,
      Provider<AnalyticsLogger> loggerProvider) {
    return new SplashViewModel_Factory(createUserSessionProvider, appSettingUseCaseProvider, deliverCycleUseCaseProvider, loggerProvider);
  }

  /**
   * The parameter order here must match the SplashViewModel constructor.
   */
  public static SplashViewModel newInstance(CreateUserSession createUserSession,
      AppSettingUseCase appSettingUseCase, DeliveryCycleUseCase deliverCycleUseCase,
      AnalyticsLogger logger) {
    return new SplashViewModel(createUserSession, appSettingUseCase, deliverCycleUseCase, logger);
  }
}
