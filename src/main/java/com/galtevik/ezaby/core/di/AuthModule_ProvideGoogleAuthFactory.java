/*
 * Yields the AuthService for dependency injection by passing a GoogleSignInClient, fetched from a
 * provider, into AuthModule.provideGoogleAuth. The client is resolved at call time, and the
 * returned service is null-checked so that a module returning null fails at injection instead of
 * at first use.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.feature.user.auth.domain.repo.AuthService;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthModule_ProvideGoogleAuthFactory implements Factory<AuthService> {
  private final AuthModule module;

  // Supplies the GoogleSignInClient that the module turns into the AuthService; the name gsc is
  // kept as it stands.
  private final Provider<GoogleSignInClient> gscProvider;

  public AuthModule_ProvideGoogleAuthFactory(AuthModule module, Provider<GoogleSignInClient> gscProvider) {
    this.module = module;
    this.gscProvider = gscProvider;
  }

  @Override
  public AuthService get() {
    // Requests the client and a new AuthService on every call, with nothing cached in this class.
    return provideGoogleAuth(module, gscProvider.get());
  }

  public static AuthModule_ProvideGoogleAuthFactory create(AuthModule module, Provider<GoogleSignInClient> gscProvider) {
    return new AuthModule_ProvideGoogleAuthFactory(module, gscProvider);
  }

  public static AuthService provideGoogleAuth(AuthModule instance, GoogleSignInClient gsc) {
    // Throws NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleAuth(gsc));
  }
}
