/*
 * Creates BrowserViewModel, which needs no dependencies, so create returns one shared factory held
 * in a lazily loaded holder class. get still returns a new view model on every call.
 */
package com.galtevik.ezaby.feature.browser;

import dagger.internal.Factory;

public final class BrowserViewModel_Factory implements Factory<BrowserViewModel> {
  @Override
  public BrowserViewModel get() {
    return newInstance();
  }

  public static BrowserViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BrowserViewModel newInstance() {
    return new BrowserViewModel();
  }

  private static final class InstanceHolder {
    private static final BrowserViewModel_Factory INSTANCE = new BrowserViewModel_Factory();
  }
}
