/*
 * Builds BrandMapper instances for Dagger, reading the language string from its provider on each
 * get() call rather than once at construction.
 */
package com.galtevik.ezaby.feature.app.brand.data.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrandMapper_Factory implements Factory<BrandMapper> {
  private final Provider<String> langProvider;

  public BrandMapper_Factory(Provider<String> langProvider) {
    this.langProvider = langProvider;
  }

  @Override
  public BrandMapper get() {
    return newInstance(langProvider.get());
  }

  public static BrandMapper_Factory create(Provider<String> langProvider) {
    return new BrandMapper_Factory(langProvider);
  }

  /**
   * Static construction path for a caller that already holds the language value; get() delegates
   * here.
   */
  public static BrandMapper newInstance(String lang) {
    return new BrandMapper(lang);
  }
}
