/*
 * Creates AppApi instances for dependency injection from an AppModule and a Retrofit provider.
 * Each get call fetches the Retrofit, delegates to the module's provideAppApi, and verifies that
 * the result is not null before handing it out.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.feature.app.setting.data.remote.AppApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideAppApiFactory implements Factory<AppApi> {
  // Holds provideAppApi, the method that does the real construction, and serves every call.
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideAppApiFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppApi get() {
    // Resolves the Retrofit at call time, so the factory can be created before a Retrofit exists
    // in the graph.
    return provideAppApi(module, retrofitProvider.get());
  }

  public static AppModule_ProvideAppApiFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideAppApiFactory(module, retrofitProvider);
  }

  public static AppApi provideAppApi(AppModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppApi(retrofit));
  }
}
