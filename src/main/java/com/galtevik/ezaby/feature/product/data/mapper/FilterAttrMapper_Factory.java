/*
 * Creates FilterAttrMapper objects for Dagger from a BrandMapper provider and a CategoryMapper
 * provider. get resolves both providers on every call and passes the results to newInstance, which
 * calls the constructor; create only wraps the providers, and newInstance serves callers that
 * already hold both mappers.
 */
package com.galtevik.ezaby.feature.product.data.mapper;

import com.galtevik.ezaby.feature.app.brand.data.model.BrandMapper;
import com.galtevik.ezaby.feature.app.category.data.mapper.CategoryMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterAttrMapper_Factory implements Factory<FilterAttrMapper> {
  private final Provider<BrandMapper> brandMapperProvider;

  private final Provider<CategoryMapper> categoryMapperProvider;

  public FilterAttrMapper_Factory(Provider<BrandMapper> brandMapperProvider,
      Provider<CategoryMapper> categoryMapperProvider) {
    this.brandMapperProvider = brandMapperProvider;
    this.categoryMapperProvider = categoryMapperProvider;
  }

  @Override
  public FilterAttrMapper get() {
    // The brand mapper is resolved first, matching the constructor's parameter order; each call
    // builds a new FilterAttrMapper.
    return newInstance(brandMapperProvider.get(), categoryMapperProvider.get());
  }

  public static FilterAttrMapper_Factory create(Provider<BrandMapper> brandMapperProvider,
      Provider<CategoryMapper> categoryMapperProvider) {
    return new FilterAttrMapper_Factory(brandMapperProvider, categoryMapperProvider);
  }

  public static FilterAttrMapper newInstance(BrandMapper brandMapper,
      CategoryMapper categoryMapper) {
    return new FilterAttrMapper(brandMapper, categoryMapper);
  }
}
