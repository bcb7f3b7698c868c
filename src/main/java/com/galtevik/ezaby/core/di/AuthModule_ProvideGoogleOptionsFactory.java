/*
 * Produces GoogleSignInOptions by calling the module's no-argument provideGoogleOptions. Nothing
 * else is needed from the graph, and each call repeats the module call and rejects a null result.
 */
package com.galtevik.ezaby.core.di;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideGoogleOptionsFactory implements Factory<GoogleSignInOptions> {
  /**
   * The sole input; options are built entirely inside the module.
   */
  private final AuthModule module;

  public AuthModule_ProvideGoogleOptionsFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public GoogleSignInOptions get() {
    return provideGoogleOptions(module);
  }

  public static AuthModule_ProvideGoogleOptionsFactory create(AuthModule module) {
    return new AuthModule_ProvideGoogleOptionsFactory(module);
  }

  public static GoogleSignInOptions provideGoogleOptions(AuthModule instance) {
    // A null options object causes NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleOptions());
  }
}
