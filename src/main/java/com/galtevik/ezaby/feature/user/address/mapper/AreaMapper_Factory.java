/*
 * Builds AreaMapper instances for Dagger from a language string, either resolved through the
 * stored provider or passed straight to newInstance().
 */
package com.galtevik.ezaby.feature.user.address.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AreaMapper_Factory implements Factory<AreaMapper> {
  private final Provider<String> langProvider;

  public AreaMapper_Factory(Provider<String> langProvider) {
    this.langProvider = langProvider;
  }

  @Override
  public AreaMapper get() {
    // The string is read from its provider on every call, so each call builds a new mapper.
    return newInstance(langProvider.get());
  }

  public static AreaMapper_Factory create(Provider<String> langProvider) {
    return new AreaMapper_Factory(langProvider);
  }

  public static AreaMapper newInstance(String lang) {
    return new AreaMapper(lang);
  }
}
