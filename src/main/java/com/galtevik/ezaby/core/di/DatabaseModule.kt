/*
 * Sets up two local stores and their access objects. Room holds branch, setting, user, brand and
 * insurance-provider data behind one singleton AppDatabase, whose DAOs are handed out per
 * injection. Realm holds categories, ValueLang entries and cart items behind one singleton open
 * Realm, shared by CartDaoImpl and CategoryRepoImpl. Both stores discard their data instead of
 * migrating when the schema changes, so data held only locally is lost on such an update.
 */
package com.galtevik.ezaby.core.di

import android.content.Context

import androidx.room.Room

import com.galtevik.ezaby.core.database.AppDatabase
import com.galtevik.ezaby.core.database.dao.BranchDao
import com.galtevik.ezaby.core.database.dao.BrandDao
import com.galtevik.ezaby.core.database.dao.InsuranceProviderDao
import com.galtevik.ezaby.core.database.dao.SettingDao
import com.galtevik.ezaby.core.database.dao.UserDao
import com.galtevik.ezaby.feature.app.category.data.local.CategoryDB
import com.galtevik.ezaby.feature.app.category.data.mapper.CategoryDBMapper
import com.galtevik.ezaby.feature.app.category.data.mapper.CategoryMapper
import com.galtevik.ezaby.feature.app.category.data.model.ValueLang
import com.galtevik.ezaby.feature.app.category.data.remote.api.CategoryApi
import com.galtevik.ezaby.feature.app.category.data.repo.CategoryRepoImpl
import com.galtevik.ezaby.feature.app.category.domain.repo.CategoryRepo
import com.galtevik.ezaby.feature.checkout.cart.data.local.CartDao
import com.galtevik.ezaby.feature.checkout.cart.data.local.CartDaoImpl
import com.galtevik.ezaby.feature.checkout.cart.data.model.CartItemDT

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    companion object {
        private const val DATA_BASE_NAME = "com.galtevik.elezaby.db"
    }

    @Singleton
    @Provides
    fun provideDataBase(@ApplicationContext context: Context): AppDatabase {
        // The application context keeps the singleton from retaining an activity.
        // fallbackToDestructiveMigration makes Room drop and recreate every table when no
        // migration path leads from the stored version to the current one.
        return Room.databaseBuilder(
            context.applicationContext,
            AppDatabase::class.java,
            DATA_BASE_NAME
        ).fallbackToDestructiveMigration().build()
    }

    @Provides
    fun provideBranchDao(database: AppDatabase): BranchDao {
        return database.branchDao()
    }

    @Provides
    fun provideSettingDao(database: AppDatabase): SettingDao {
        return database.settingDao()
    }

    @Provides
    fun provideUserDao(database: AppDatabase): UserDao {
        return database.userDao()
    }

    @Provides
    fun provideBrandDao(database: AppDatabase): BrandDao {
        return database.brandDao()
    }

    @Provides
    fun provideInsuranceProviderDao(database: AppDatabase): InsuranceProviderDao {
        return database.insuranceProviderDao()
    }

    /**
     * Only the classes in this set make up the Realm schema. A new Realm model has to be added
     * here to be part of this Realm.
     */
    @Singleton
    @Provides
    fun provideRealmConfig(): RealmConfiguration {
        // With deleteRealmIfMigrationNeeded, the Realm file is deleted rather than migrated when
        // its stored schema differs from this one, so cached categories and cart items start
        // empty.
        val config =
            RealmConfiguration.Builder(
                setOf(
                    CategoryDB::class,
                    ValueLang::class,
                    CartItemDT::class
                )
            )
                .schemaVersion(2)
                .deleteRealmIfMigrationNeeded()
                .build()
        return config
    }

    @Singleton
    @Provides
    fun provideRealm(config: RealmConfiguration): Realm {
        // The Realm is opened once for the app's lifetime. Because it is a singleton, every DAO
        // and repository built here works on the same instance.
        return Realm.open(config)
    }

    @Provides
    fun provideCartDao(realm: Realm): CartDao {
        return CartDaoImpl(realm)
    }

    @Provides
    fun provideCategoryApi(retrofit: Retrofit): CategoryApi {
        return retrofit.create(CategoryApi::class.java)
    }

    @Provides
    fun provideCategoryRepo(
        categoryApi: CategoryApi,
        categoryMapper: CategoryMapper,
        categoryDBMapper: CategoryDBMapper,
        realm: Realm
    ): CategoryRepo {
        // Each injection creates a new repository, and each one is given the shared Realm.
        return CategoryRepoImpl(categoryApi, categoryMapper, categoryDBMapper, realm)
    }
}
