/*
 * Supplies new LocationSearchMapper objects, which need no dependencies. create hands out one
 * shared factory kept in InstanceHolder, while get and newInstance each construct a fresh mapper.
 */
package com.galtevik.ezaby.feature.app.branch.data.mapper;

import dagger.internal.Factory;

public final class LocationSearchMapper_Factory implements Factory<LocationSearchMapper> {
  @Override
  public LocationSearchMapper get() {
    return newInstance();
  }

  public static LocationSearchMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocationSearchMapper newInstance() {
    return new LocationSearchMapper();
  }

  private static final class InstanceHolder {
    private static final LocationSearchMapper_Factory INSTANCE = new LocationSearchMapper_Factory();
  }
}
