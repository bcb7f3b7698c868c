/*
 * Builds OrderMapper objects for Dagger from a language string, an item mapper, a branch mapper
 * and an insurance profile mapper. get() resolves all four providers and hands them to newInstance
 * in constructor order. create wraps the providers in a new factory, and newInstance constructs
 * from values that are already resolved.
 */
package com.galtevik.ezaby.feature.user.order.data.mapper;

import com.galtevik.ezaby.feature.app.branch.data.mapper.BranchMapper;
import com.galtevik.ezaby.feature.user.insurance.data.mapper.InsuranceProfileMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderMapper_Factory implements Factory<OrderMapper> {
  /**
   * Supplies the String passed as the mapper's first constructor argument. It is read again each
   * time get runs.
   */
  private final Provider<String> langProvider;

  private final Provider<OrderItemMapper> itemMapperProvider;

  private final Provider<BranchMapper> branchMapperProvider;

  private final Provider<InsuranceProfileMapper> insuranceProfileMapperProvider;

  public OrderMapper_Factory(Provider<String> langProvider,
      Provider<OrderItemMapper> itemMapperProvider, Provider<BranchMapper> branchMapperProvider,
      Provider<InsuranceProfileMapper> insuranceProfileMapperProvider) {
    this.langProvider = langProvider;
    this.itemMapperProvider = itemMapperProvider;
    this.branchMapperProvider = branchMapperProvider;
    this.insuranceProfileMapperProvider = insuranceProfileMapperProvider;
  }

  @Override
  public OrderMapper get() {
    // Every call resolves all four providers anew, so the language string is whatever its provider
    // returns when this mapper is built. The nested mappers are shared or new according to their
    // own scoping.
    return newInstance(langProvider.get(), itemMapperProvider.get(), branchMapperProvider.get(), insuranceProfileMapperProvider.get());
  }

  public static OrderMapper_Factory create(Provider<String> langProvider,
      Provider<OrderItemMapper> itemMapperProvider, Provider<BranchMapper> branchMapperProvider,
      Provider<InsuranceProfileMapper> insuranceProfileMapperProvider) {
    return new OrderMapper_Factory(langProvider, itemMapperProvider, branchMapperProvider, insuranceProfileMapperProvider);
  }

  /**
   * The parameter order, language first, must match the OrderMapper constructor, because the
   * values are forwarded unchanged.
   */
  public static OrderMapper newInstance(String lang, OrderItemMapper itemMapper,
      BranchMapper branchMapper, InsuranceProfileMapper insuranceProfileMapper) {
    return new OrderMapper(lang, itemMapper, branchMapper, insuranceProfileMapper);
  }
}
