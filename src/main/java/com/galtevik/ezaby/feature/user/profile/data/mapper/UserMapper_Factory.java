/*
 * Builds UserMapper for Dagger from a ProfileAvatarMapper provider. get() asks the provider for a
 * mapper on each call and passes it to newInstance(), which calls the UserMapper constructor.
 */
package com.galtevik.ezaby.feature.user.profile.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserMapper_Factory implements Factory<UserMapper> {
  private final Provider<ProfileAvatarMapper> avtarMapperProvider;

  public UserMapper_Factory(Provider<ProfileAvatarMapper> avtarMapperProvider) {
    this.avtarMapperProvider = avtarMapperProvider;
  }

  @Override
  public UserMapper get() {
    // Each call yields a new UserMapper. Whether those mappers share one ProfileAvatarMapper
    // depends on the provider's scope.
    return newInstance(avtarMapperProvider.get());
  }

  public static UserMapper_Factory create(Provider<ProfileAvatarMapper> avtarMapperProvider) {
    return new UserMapper_Factory(avtarMapperProvider);
  }

  public static UserMapper newInstance(ProfileAvatarMapper avtarMapper) {
    return new UserMapper(avtarMapper);
  }
}
