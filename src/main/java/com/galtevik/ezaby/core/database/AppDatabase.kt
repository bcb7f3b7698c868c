package com.galtevik.ezaby.core.database

import androidx.room.RoomDatabase
import com.galtevik.ezaby.core.database.dao.BranchDao
import com.galtevik.ezaby.core.database.dao.BrandDao
import com.galtevik.ezaby.core.database.dao.InsuranceProviderDao
import com.galtevik.ezaby.core.database.dao.SettingDao
import com.galtevik.ezaby.core.database.dao.UserDao

/**
 * A RoomDatabase whose five abstract accessors are the only DAOs it exposes.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun branchDao(): BranchDao
    abstract fun settingDao(): SettingDao
    abstract fun brandDao(): BrandDao
    abstract fun insuranceProviderDao(): InsuranceProviderDao
    abstract fun userDao(): UserDao
}
