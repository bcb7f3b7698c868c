/*
 * Produces RegistrationViewModel objects from two stored providers, one for the registration use
 * case and one for the analytics logger. get() resolves both and calls newInstance(), which
 * invokes the constructor. create() builds a new factory around the given providers.
 */
package com.galtevik.ezaby.feature.user.auth.ui.register;

import com.galtevik.ezaby.feature.user.auth.domain.usecase.RegistrationUseCase;
import com.galtevik.ezaby.service.logger.AnalyticsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationViewModel_Factory implements Factory<RegistrationViewModel> {
  private final Provider<RegistrationUseCase> useCaseProvider;

  private final Provider<AnalyticsLogger> loggerProvider;

  public RegistrationViewModel_Factory(Provider<RegistrationUseCase> useCaseProvider,
      Provider<AnalyticsLogger> loggerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // Both providers are read on each call, use case first and logger second, matching the
    // constructor. Every get() therefore returns a new view model instance.
    return newInstance(useCaseProvider.get(), loggerProvider.get());
  }

  public static RegistrationViewModel_Factory create(Provider<RegistrationUseCase> useCaseProvider,
      Provider<AnalyticsLogger> loggerProvider) {
    return new RegistrationViewModel_Factory(useCaseProvider, loggerProvider);
  }

  /**
   * Takes ready dependencies rather than providers, so it can build the view model outside the
   * injection graph.
   */
  public static RegistrationViewModel newInstance(RegistrationUseCase useCase,
      AnalyticsLogger logger) {
    return new RegistrationViewModel(useCase, logger);
  }
}
