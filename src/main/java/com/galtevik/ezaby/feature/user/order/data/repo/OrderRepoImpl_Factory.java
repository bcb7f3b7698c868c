/*
 * Builds OrderRepoImpl objects for Dagger from four providers: the order API, the order mapper,
 * the prescription mapper and the user DAO. get() resolves each of them and passes them to
 * newInstance in constructor order. create wraps the providers in a new factory, while newInstance
 * builds directly from ready instances.
 */
package com.galtevik.ezaby.feature.user.order.data.repo;

import com.galtevik.ezaby.core.database.dao.UserDao;
import com.galtevik.ezaby.feature.user.order.data.mapper.OrderMapper;
import com.galtevik.ezaby.feature.user.order.data.mapper.PrescriptionMapper;
import com.galtevik.ezaby.feature.user.order.data.remote.api.OrderApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The repository's four collaborators reach it only through these providers, so swapping a binding
 * elsewhere changes what every repository built here receives.
 */
public final class OrderRepoImpl_Factory implements Factory<OrderRepoImpl> {
  private final Provider<OrderApi> orderApiProvider;

  private final Provider<OrderMapper> orderMapperProvider;

  private final Provider<PrescriptionMapper> prescriptionMapperProvider;

  private final Provider<UserDao> userDaoProvider;

  public OrderRepoImpl_Factory(Provider<OrderApi> orderApiProvider,
      Provider<OrderMapper> orderMapperProvider,
      Provider<PrescriptionMapper> prescriptionMapperProvider, Provider<UserDao> userDaoProvider) {
    this.orderApiProvider = orderApiProvider;
    this.orderMapperProvider = orderMapperProvider;
    this.prescriptionMapperProvider = prescriptionMapperProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public OrderRepoImpl get() {
    // All four providers are queried on every call, so each call returns a new repository. Whether
    // the API, mappers and DAO are shared depends on their bindings' scopes.
    return newInstance(orderApiProvider.get(), orderMapperProvider.get(), prescriptionMapperProvider.get(), userDaoProvider.get());
  }

  public static OrderRepoImpl_Factory create(Provider<OrderApi> orderApiProvider,
      Provider<OrderMapper> orderMapperProvider,
      Provider<PrescriptionMapper> prescriptionMapperProvider, Provider<UserDao> userDaoProvider) {
    return new OrderRepoImpl_Factory(orderApiProvider, orderMapperProvider, prescriptionMapperProvider, userDaoProvider);
  }

  /**
   * Skips provider lookup entirely. Its arguments must follow the OrderRepoImpl constructor's
   * order: API, order mapper, prescription mapper, DAO.
   */
  public static OrderRepoImpl newInstance(OrderApi orderApi, OrderMapper orderMapper,
      PrescriptionMapper prescriptionMapper, UserDao userDao) {
    return new OrderRepoImpl(orderApi, orderMapper, prescriptionMapper, userDao);
  }
}
