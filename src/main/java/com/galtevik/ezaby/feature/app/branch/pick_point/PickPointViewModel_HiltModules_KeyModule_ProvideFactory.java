/*
 * Supplies the single String that KeyModule contributes to the key set. get() delegates to the
 * static provide(), which null-checks the module's result, and create() always returns one shared
 * factory instance.
 */
package com.galtevik.ezaby.feature.app.branch.pick_point;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PickPointViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  // The factory holds no state, so one instance serves everyone. The holder class defers creating
  // it until create() is first called.
  public static PickPointViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // If KeyModule.provide() ever returned null, checkNotNullFromProvides would throw instead of
  // letting null into the set.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PickPointViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PickPointViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PickPointViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
