/*
 * Supplies SliderMapper objects that need no dependencies; get() returns a new mapper on every
 * call, while create() always hands back one shared factory.
 */
package com.galtevik.ezaby.feature.main.home.data.model.mapper;

import dagger.internal.Factory;

public final class SliderMapper_Factory implements Factory<SliderMapper> {
  @Override
  public SliderMapper get() {
    return newInstance();
  }

  public static SliderMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SliderMapper newInstance() {
    return new SliderMapper();
  }

  /**
   * The holder class lets the JVM build the single factory only when create() first touches it.
   */
  private static final class InstanceHolder {
    private static final SliderMapper_Factory INSTANCE = new SliderMapper_Factory();
  }
}
