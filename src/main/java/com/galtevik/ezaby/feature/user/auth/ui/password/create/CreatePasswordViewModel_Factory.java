/*
 * Builds the argument-free CreatePasswordViewModel of this package, so the factory keeps no
 * providers. create() hands out one shared factory from a holder class the JVM initialises on
 * first use. Each get() still returns a new view model.
 */
package com.galtevik.ezaby.feature.user.auth.ui.password.create;

import dagger.internal.Factory;

public final class CreatePasswordViewModel_Factory implements Factory<CreatePasswordViewModel> {
  @Override
  public CreatePasswordViewModel get() {
    return newInstance();
  }

  public static CreatePasswordViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreatePasswordViewModel newInstance() {
    return new CreatePasswordViewModel();
  }

  private static final class InstanceHolder {
    private static final CreatePasswordViewModel_Factory INSTANCE = new CreatePasswordViewModel_Factory();
  }
}
