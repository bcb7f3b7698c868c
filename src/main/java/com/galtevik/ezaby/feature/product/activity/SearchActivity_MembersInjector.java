/*
 * Injects an AnalyticsLogger into SearchActivity's logger field, taking a value from the provider
 * each time injectMembers runs.
 */
package com.galtevik.ezaby.feature.product.activity;

import com.galtevik.ezaby.service.logger.AnalyticsLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<AnalyticsLogger> loggerProvider;

  public SearchActivity_MembersInjector(Provider<AnalyticsLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<SearchActivity> create(Provider<AnalyticsLogger> loggerProvider) {
    return new SearchActivity_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Assigns the field directly, so logger must stay non-private in SearchActivity; callers that
   * already hold a logger can use this without any provider.
   */
  public static void injectLogger(SearchActivity instance, AnalyticsLogger logger) {
    instance.logger = logger;
  }
}
