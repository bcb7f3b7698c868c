/*
 * Supplies InsuranceProviderDao by resolving an AppDatabase from databaseProvider and passing it
 * to DatabaseModule.provideInsuranceProviderDao, failing if the module returns null. The DAO is
 * tied to whatever database instance the provider yields. It is shared only if that provider
 * reuses one database.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.core.database.AppDatabase;
import com.galtevik.ezaby.core.database.dao.InsuranceProviderDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideInsuranceProviderDaoFactory implements Factory<InsuranceProviderDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideInsuranceProviderDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public InsuranceProviderDao get() {
    // The database is fetched first on every call. A provider that builds a new database each time
    // therefore yields a DAO over a different database on each call.
    return provideInsuranceProviderDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideInsuranceProviderDaoFactory create(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideInsuranceProviderDaoFactory(module, databaseProvider);
  }

  public static InsuranceProviderDao provideInsuranceProviderDao(DatabaseModule instance, AppDatabase database) {
    // A null DAO from the module becomes a NullPointerException here instead of surfacing later at
    // the first query.
    return Preconditions.checkNotNullFromProvides(instance.provideInsuranceProviderDao(database));
  }
}
