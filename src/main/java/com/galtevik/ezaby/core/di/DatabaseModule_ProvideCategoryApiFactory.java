/*
 * Creates the CategoryApi for dependency injection by passing a Retrofit, fetched from a provider,
 * into DatabaseModule.provideCategoryApi. Although it belongs to the database module, it depends
 * only on Retrofit. The Retrofit is resolved at call time, and the result is null-checked before
 * it is returned.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.feature.app.category.data.remote.api.CategoryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideCategoryApiFactory implements Factory<CategoryApi> {
  // Holds provideCategoryApi, which performs the actual construction.
  private final DatabaseModule module;

  // Supplies the Retrofit handed to the module on each call.
  private final Provider<Retrofit> retrofitProvider;

  public DatabaseModule_ProvideCategoryApiFactory(DatabaseModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CategoryApi get() {
    // Builds a new CategoryApi per call, since this class keeps no result.
    return provideCategoryApi(module, retrofitProvider.get());
  }

  public static DatabaseModule_ProvideCategoryApiFactory create(DatabaseModule module, Provider<Retrofit> retrofitProvider) {
    return new DatabaseModule_ProvideCategoryApiFactory(module, retrofitProvider);
  }

  public static CategoryApi provideCategoryApi(DatabaseModule instance, Retrofit retrofit) {
    // Throws NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryApi(retrofit));
  }
}
