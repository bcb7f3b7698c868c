/*
 * Supplies SettingDao by resolving an AppDatabase from databaseProvider and handing it to
 * DatabaseModule.provideSettingDao, failing on a null result. It follows the same order as the
 * other DAO factories: database first, then DAO. The DAO is bound to whichever database that
 * provider supplies.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.core.database.AppDatabase;
import com.galtevik.ezaby.core.database.dao.SettingDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideSettingDaoFactory implements Factory<SettingDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideSettingDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SettingDao get() {
    // The database is requested before the module method runs. An exception from the database
    // provider therefore stops the call before provideSettingDao is reached.
    return provideSettingDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideSettingDaoFactory create(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideSettingDaoFactory(module, databaseProvider);
  }

  public static SettingDao provideSettingDao(DatabaseModule instance, AppDatabase database) {
    // Converts a null DAO into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingDao(database));
  }
}
