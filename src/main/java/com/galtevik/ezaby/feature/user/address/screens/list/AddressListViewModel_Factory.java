/*
 * Creates AddressListViewModel objects for Dagger from an AddressUseCase and an AnalyticsLogger.
 * get() resolves both providers and hands them to newInstance(), which calls the constructor
 * directly.
 */
package com.galtevik.ezaby.feature.user.address.screens.list;

import com.galtevik.ezaby.feature.user.address.domain.usecase.AddressUseCase;
import com.galtevik.ezaby.service.logger.AnalyticsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressListViewModel_Factory implements Factory<AddressListViewModel> {
  private final Provider<AddressUseCase> addressUseCaseProvider;

  private final Provider<AnalyticsLogger> loggerProvider;

  public AddressListViewModel_Factory(Provider<AddressUseCase> addressUseCaseProvider,
      Provider<AnalyticsLogger> loggerProvider) {
    this.addressUseCaseProvider = addressUseCaseProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AddressListViewModel get() {
    // Each call yields a new ViewModel, with the use case resolved before the logger.
    return newInstance(addressUseCaseProvider.get(), loggerProvider.get());
  }

  public static AddressListViewModel_Factory create(
      Provider<AddressUseCase> addressUseCaseProvider, Provider<AnalyticsLogger> loggerProvider) {
    return new AddressListViewModel_Factory(addressUseCaseProvider, loggerProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the ViewModel without providers.
   */
  public static AddressListViewModel newInstance(AddressUseCase addressUseCase,
      AnalyticsLogger logger) {
    return new AddressListViewModel(addressUseCase, logger);
  }
}
