/*
 * Creates a new DeliveryTimesMapper on every get because the mapper needs no dependencies. Only
 * the factory itself is shared, and it is initialised when InstanceHolder is first loaded.
 */
package com.galtevik.ezaby.feature.checkout.delivery.data.model;

import dagger.internal.Factory;

public final class DeliveryTimesMapper_Factory implements Factory<DeliveryTimesMapper> {
  @Override
  public DeliveryTimesMapper get() {
    return newInstance();
  }

  public static DeliveryTimesMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryTimesMapper newInstance() {
    return new DeliveryTimesMapper();
  }

  private static final class InstanceHolder {
    private static final DeliveryTimesMapper_Factory INSTANCE = new DeliveryTimesMapper_Factory();
  }
}
