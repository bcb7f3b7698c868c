/*
 * Produces CategoriesUseCase objects, each built around the CategoryRepo returned by the injected
 * provider when get() is called.
 */
package com.galtevik.ezaby.feature.app.category.domain.usecase;

import com.galtevik.ezaby.feature.app.category.domain.repo.CategoryRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoriesUseCase_Factory implements Factory<CategoriesUseCase> {
  private final Provider<CategoryRepo> categoryRepoProvider;

  public CategoriesUseCase_Factory(Provider<CategoryRepo> categoryRepoProvider) {
    this.categoryRepoProvider = categoryRepoProvider;
  }

  @Override
  public CategoriesUseCase get() {
    return newInstance(categoryRepoProvider.get());
  }

  /**
   * create and the public constructor are equivalent; both just store the provider for later
   * resolution.
   */
  public static CategoriesUseCase_Factory create(Provider<CategoryRepo> categoryRepoProvider) {
    return new CategoriesUseCase_Factory(categoryRepoProvider);
  }

  /**
   * Used by get() and by any caller that already has a CategoryRepo in hand.
   */
  public static CategoriesUseCase newInstance(CategoryRepo categoryRepo) {
    return new CategoriesUseCase(categoryRepo);
  }
}
