/*
 * Supplies InsuranceProfileMapper objects to Dagger from a String provider and an
 * InsuranceProviderMapper provider. get reads both providers on every call and passes the results
 * to newInstance, which constructs a fresh mapper, so no mapper is cached here.
 */
package com.galtevik.ezaby.feature.user.insurance.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsuranceProfileMapper_Factory implements Factory<InsuranceProfileMapper> {
  private final Provider<String> langProvider;

  private final Provider<InsuranceProviderMapper> providerMapperProvider;

  public InsuranceProfileMapper_Factory(Provider<String> langProvider,
      Provider<InsuranceProviderMapper> providerMapperProvider) {
    this.langProvider = langProvider;
    this.providerMapperProvider = providerMapperProvider;
  }

  @Override
  public InsuranceProfileMapper get() {
    // Arguments follow the mapper constructor's order, the String first; swapping them would not
    // compile because the two provider types differ.
    return newInstance(langProvider.get(), providerMapperProvider.get());
  }

  public static InsuranceProfileMapper_Factory create(Provider<String> langProvider,
      Provider<InsuranceProviderMapper> providerMapperProvider) {
    return new InsuranceProfileMapper_Factory(langProvider, providerMapperProvider);
  }

  public static InsuranceProfileMapper newInstance(String lang,
      InsuranceProviderMapper providerMapper) {
    return new InsuranceProfileMapper(lang, providerMapper);
  }
}
