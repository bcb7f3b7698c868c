/*
 * Supplies PrescriptionMapper, which has no dependencies. get and newInstance create a new mapper
 * each call, and create returns the single factory kept in InstanceHolder.
 */
package com.galtevik.ezaby.feature.user.order.data.mapper;

import dagger.internal.Factory;

public final class PrescriptionMapper_Factory implements Factory<PrescriptionMapper> {
  @Override
  public PrescriptionMapper get() {
    return newInstance();
  }

  public static PrescriptionMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PrescriptionMapper newInstance() {
    return new PrescriptionMapper();
  }

  private static final class InstanceHolder {
    private static final PrescriptionMapper_Factory INSTANCE = new PrescriptionMapper_Factory();
  }
}
