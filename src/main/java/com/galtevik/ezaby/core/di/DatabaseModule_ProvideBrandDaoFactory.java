/*
 * Provides the BrandDao for dependency injection from an AppDatabase, fetched through a provider
 * and passed to DatabaseModule.provideBrandDao. The database is looked up at call time, and the
 * module's result is null-checked so that a missing DAO fails immediately.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.core.database.AppDatabase;
import com.galtevik.ezaby.core.database.dao.BrandDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideBrandDaoFactory implements Factory<BrandDao> {
  // Owns provideBrandDao, which extracts the DAO from the database.
  private final DatabaseModule module;

  // Supplies the AppDatabase on every call; this class never stores the database itself.
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideBrandDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BrandDao get() {
    // Each call reaches the module again, so this factory on its own never reuses a BrandDao.
    return provideBrandDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideBrandDaoFactory create(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideBrandDaoFactory(module, databaseProvider);
  }

  public static BrandDao provideBrandDao(DatabaseModule instance, AppDatabase database) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBrandDao(database));
  }
}
