/*
 * Builds CategoryViewModel instances that combine a CategoriesUseCase with an AnalyticsLogger.
 * Both are held as providers and resolved together on each get() call, use case first and logger
 * second, matching the view model constructor's parameter order.
 */
package com.galtevik.ezaby.feature.app.category.ui;

import com.galtevik.ezaby.feature.app.category.domain.usecase.CategoriesUseCase;
import com.galtevik.ezaby.service.logger.AnalyticsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryViewModel_Factory implements Factory<CategoryViewModel> {
  private final Provider<CategoriesUseCase> categoryUseCaseProvider;

  private final Provider<AnalyticsLogger> loggerProvider;

  public CategoryViewModel_Factory(Provider<CategoriesUseCase> categoryUseCaseProvider,
      Provider<AnalyticsLogger> loggerProvider) {
    this.categoryUseCaseProvider = categoryUseCaseProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CategoryViewModel get() {
    // A new view model results from every call; whether the use case or logger is shared across
    // view models depends on how their own bindings are scoped.
    return newInstance(categoryUseCaseProvider.get(), loggerProvider.get());
  }

  public static CategoryViewModel_Factory create(
      Provider<CategoriesUseCase> categoryUseCaseProvider, Provider<AnalyticsLogger> loggerProvider) {
    return new CategoryViewModel_Factory(categoryUseCaseProvider, loggerProvider);
  }

  /**
   * Static path for constructing the view model from dependencies the caller has already resolved.
   */
  public static CategoryViewModel newInstance(CategoriesUseCase categoryUseCase,
      AnalyticsLogger logger) {
    return new CategoryViewModel(categoryUseCase, logger);
  }
}
