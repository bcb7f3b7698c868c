/*
 * Assembles the CategoryRepo for dependency injection from a CategoryApi, two mappers
 * (CategoryMapper and CategoryDBMapper) and a Realm, each reached through its own provider. get
 * resolves all four in argument order and passes them to DatabaseModule.provideCategoryRepo. The
 * result is checked for null, and no instance is kept, so every call produces a repository built
 * from freshly requested inputs.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.feature.app.category.data.mapper.CategoryDBMapper;
import com.galtevik.ezaby.feature.app.category.data.mapper.CategoryMapper;
import com.galtevik.ezaby.feature.app.category.data.remote.api.CategoryApi;
import com.galtevik.ezaby.feature.app.category.domain.repo.CategoryRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.kotlin.Realm;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideCategoryRepoFactory implements Factory<CategoryRepo> {
  // Owns provideCategoryRepo, which combines the four inputs into the repository.
  private final DatabaseModule module;

  private final Provider<CategoryApi> categoryApiProvider;

  // Supplies the CategoryMapper, which comes second in the module call.
  private final Provider<CategoryMapper> categoryMapperProvider;

  // Supplies the CategoryDBMapper, third in the module call; the two mapper types differ, so
  // swapping them fails to compile.
  private final Provider<CategoryDBMapper> categoryDBMapperProvider;

  // Supplies the Realm passed last to the module; it is fetched on every call.
  private final Provider<Realm> realmProvider;

  public DatabaseModule_ProvideCategoryRepoFactory(DatabaseModule module, Provider<CategoryApi> categoryApiProvider, Provider<CategoryMapper> categoryMapperProvider, Provider<CategoryDBMapper> categoryDBMapperProvider, Provider<Realm> realmProvider) {
    this.module = module;
    this.categoryApiProvider = categoryApiProvider;
    this.categoryMapperProvider = categoryMapperProvider;
    this.categoryDBMapperProvider = categoryDBMapperProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public CategoryRepo get() {
    // Providers run left to right, so the CategoryApi is resolved first and the Realm last; an
    // exception from any of them stops the build before provideCategoryRepo runs.
    return provideCategoryRepo(module, categoryApiProvider.get(), categoryMapperProvider.get(), categoryDBMapperProvider.get(), realmProvider.get());
  }

  public static DatabaseModule_ProvideCategoryRepoFactory create(DatabaseModule module, Provider<CategoryApi> categoryApiProvider, Provider<CategoryMapper> categoryMapperProvider, Provider<CategoryDBMapper> categoryDBMapperProvider, Provider<Realm> realmProvider) {
    return new DatabaseModule_ProvideCategoryRepoFactory(module, categoryApiProvider, categoryMapperProvider, categoryDBMapperProvider, realmProvider);
  }

  public static CategoryRepo provideCategoryRepo(DatabaseModule instance, CategoryApi categoryApi, CategoryMapper categoryMapper, CategoryDBMapper categoryDBMapper, Realm realm) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryRepo(categoryApi, categoryMapper, categoryDBMapper, realm));
  }
}
