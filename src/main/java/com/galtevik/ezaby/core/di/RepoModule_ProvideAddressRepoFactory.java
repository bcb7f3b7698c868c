/*
 * Supplies AddressRepo by resolving an AddressApi, a CityMapper and an AddressMapper and passing
 * them in that order to RepoModule.provideAddressRepo, rejecting a null result. The repo therefore
 * combines remote access with two mappers. The API provider sits at the end of the network chain
 * built by the NetworkModule factories. The repo is not kept here, so every get() requests a new
 * one from the module. The field, constructor, create and static method parameter orders all match
 * and must stay aligned.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.feature.user.address.data.model.AddressMapper;
import com.galtevik.ezaby.feature.user.address.data.remote.api.AddressApi;
import com.galtevik.ezaby.feature.user.address.domain.repo.AddressRepo;
import com.galtevik.ezaby.feature.user.address.mapper.CityMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepoModule_ProvideAddressRepoFactory implements Factory<AddressRepo> {
  private final RepoModule module;

  private final Provider<AddressApi> addressApiProvider;

  private final Provider<CityMapper> cityMapperProvider;

  private final Provider<AddressMapper> addressMapperProvider;

  public RepoModule_ProvideAddressRepoFactory(RepoModule module, Provider<AddressApi> addressApiProvider, Provider<CityMapper> cityMapperProvider, Provider<AddressMapper> addressMapperProvider) {
    this.module = module;
    this.addressApiProvider = addressApiProvider;
    this.cityMapperProvider = cityMapperProvider;
    this.addressMapperProvider = addressMapperProvider;
  }

  @Override
  public AddressRepo get() {
    // Providers are called left to right (API, city mapper, address mapper). An exception from the
    // API provider means neither mapper is resolved.
    return provideAddressRepo(module, addressApiProvider.get(), cityMapperProvider.get(), addressMapperProvider.get());
  }

  public static RepoModule_ProvideAddressRepoFactory create(RepoModule module, Provider<AddressApi> addressApiProvider, Provider<CityMapper> cityMapperProvider, Provider<AddressMapper> addressMapperProvider) {
    return new RepoModule_ProvideAddressRepoFactory(module, addressApiProvider, cityMapperProvider, addressMapperProvider);
  }

  public static AddressRepo provideAddressRepo(RepoModule instance, AddressApi addressApi, CityMapper cityMapper, AddressMapper addressMapper) {
    // A null repo from the module throws NullPointerException rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideAddressRepo(addressApi, cityMapper, addressMapper));
  }
}
