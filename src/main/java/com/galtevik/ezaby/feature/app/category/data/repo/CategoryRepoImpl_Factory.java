/*
 * Supplies CategoryRepoImpl objects built from four providers: the CategoryApi for remote data,
 * the CategoryMapper, the CategoryDBMapper and a Realm database handle. The factory keeps only the
 * providers; each get() resolves all four in constructor order and passes them to newInstance. The
 * Realm the repository receives is whatever the Realm binding yields at that moment, so its
 * lifetime and sharing are decided by that binding's scope.
 */
package com.galtevik.ezaby.feature.app.category.data.repo;

import com.galtevik.ezaby.feature.app.category.data.mapper.CategoryDBMapper;
import com.galtevik.ezaby.feature.app.category.data.mapper.CategoryMapper;
import com.galtevik.ezaby.feature.app.category.data.remote.api.CategoryApi;

import dagger.internal.Factory;

import io.realm.kotlin.Realm;

import javax.inject.Provider;

public final class CategoryRepoImpl_Factory implements Factory<CategoryRepoImpl> {
  private final Provider<CategoryApi> categoryApiProvider;

  private final Provider<CategoryMapper> categoryMapperProvider;

  private final Provider<CategoryDBMapper> categoryDBMapperProvider;

  private final Provider<Realm> realmProvider;

  public CategoryRepoImpl_Factory(Provider<CategoryApi> categoryApiProvider,
      Provider<CategoryMapper> categoryMapperProvider,
      Provider<CategoryDBMapper> categoryDBMapperProvider, Provider<Realm> realmProvider) {
    this.categoryApiProvider = categoryApiProvider;
    this.categoryMapperProvider = categoryMapperProvider;
    this.categoryDBMapperProvider = categoryDBMapperProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public CategoryRepoImpl get() {
    // Each provider is queried once per get(); with unscoped bindings, two repositories built this
    // way receive separate mapper instances.
    return newInstance(categoryApiProvider.get(), categoryMapperProvider.get(), categoryDBMapperProvider.get(), realmProvider.get());
  }

  public static CategoryRepoImpl_Factory create(Provider<CategoryApi> categoryApiProvider,
      Provider<CategoryMapper> categoryMapperProvider,
      Provider<CategoryDBMapper> categoryDBMapperProvider, Provider<Realm> realmProvider) {
    return new CategoryRepoImpl_Factory(categoryApiProvider, categoryMapperProvider, categoryDBMapperProvider, realmProvider);
  }

  /**
   * Static constructor path for callers that already hold the API, both mappers and a Realm,
   * bypassing the providers entirely.
   */
  public static CategoryRepoImpl newInstance(CategoryApi categoryApi,
      CategoryMapper categoryMapper, CategoryDBMapper categoryDBMapper, Realm realm) {
    return new CategoryRepoImpl(categoryApi, categoryMapper, categoryDBMapper, realm);
  }
}
