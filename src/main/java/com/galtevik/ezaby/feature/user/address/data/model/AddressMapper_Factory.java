/*
 * Builds AddressMapper instances for Dagger from a city mapper, an area mapper and a branch
 * mapper. The constructor stores one provider for each. get() asks each provider for a value and
 * passes the three values to newInstance, which calls the AddressMapper constructor. The static
 * create method builds the factory from providers.
 */
package com.galtevik.ezaby.feature.user.address.data.model;

import com.galtevik.ezaby.feature.app.branch.data.mapper.BranchMapper;
import com.galtevik.ezaby.feature.user.address.mapper.AreaMapper;
import com.galtevik.ezaby.feature.user.address.mapper.CityMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressMapper_Factory implements Factory<AddressMapper> {
  private final Provider<CityMapper> cityMapperProvider;

  private final Provider<AreaMapper> areaMapperProvider;

  private final Provider<BranchMapper> branchMapperProvider;

  public AddressMapper_Factory(Provider<CityMapper> cityMapperProvider,
      Provider<AreaMapper> areaMapperProvider, Provider<BranchMapper> branchMapperProvider) {
    this.cityMapperProvider = cityMapperProvider;
    this.areaMapperProvider = areaMapperProvider;
    this.branchMapperProvider = branchMapperProvider;
  }

  @Override
  public AddressMapper get() {
    // The providers are queried in constructor order (city, area, branch). Each call builds a new
    // AddressMapper, so only provider scoping decides whether the mappers inside it are shared.
    return newInstance(cityMapperProvider.get(), areaMapperProvider.get(), branchMapperProvider.get());
  }

  public static AddressMapper_Factory create(Provider<CityMapper> cityMapperProvider,
      Provider<AreaMapper> areaMapperProvider, Provider<BranchMapper> branchMapperProvider) {
    return new AddressMapper_Factory(cityMapperProvider, areaMapperProvider, branchMapperProvider);
  }

  public static AddressMapper newInstance(CityMapper cityMapper, AreaMapper areaMapper,
      BranchMapper branchMapper) {
    return new AddressMapper(cityMapper, areaMapper, branchMapper);
  }
}
