/*
 * Supplies the ChangeBranchViewModel key string as a Factory by delegating to KeyModule.provide
 * and rejecting a null result through checkNotNullFromProvides.
 */
package com.galtevik.ezaby.feature.app.branch.change_branch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeBranchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChangeBranchViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChangeBranchViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers creating the single shared factory until create first runs, and Java class
   * initialization makes that setup lazy and thread-safe.
   */
  private static final class InstanceHolder {
    private static final ChangeBranchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeBranchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
