/*
 * Creates the GoogleSignInClient for dependency injection from an Android Context and a
 * GoogleSignInOptions, each taken from its own provider and passed to
 * AuthModule.provideGoogleSignInClient. The constructor only stores providers. get resolves the
 * Context before the options and checks that the result is not null.
 */
package com.galtevik.ezaby.core.di;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthModule_ProvideGoogleSignInClientFactory implements Factory<GoogleSignInClient> {
  private final AuthModule module;

  // Supplies the Context the module uses to create the client.
  private final Provider<Context> contextProvider;

  // Supplies the options the client is configured with; the name gso is kept as it stands.
  private final Provider<GoogleSignInOptions> gsoProvider;

  public AuthModule_ProvideGoogleSignInClientFactory(AuthModule module, Provider<Context> contextProvider, Provider<GoogleSignInOptions> gsoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsoProvider = gsoProvider;
  }

  @Override
  public GoogleSignInClient get() {
    // Both inputs are fetched anew on each call, in left-to-right order, so an unscoped options
    // provider builds new options every time a client is requested.
    return provideGoogleSignInClient(module, contextProvider.get(), gsoProvider.get());
  }

  public static AuthModule_ProvideGoogleSignInClientFactory create(AuthModule module, Provider<Context> contextProvider, Provider<GoogleSignInOptions> gsoProvider) {
    return new AuthModule_ProvideGoogleSignInClientFactory(module, contextProvider, gsoProvider);
  }

  public static GoogleSignInClient provideGoogleSignInClient(AuthModule instance, Context context, GoogleSignInOptions gso) {
    // Throws NullPointerException if the module returns no client.
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleSignInClient(context, gso));
  }
}
