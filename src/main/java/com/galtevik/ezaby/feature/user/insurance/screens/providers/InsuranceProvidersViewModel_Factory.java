/*
 * Builds InsuranceProvidersViewModel objects for Dagger from two held providers. get() draws the
 * provider use case and the user use case and passes them to newInstance in constructor order.
 * create wraps the providers in a new factory, while newInstance builds directly from values that
 * are already resolved.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.providers;

import com.galtevik.ezaby.feature.user.insurance.domain.usecase.InsuranceProviderUseCase;
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsuranceProvidersViewModel_Factory implements Factory<InsuranceProvidersViewModel> {
  private final Provider<InsuranceProviderUseCase> insuranceProviderUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public InsuranceProvidersViewModel_Factory(
      Provider<InsuranceProviderUseCase> insuranceProviderUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.insuranceProviderUseCaseProvider = insuranceProviderUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public InsuranceProvidersViewModel get() {
    // Both providers are queried on every call, so a new view model is made each time. Whether its
    // use cases are shared depends on how those bindings are scoped.
    return newInstance(insuranceProviderUseCaseProvider.get(), userUseCaseProvider.get());
  }

  public static InsuranceProvidersViewModel_Factory create(
      Provider<InsuranceProviderUseCase> insuranceProviderUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    return new InsuranceProvidersViewModel_Factory(insuranceProviderUseCaseProvider, userUseCaseProvider);
  }

  /**
   * Takes resolved instances and does no provider lookup. Its argument order must match the view
   * model's constructor.
   */
  public static InsuranceProvidersViewModel newInstance(
      InsuranceProviderUseCase insuranceProviderUseCase, UserUseCase userUseCase) {
    return new InsuranceProvidersViewModel(insuranceProviderUseCase, userUseCase);
  }
}
