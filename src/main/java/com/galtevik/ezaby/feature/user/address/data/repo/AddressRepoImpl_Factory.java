/*
 * Builds AddressRepoImpl instances for Dagger from an address API, a city mapper and an address
 * mapper. get() asks each stored provider for a value and passes the three values to newInstance,
 * which calls the repository constructor.
 */
package com.galtevik.ezaby.feature.user.address.data.repo;

import com.galtevik.ezaby.feature.user.address.data.model.AddressMapper;
import com.galtevik.ezaby.feature.user.address.data.remote.api.AddressApi;
import com.galtevik.ezaby.feature.user.address.mapper.CityMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressRepoImpl_Factory implements Factory<AddressRepoImpl> {
  private final Provider<AddressApi> addressApiProvider;

  private final Provider<CityMapper> cityMapperProvider;

  private final Provider<AddressMapper> addressMapperProvider;

  public AddressRepoImpl_Factory(Provider<AddressApi> addressApiProvider,
      Provider<CityMapper> cityMapperProvider, Provider<AddressMapper> addressMapperProvider) {
    this.addressApiProvider = addressApiProvider;
    this.cityMapperProvider = cityMapperProvider;
    this.addressMapperProvider = addressMapperProvider;
  }

  @Override
  public AddressRepoImpl get() {
    // The repository takes a CityMapper directly and also an AddressMapper, which is built with
    // its own CityMapper. Whether both hold the same CityMapper instance depends on the scope
    // behind the two providers.
    return newInstance(addressApiProvider.get(), cityMapperProvider.get(), addressMapperProvider.get());
  }

  public static AddressRepoImpl_Factory create(Provider<AddressApi> addressApiProvider,
      Provider<CityMapper> cityMapperProvider, Provider<AddressMapper> addressMapperProvider) {
    return new AddressRepoImpl_Factory(addressApiProvider, cityMapperProvider, addressMapperProvider);
  }

  public static AddressRepoImpl newInstance(AddressApi addressApi, CityMapper cityMapper,
      AddressMapper addressMapper) {
    return new AddressRepoImpl(addressApi, cityMapper, addressMapper);
  }
}
