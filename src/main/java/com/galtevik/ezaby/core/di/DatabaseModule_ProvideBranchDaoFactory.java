/*
 * Provides the BranchDao for dependency injection by passing an AppDatabase, fetched from a
 * provider, into DatabaseModule.provideBranchDao. The database is resolved only when get runs, the
 * module is asked again on every call, and a null DAO is rejected with NullPointerException before
 * injection.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.core.database.AppDatabase;
import com.galtevik.ezaby.core.database.dao.BranchDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideBranchDaoFactory implements Factory<BranchDao> {
  // Holds provideBranchDao, which pulls the DAO from the database.
  private final DatabaseModule module;

  // Supplies the AppDatabase that the DAO is obtained from; it is fetched on each call.
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideBranchDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BranchDao get() {
    // Nothing is cached here; reuse of the DAO depends on how the module or any outer scoping
    // behaves.
    return provideBranchDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideBranchDaoFactory create(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideBranchDaoFactory(module, databaseProvider);
  }

  public static BranchDao provideBranchDao(DatabaseModule instance, AppDatabase database) {
    // A null DAO from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBranchDao(database));
  }
}
