/*
 * Builds UserRepoImpl instances for Dagger from four providers: UserMapper, AuthApi, UserDao and
 * ProfileAvatarMapper. The constructor and create() only store the providers and do not resolve
 * them. get() resolves each provider when it is called and passes the results to newInstance(), so
 * no dependency is looked up until an instance is requested.
 */
package com.galtevik.ezaby.feature.user.profile.data.repo;

import com.galtevik.ezaby.core.database.dao.UserDao;
import com.galtevik.ezaby.feature.user.auth.data.remote.api.AuthApi;
import com.galtevik.ezaby.feature.user.profile.data.mapper.ProfileAvatarMapper;
import com.galtevik.ezaby.feature.user.profile.data.mapper.UserMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepoImpl_Factory implements Factory<UserRepoImpl> {
  private final Provider<UserMapper> userMapperProvider;

  private final Provider<AuthApi> authApiProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<ProfileAvatarMapper> avtarMapperProvider;

  public UserRepoImpl_Factory(Provider<UserMapper> userMapperProvider,
      Provider<AuthApi> authApiProvider, Provider<UserDao> userDaoProvider,
      Provider<ProfileAvatarMapper> avtarMapperProvider) {
    this.userMapperProvider = userMapperProvider;
    this.authApiProvider = authApiProvider;
    this.userDaoProvider = userDaoProvider;
    this.avtarMapperProvider = avtarMapperProvider;
  }

  @Override
  public UserRepoImpl get() {
    // The four providers are resolved in constructor-argument order on every call, so each get()
    // builds a separate UserRepoImpl. The dependencies handed in may still be shared objects if
    // their providers return the same instance each time.
    return newInstance(userMapperProvider.get(), authApiProvider.get(), userDaoProvider.get(), avtarMapperProvider.get());
  }

  public static UserRepoImpl_Factory create(Provider<UserMapper> userMapperProvider,
      Provider<AuthApi> authApiProvider, Provider<UserDao> userDaoProvider,
      Provider<ProfileAvatarMapper> avtarMapperProvider) {
    return new UserRepoImpl_Factory(userMapperProvider, authApiProvider, userDaoProvider, avtarMapperProvider);
  }

  public static UserRepoImpl newInstance(UserMapper userMapper, AuthApi authApi, UserDao userDao,
      ProfileAvatarMapper avtarMapper) {
    return new UserRepoImpl(userMapper, authApi, userDao, avtarMapper);
  }
}
