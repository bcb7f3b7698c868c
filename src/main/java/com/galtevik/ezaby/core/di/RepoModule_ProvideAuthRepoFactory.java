/*
 * Supplies AuthRepo, the widest repo in this group. It resolves eight inputs — AuthApi,
 * AuthMapper, UserDao, LocalData, UserMapper, CartDao, CartRepo and AppRepo — and passes them in
 * that order to RepoModule.provideAuthRepo, rejecting a null result. Since it pulls in UserDao,
 * CartDao and two other repos, a single get() can start construction of the database chain, the
 * cart repo and the app repo along with the network stack. Nothing is kept between calls. Whether
 * those inner objects are shared depends entirely on the providers handed to create.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.core.database.LocalData;
import com.galtevik.ezaby.core.database.dao.UserDao;
import com.galtevik.ezaby.feature.app.setting.domain.repo.AppRepo;
import com.galtevik.ezaby.feature.checkout.cart.data.local.CartDao;
import com.galtevik.ezaby.feature.checkout.cart.domain.repo.CartRepo;
import com.galtevik.ezaby.feature.user.auth.data.model.mapper.AuthMapper;
import com.galtevik.ezaby.feature.user.auth.data.remote.api.AuthApi;
import com.galtevik.ezaby.feature.user.auth.domain.repo.AuthRepo;
import com.galtevik.ezaby.feature.user.profile.data.mapper.UserMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepoModule_ProvideAuthRepoFactory implements Factory<AuthRepo> {
  private final RepoModule module;

  private final Provider<AuthApi> authApiProvider;

  // Holds an AuthMapper despite the generic name; a separate userMapperProvider supplies the
  // UserMapper.
  private final Provider<AuthMapper> mapperProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<LocalData> localDataProvider;

  private final Provider<UserMapper> userMapperProvider;

  private final Provider<CartDao> cartDaoProvider;

  // Depending on CartRepo here means the cart repo's own dependencies are resolved whenever an
  // AuthRepo is built.
  private final Provider<CartRepo> cartRepoProvider;

  private final Provider<AppRepo> appRepoProvider;

  public RepoModule_ProvideAuthRepoFactory(RepoModule module, Provider<AuthApi> authApiProvider, Provider<AuthMapper> mapperProvider, Provider<UserDao> userDaoProvider, Provider<LocalData> localDataProvider, Provider<UserMapper> userMapperProvider, Provider<CartDao> cartDaoProvider, Provider<CartRepo> cartRepoProvider, Provider<AppRepo> appRepoProvider) {
    this.module = module;
    this.authApiProvider = authApiProvider;
    this.mapperProvider = mapperProvider;
    this.userDaoProvider = userDaoProvider;
    this.localDataProvider = localDataProvider;
    this.userMapperProvider = userMapperProvider;
    this.cartDaoProvider = cartDaoProvider;
    this.cartRepoProvider = cartRepoProvider;
    this.appRepoProvider = appRepoProvider;
  }

  @Override
  public AuthRepo get() {
    // All eight providers are resolved left to right before the module method runs. A failure in
    // any one stops the call, and the later providers are never consulted.
    return provideAuthRepo(module, authApiProvider.get(), mapperProvider.get(), userDaoProvider.get(), localDataProvider.get(), userMapperProvider.get(), cartDaoProvider.get(), cartRepoProvider.get(), appRepoProvider.get());
  }

  // The nine parameters must be passed in exactly this order; several share Provider as their
  // outer type, so swapping two of the same type, such as two repos, would still compile but give
  // the wrong objects.
  public static RepoModule_ProvideAuthRepoFactory create(RepoModule module, Provider<AuthApi> authApiProvider, Provider<AuthMapper> mapperProvider, Provider<UserDao> userDaoProvider, Provider<LocalData> localDataProvider, Provider<UserMapper> userMapperProvider, Provider<CartDao> cartDaoProvider, Provider<CartRepo> cartRepoProvider, Provider<AppRepo> appRepoProvider) {
    return new RepoModule_ProvideAuthRepoFactory(module, authApiProvider, mapperProvider, userDaoProvider, localDataProvider, userMapperProvider, cartDaoProvider, cartRepoProvider, appRepoProvider);
  }

  public static AuthRepo provideAuthRepo(RepoModule instance, AuthApi authApi, AuthMapper mapper, UserDao userDao, LocalData localData, UserMapper userMapper, CartDao cartDao, CartRepo cartRepo, AppRepo appRepo) {
    // A null repo is turned into NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRepo(authApi, mapper, userDao, localData, userMapper, cartDao, cartRepo, appRepo));
  }
}
