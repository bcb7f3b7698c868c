/*
 * Supplies the OkHttpClient built from three interceptors. It resolves a NetworkInterceptor, an
 * AuthenticatorInterceptor and a ChuckerInterceptor, then hands them to
 * NetworkModule.provideOKHTTPInstance and rejects a null result. The NetworkInterceptor comes from
 * the factory that needs a NetworkHelper and LocalData, and the Chucker one from the Context-based
 * factory. That whole chain is resolved again on every get(). It shares its result type with the
 * Authen variant, which takes only the Chucker interceptor. Adding or reordering inputs means
 * changing the fields, the constructor, create and provideOKHTTPInstance together, since all four
 * list the providers in the same order.
 */
package com.galtevik.ezaby.core.di;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.galtevik.ezaby.core.network.interceptor.AuthenticatorInterceptor;
import com.galtevik.ezaby.core.network.interceptor.NetworkInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideOKHTTPInstanceFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  // Named interceptorProvider but typed to NetworkInterceptor; it is the first argument handed to
  // the module method.
  private final Provider<NetworkInterceptor> interceptorProvider;

  private final Provider<AuthenticatorInterceptor> authenticatorInterceptorProvider;

  private final Provider<ChuckerInterceptor> chuckerInterceptorProvider;

  public NetworkModule_ProvideOKHTTPInstanceFactory(NetworkModule module, Provider<NetworkInterceptor> interceptorProvider, Provider<AuthenticatorInterceptor> authenticatorInterceptorProvider, Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorInterceptorProvider = authenticatorInterceptorProvider;
    this.chuckerInterceptorProvider = chuckerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right: network interceptor, then authenticator, then
    // Chucker. A failure in an earlier provider skips the later ones.
    return provideOKHTTPInstance(module, interceptorProvider.get(), authenticatorInterceptorProvider.get(), chuckerInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOKHTTPInstanceFactory create(NetworkModule module, Provider<NetworkInterceptor> interceptorProvider, Provider<AuthenticatorInterceptor> authenticatorInterceptorProvider, Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    return new NetworkModule_ProvideOKHTTPInstanceFactory(module, interceptorProvider, authenticatorInterceptorProvider, chuckerInterceptorProvider);
  }

  public static OkHttpClient provideOKHTTPInstance(NetworkModule instance, NetworkInterceptor interceptor, AuthenticatorInterceptor authenticatorInterceptor, ChuckerInterceptor chuckerInterceptor) {
    // A null client from the module becomes a NullPointerException before any Retrofit instance is
    // built on it.
    return Preconditions.checkNotNullFromProvides(instance.provideOKHTTPInstance(interceptor, authenticatorInterceptor, chuckerInterceptor));
  }
}
