/*
 * Builds UserRepo from a UserMapper, an AuthApi, a UserDao and a ProfileAvatarMapper by calling
 * RepoModule.provideUserRepo. The constructor, create() and the static provideUserRepo all take
 * these in that same order, which has to match the module method's parameters. get() resolves the
 * four Providers on each call and sends them through the static method, which rejects a null
 * result. Nothing is cached.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.core.database.dao.UserDao;
import com.galtevik.ezaby.feature.user.auth.data.remote.api.AuthApi;
import com.galtevik.ezaby.feature.user.profile.data.mapper.ProfileAvatarMapper;
import com.galtevik.ezaby.feature.user.profile.data.mapper.UserMapper;
import com.galtevik.ezaby.feature.user.profile.domain.repo.UserRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepoModule_ProvideUserRepoFactory implements Factory<UserRepo> {
  private final RepoModule module;

  private final Provider<UserMapper> userMapperProvider;

  private final Provider<AuthApi> authApiProvider;

  private final Provider<UserDao> userDaoProvider;

  // Supplies the ProfileAvatarMapper passed as the module method's last argument.
  private final Provider<ProfileAvatarMapper> avatarMapperProvider;

  public RepoModule_ProvideUserRepoFactory(RepoModule module, Provider<UserMapper> userMapperProvider, Provider<AuthApi> authApiProvider, Provider<UserDao> userDaoProvider, Provider<ProfileAvatarMapper> avatarMapperProvider) {
    this.module = module;
    this.userMapperProvider = userMapperProvider;
    this.authApiProvider = authApiProvider;
    this.userDaoProvider = userDaoProvider;
    this.avatarMapperProvider = avatarMapperProvider;
  }

  @Override
  public UserRepo get() {
    // Each call resolves all four Providers afresh and reaches the module again.
    return provideUserRepo(module, userMapperProvider.get(), authApiProvider.get(), userDaoProvider.get(), avatarMapperProvider.get());
  }

  public static RepoModule_ProvideUserRepoFactory create(RepoModule module, Provider<UserMapper> userMapperProvider, Provider<AuthApi> authApiProvider, Provider<UserDao> userDaoProvider, Provider<ProfileAvatarMapper> avatarMapperProvider) {
    return new RepoModule_ProvideUserRepoFactory(module, userMapperProvider, authApiProvider, userDaoProvider, avatarMapperProvider);
  }

  public static UserRepo provideUserRepo(RepoModule instance, UserMapper userMapper, AuthApi authApi, UserDao userDao, ProfileAvatarMapper avatarMapper) {
    // A null UserRepo from the module ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepo(userMapper, authApi, userDao, avatarMapper));
  }
}
