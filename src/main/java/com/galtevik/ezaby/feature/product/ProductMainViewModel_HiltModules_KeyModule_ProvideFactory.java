/*
 * Hands the view-model key string from KeyModule.provide to Dagger through one stateless, shared
 * factory instance.
 */
package com.galtevik.ezaby.feature.product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, since a provides method may not supply null to the
    // graph.
    return Preconditions.checkNotNullFromProvides(ProductMainViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class creates the shared instance on first use through JVM class initialization, with
   * no explicit locking.
   */
  private static final class InstanceHolder {
    private static final ProductMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
