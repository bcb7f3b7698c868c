/*
 * Declares the Room database with six entity tables and one DAO getter for each of five data
 * areas. Room generates the concrete subclass and the DAO bodies when the project builds, so the
 * app only ever works with these abstract types.
 */
package com.galtevik.ezaby.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.galtevik.ezaby.core.database.dao.BranchDao
import com.galtevik.ezaby.core.database.dao.BrandDao
import com.galtevik.ezaby.core.database.dao.InsuranceProviderDao
import com.galtevik.ezaby.core.database.dao.SettingDao
import com.galtevik.ezaby.core.database.dao.UserDao
import com.galtevik.ezaby.feature.app.branch.data.model.DeliveryCycleDT
import com.galtevik.ezaby.feature.app.branch.data.model.WorkTimesDT
import com.galtevik.ezaby.feature.app.brand.data.model.BrandDT
import com.galtevik.ezaby.feature.app.setting.data.model.SettingDT
import com.galtevik.ezaby.feature.user.insurance.data.model.InsuranceProviderDT
import com.galtevik.ezaby.feature.user.profile.data.model.UserDT

/**
 * Each listed entity class becomes one table. Version stays at 1, and exportSchema = false means
 * Room writes no schema JSON file for this database.
 */
@Database(
    entities = [
        DeliveryCycleDT::class,
        WorkTimesDT::class,
        SettingDT::class,
        BrandDT::class,
        InsuranceProviderDT::class,
        UserDT::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * The class is abstract so Room can generate the subclass. Each getter returns a DAO that runs its
 * queries against this database instance.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun branchDao(): BranchDao
    abstract fun settingDao(): SettingDao
    abstract fun brandDao(): BrandDao
    abstract fun insuranceProviderDao(): InsuranceProviderDao
    abstract fun userDao(): UserDao
}
