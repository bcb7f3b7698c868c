/*
 * Builds InsuranceListViewModel objects for Dagger from three held providers. Each get() call
 * draws one value from every provider and passes them to newInstance in the view model's
 * constructor order. The static create method wraps the providers in a new factory. newInstance
 * builds the view model straight from values that are already resolved.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.list;

import com.galtevik.ezaby.feature.user.insurance.domain.usecase.InsuranceProfileListUseCase;
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase;
import com.galtevik.ezaby.service.logger.AnalyticsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsuranceListViewModel_Factory implements Factory<InsuranceListViewModel> {
  private final Provider<InsuranceProfileListUseCase> insuranceProfilesUseCaseProvider;

  private final Provider<AnalyticsLogger> loggerProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public InsuranceListViewModel_Factory(
      Provider<InsuranceProfileListUseCase> insuranceProfilesUseCaseProvider,
      Provider<AnalyticsLogger> loggerProvider, Provider<UserUseCase> userUseCaseProvider) {
    this.insuranceProfilesUseCaseProvider = insuranceProfilesUseCaseProvider;
    this.loggerProvider = loggerProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public InsuranceListViewModel get() {
    // The providers are queried afresh on every call, so whether the use cases and logger are
    // shared or new depends on how those bindings are scoped. A new view model is returned each
    // time.
    return newInstance(insuranceProfilesUseCaseProvider.get(), loggerProvider.get(), userUseCaseProvider.get());
  }

  public static InsuranceListViewModel_Factory create(
      Provider<InsuranceProfileListUseCase> insuranceProfilesUseCaseProvider,
      Provider<AnalyticsLogger> loggerProvider, Provider<UserUseCase> userUseCaseProvider) {
    return new InsuranceListViewModel_Factory(insuranceProfilesUseCaseProvider, loggerProvider, userUseCaseProvider);
  }

  /**
   * Builds without any provider lookup. Its parameter order must line up with the
   * InsuranceListViewModel constructor, because the arguments are passed through unchanged.
   */
  public static InsuranceListViewModel newInstance(
      InsuranceProfileListUseCase insuranceProfilesUseCase, AnalyticsLogger logger,
      UserUseCase userUseCase) {
    return new InsuranceListViewModel(insuranceProfilesUseCase, logger, userUseCase);
  }
}
