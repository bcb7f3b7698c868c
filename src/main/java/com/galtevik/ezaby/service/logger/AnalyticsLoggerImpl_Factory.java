/*
 * Supplies AnalyticsLoggerImpl objects to Dagger by wrapping a FirebaseAnalytics provider and
 * calling the logger's constructor.
 */
package com.galtevik.ezaby.service.logger;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsLoggerImpl_Factory implements Factory<AnalyticsLoggerImpl> {
  private final Provider<FirebaseAnalytics> analysisProvider;

  public AnalyticsLoggerImpl_Factory(Provider<FirebaseAnalytics> analysisProvider) {
    this.analysisProvider = analysisProvider;
  }

  /**
   * Asks the provider for a FirebaseAnalytics each time, so repeated calls build separate logger
   * instances around whatever that provider returns.
   */
  @Override
  public AnalyticsLoggerImpl get() {
    return newInstance(analysisProvider.get());
  }

  public static AnalyticsLoggerImpl_Factory create(Provider<FirebaseAnalytics> analysisProvider) {
    return new AnalyticsLoggerImpl_Factory(analysisProvider);
  }

  public static AnalyticsLoggerImpl newInstance(FirebaseAnalytics analysis) {
    return new AnalyticsLoggerImpl(analysis);
  }
}
