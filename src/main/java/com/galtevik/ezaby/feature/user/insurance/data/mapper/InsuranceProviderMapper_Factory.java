/*
 * Supplies InsuranceProviderMapper objects to Dagger from a single String provider; get reads that
 * provider on each call and hands the value to newInstance, which builds a new mapper every time.
 */
package com.galtevik.ezaby.feature.user.insurance.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsuranceProviderMapper_Factory implements Factory<InsuranceProviderMapper> {
  private final Provider<String> langProvider;

  public InsuranceProviderMapper_Factory(Provider<String> langProvider) {
    this.langProvider = langProvider;
  }

  @Override
  public InsuranceProviderMapper get() {
    return newInstance(langProvider.get());
  }

  public static InsuranceProviderMapper_Factory create(Provider<String> langProvider) {
    return new InsuranceProviderMapper_Factory(langProvider);
  }

  public static InsuranceProviderMapper newInstance(String lang) {
    return new InsuranceProviderMapper(lang);
  }
}
