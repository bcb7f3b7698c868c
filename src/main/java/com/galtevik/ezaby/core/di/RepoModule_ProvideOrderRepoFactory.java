/*
 * Builds OrderRepo from an OrderApi, an OrderMapper, a PrescriptionMapper and a UserDao by calling
 * RepoModule.provideOrderRepo. Construction only captures the module and the four Providers. get()
 * resolves each Provider when it is called and passes the instances through the static
 * provideOrderRepo. Nothing is cached here, so two get() calls make two calls into the module.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.core.database.dao.UserDao;
import com.galtevik.ezaby.feature.user.order.data.mapper.OrderMapper;
import com.galtevik.ezaby.feature.user.order.data.mapper.PrescriptionMapper;
import com.galtevik.ezaby.feature.user.order.data.remote.api.OrderApi;
import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepoModule_ProvideOrderRepoFactory implements Factory<OrderRepo> {
  private final RepoModule module;

  private final Provider<OrderApi> orderApiProvider;

  private final Provider<OrderMapper> orderMapperProvider;

  private final Provider<PrescriptionMapper> prescriptionMapperProvider;

  private final Provider<UserDao> userDaoProvider;

  public RepoModule_ProvideOrderRepoFactory(RepoModule module, Provider<OrderApi> orderApiProvider, Provider<OrderMapper> orderMapperProvider, Provider<PrescriptionMapper> prescriptionMapperProvider, Provider<UserDao> userDaoProvider) {
    this.module = module;
    this.orderApiProvider = orderApiProvider;
    this.orderMapperProvider = orderMapperProvider;
    this.prescriptionMapperProvider = prescriptionMapperProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public OrderRepo get() {
    // The four Providers are resolved in the order of the module method's parameters; an exception
    // from any of them propagates out of get().
    return provideOrderRepo(module, orderApiProvider.get(), orderMapperProvider.get(), prescriptionMapperProvider.get(), userDaoProvider.get());
  }

  public static RepoModule_ProvideOrderRepoFactory create(RepoModule module, Provider<OrderApi> orderApiProvider, Provider<OrderMapper> orderMapperProvider, Provider<PrescriptionMapper> prescriptionMapperProvider, Provider<UserDao> userDaoProvider) {
    return new RepoModule_ProvideOrderRepoFactory(module, orderApiProvider, orderMapperProvider, prescriptionMapperProvider, userDaoProvider);
  }

  public static OrderRepo provideOrderRepo(RepoModule instance, OrderApi orderApi, OrderMapper orderMapper, PrescriptionMapper prescriptionMapper, UserDao userDao) {
    // Rejects a null from the module with a NullPointerException, so the returned OrderRepo is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderRepo(orderApi, orderMapper, prescriptionMapper, userDao));
  }
}
