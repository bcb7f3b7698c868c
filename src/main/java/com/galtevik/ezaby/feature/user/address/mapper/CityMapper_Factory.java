/*
 * Supplies CityMapper instances to Dagger, each built from a language string and an AreaMapper
 * taken from two providers.
 */
package com.galtevik.ezaby.feature.user.address.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityMapper_Factory implements Factory<CityMapper> {
  private final Provider<String> langProvider;

  private final Provider<AreaMapper> areaMapperProvider;

  public CityMapper_Factory(Provider<String> langProvider, Provider<AreaMapper> areaMapperProvider) {
    this.langProvider = langProvider;
    this.areaMapperProvider = areaMapperProvider;
  }

  @Override
  public CityMapper get() {
    // Both providers are asked on every call, so whether CityMappers share an AreaMapper depends
    // on how that provider is scoped.
    return newInstance(langProvider.get(), areaMapperProvider.get());
  }

  public static CityMapper_Factory create(Provider<String> langProvider,
      Provider<AreaMapper> areaMapperProvider) {
    return new CityMapper_Factory(langProvider, areaMapperProvider);
  }

  public static CityMapper newInstance(String lang, AreaMapper areaMapper) {
    return new CityMapper(lang, areaMapper);
  }
}
