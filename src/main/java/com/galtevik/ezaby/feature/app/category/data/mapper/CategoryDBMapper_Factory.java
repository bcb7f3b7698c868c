/*
 * Factory for CategoryDBMapper, which takes no dependencies, so each get() simply constructs a new
 * mapper.
 */
package com.galtevik.ezaby.feature.app.category.data.mapper;

import dagger.internal.Factory;

public final class CategoryDBMapper_Factory implements Factory<CategoryDBMapper> {
  @Override
  public CategoryDBMapper get() {
    return newInstance();
  }

  public static CategoryDBMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CategoryDBMapper newInstance() {
    return new CategoryDBMapper();
  }

  /**
   * The stateless factory itself is shared as one lazily initialised instance returned by
   * create().
   */
  private static final class InstanceHolder {
    private static final CategoryDBMapper_Factory INSTANCE = new CategoryDBMapper_Factory();
  }
}
