/*
 * Builds LanguageViewModel instances for Dagger from a delivery cycle use case and local data. The
 * constructor stores one provider per dependency, get() pulls a value from each and passes both to
 * newInstance, and newInstance calls the view model constructor directly.
 */
package com.galtevik.ezaby.feature.splash.screens.language;

import com.galtevik.ezaby.core.database.LocalData;
import com.galtevik.ezaby.feature.app.branch.domain.usecase.DeliveryCycleUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageViewModel_Factory implements Factory<LanguageViewModel> {
  private final Provider<DeliveryCycleUseCase> deliverCycleUseCaseProvider;

  private final Provider<LocalData> localDataProvider;

  public LanguageViewModel_Factory(Provider<DeliveryCycleUseCase> deliverCycleUseCaseProvider,
      Provider<LocalData> localDataProvider) {
    this.deliverCycleUseCaseProvider = deliverCycleUseCaseProvider;
    this.localDataProvider = localDataProvider;
  }

  @Override
  public LanguageViewModel get() {
    // Both providers are asked again on every call, and a new view model is built each time, so
    // any sharing of the dependencies comes only from how the providers are scoped.
    return newInstance(deliverCycleUseCaseProvider.get(), localDataProvider.get());
  }

  public static LanguageViewModel_Factory create(
      Provider<DeliveryCycleUseCase> deliverCycleUseCaseProvider,
      Provider<LocalData> localDataProvider) {
    return new LanguageViewModel_Factory(deliverCycleUseCaseProvider, localDataProvider);
  }

  public static LanguageViewModel newInstance(DeliveryCycleUseCase deliverCycleUseCase,
      LocalData localData) {
    return new LanguageViewModel(deliverCycleUseCase, localData);
  }
}
