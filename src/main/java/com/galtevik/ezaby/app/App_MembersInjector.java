/*
 * Fills three fields of an App instance: injectMembers takes one value from each Provider in a
 * fixed order and passes it to the matching static setter, which writes the field directly.
 */
package com.galtevik.ezaby.app;

import com.galtevik.ezaby.core.database.LocalData;
import com.galtevik.ezaby.feature.app.category.domain.repo.CategoryRepo;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<LocalData> localDataProvider;

  private final Provider<String> langProvider;

  private final Provider<CategoryRepo> categoryRepoProvider;

  public App_MembersInjector(Provider<LocalData> localDataProvider,
      Provider<String> langProvider, Provider<CategoryRepo> categoryRepoProvider) {
    this.localDataProvider = localDataProvider;
    this.langProvider = langProvider;
    this.categoryRepoProvider = categoryRepoProvider;
  }

  public static MembersInjector<App> create(Provider<LocalData> localDataProvider,
      Provider<String> langProvider, Provider<CategoryRepo> categoryRepoProvider) {
    return new App_MembersInjector(localDataProvider, langProvider, categoryRepoProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Each get() runs on every injection; whether it yields a fresh or shared object depends on
    // the binding's scope.
    injectLocalData(instance, localDataProvider.get());
    injectLang(instance, langProvider.get());
    injectCategoryRepo(instance, categoryRepoProvider.get());
  }

  public static void injectLocalData(App instance, LocalData localData) {
    // Direct field writes require App's fields to be non-private and App in this package.
    instance.localData = localData;
  }

  @Named("lang")
  public static void injectLang(App instance, String lang) {
    instance.lang = lang;
  }

  public static void injectCategoryRepo(App instance, CategoryRepo categoryRepo) {
    instance.categoryRepo = categoryRepo;
  }
}
