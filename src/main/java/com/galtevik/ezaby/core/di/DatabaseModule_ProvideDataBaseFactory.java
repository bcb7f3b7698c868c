/*
 * Supplies the AppDatabase by taking a Context from contextProvider and handing it to
 * DatabaseModule.provideDataBase. A null result is rejected with an exception. This class stores
 * nothing, so every get() call runs the module method again. Keeping a single database therefore
 * depends on how the caller holds this factory.
 */
package com.galtevik.ezaby.core.di;

import android.content.Context;

import com.galtevik.ezaby.core.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideDataBaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  // Resolved lazily: no Context is requested until get() runs, so building the factory does not
  // touch Android state.
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDataBaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDataBase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideDataBaseFactory create(DatabaseModule module, Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDataBaseFactory(module, contextProvider);
  }

  public static AppDatabase provideDataBase(DatabaseModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // callers never receive a null database.
    return Preconditions.checkNotNullFromProvides(instance.provideDataBase(context));
  }
}
