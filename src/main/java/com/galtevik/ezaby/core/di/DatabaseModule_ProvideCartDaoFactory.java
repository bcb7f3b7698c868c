/*
 * Supplies the CartDao for dependency injection by passing a Realm, taken from a provider, into
 * DatabaseModule.provideCartDao. The Realm is resolved only inside get, and a null CartDao is
 * turned into NullPointerException before it can reach a consumer.
 */
package com.galtevik.ezaby.core.di;

import com.galtevik.ezaby.feature.checkout.cart.data.local.CartDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.kotlin.Realm;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideCartDaoFactory implements Factory<CartDao> {
  // Holds provideCartDao, the method that builds the DAO around the Realm.
  private final DatabaseModule module;

  // Supplies the Realm the DAO works on; it is fetched on every call.
  private final Provider<Realm> realmProvider;

  public DatabaseModule_ProvideCartDaoFactory(DatabaseModule module, Provider<Realm> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public CartDao get() {
    // A new DAO is requested each time, so two injections may wrap different Realm objects if the
    // Realm provider is unscoped.
    return provideCartDao(module, realmProvider.get());
  }

  public static DatabaseModule_ProvideCartDaoFactory create(DatabaseModule module, Provider<Realm> realmProvider) {
    return new DatabaseModule_ProvideCartDaoFactory(module, realmProvider);
  }

  public static CartDao provideCartDao(DatabaseModule instance, Realm realm) {
    // Rejects a null CartDao.
    return Preconditions.checkNotNullFromProvides(instance.provideCartDao(realm));
  }
}
