/*
 * Supplies OrderItemMapper, which needs no dependencies. get and newInstance both build a new
 * mapper on every call, and create returns the one factory kept in InstanceHolder.
 */
package com.galtevik.ezaby.feature.user.order.data.mapper;

import dagger.internal.Factory;

public final class OrderItemMapper_Factory implements Factory<OrderItemMapper> {
  @Override
  public OrderItemMapper get() {
    return newInstance();
  }

  public static OrderItemMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderItemMapper newInstance() {
    return new OrderItemMapper();
  }

  private static final class InstanceHolder {
    private static final OrderItemMapper_Factory INSTANCE = new OrderItemMapper_Factory();
  }
}
