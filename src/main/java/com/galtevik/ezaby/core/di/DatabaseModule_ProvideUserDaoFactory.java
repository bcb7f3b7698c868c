/*
 * Supplies UserDao by asking databaseProvider for an AppDatabase and passing it to
 * DatabaseModule.provideUserDao, throwing if the module returns null. Nothing is kept between
 * calls. Whether repeated gets share one DAO or database is decided by the providers and callers,
 * not here.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.core.database.AppDatabase;
import com.galtevik.ezaby.core.database.dao.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideUserDaoFactory implements Factory<UserDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideUserDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserDao get() {
    // The database provider is consulted afresh on each call before the DAO is requested.
    return provideUserDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideUserDaoFactory create(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideUserDaoFactory(module, databaseProvider);
  }

  public static UserDao provideUserDao(DatabaseModule instance, AppDatabase database) {
    // A null return from the module surfaces as NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideUserDao(database));
  }
}
