/*
 * Builds CategoryMapper objects from a String provider for the language, which is resolved on
 * every get() call.
 */
package com.galtevik.ezaby.feature.app.category.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryMapper_Factory implements Factory<CategoryMapper> {
  private final Provider<String> langProvider;

  public CategoryMapper_Factory(Provider<String> langProvider) {
    this.langProvider = langProvider;
  }

  @Override
  public CategoryMapper get() {
    return newInstance(langProvider.get());
  }

  /**
   * Wraps the provider without reading it, so the language is looked up only when a mapper is
   * built, not when the factory is created.
   */
  public static CategoryMapper_Factory create(Provider<String> langProvider) {
    return new CategoryMapper_Factory(langProvider);
  }

  public static CategoryMapper newInstance(String lang) {
    return new CategoryMapper(lang);
  }
}
