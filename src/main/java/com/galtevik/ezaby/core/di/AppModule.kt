/*
 * Application-wide bindings for location, preference storage, language, analytics and the settings
 * repository. The location client and service, SharedPreferences, LocalData, FirebaseAnalytics and
 * AnalyticsLogger are each built once and shared. The language string, AppApi and AppRepo are
 * rebuilt on every injection, but each AppRepoImpl shares the single LocalData and so the same
 * preference file.
 */
package com.galtevik.ezaby.core.di

import android.content.Context
import android.content.SharedPreferences

import com.galtevik.ezaby.core.database.LocalData
import com.galtevik.ezaby.core.database.LocalDataImpl
import com.galtevik.ezaby.core.database.dao.SettingDao
import com.galtevik.ezaby.feature.app.setting.data.model.SettingMapper
import com.galtevik.ezaby.feature.app.setting.data.remote.AppApi
import com.galtevik.ezaby.feature.app.setting.data.repo.AppRepoImpl
import com.galtevik.ezaby.feature.app.setting.domain.repo.AppRepo
import com.galtevik.ezaby.service.location.LocationService
import com.galtevik.ezaby.service.location.LocationServiceImpl
import com.galtevik.ezaby.service.logger.AnalyticsLogger
import com.galtevik.ezaby.service.logger.AnalyticsLoggerImpl
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    /**
     * Built from the application context, so the singleton never holds an activity.
     */
    @Provides
    @Singleton
    fun provideFusedLocationClient(@ApplicationContext context: Context): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * Receives the same singleton client, so the service and anything injecting the client
     * directly share one instance.
     */
    @Provides
    @Singleton
    fun provideLocationService(
        @ApplicationContext context: Context,
        client: FusedLocationProviderClient
    ): LocationService =
        LocationServiceImpl(context, client)


    @Provides
    @Singleton
    fun provideSharedPreference(@ApplicationContext context: Context): SharedPreferences {
        // The preference file is named after the app's package name and is private to the app. Any
        // code opening preferences by that name reads the same data.
        return context.getSharedPreferences(context.applicationInfo.packageName, Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun providesShard(sharedPreferences: SharedPreferences): LocalData {
        return LocalDataImpl(sharedPreferences)
    }

    @Provides
    @Named("lang")
    fun provideLanguage(localData: LocalData): String {
        // Unscoped, so the language is read from LocalData at each injection; when getLanguage
        // returns null the value is "en". A saved change reaches only objects built after it.
        return localData.getLanguage() ?: "en"
    }

    @Provides
    @Singleton
    fun providerFireBaseAnalytics(): FirebaseAnalytics {
        return Firebase.analytics
    }

    @Provides
    @Singleton
    fun provideAnalytics(provider: FirebaseAnalytics): AnalyticsLogger {
        return AnalyticsLoggerImpl(provider)
    }


    @Provides
    fun provideAppApi(retrofit: Retrofit): AppApi {
        return retrofit.create(AppApi::class.java)
    }

    @Provides
    fun provideAppRepo(
        appApi: AppApi, mapper: SettingMapper,
        settingDao: SettingDao, localData: LocalData
    ): AppRepo {
        // Each injection creates a new repository, but it shares the singleton LocalData.
        return AppRepoImpl(appApi, mapper, settingDao, localData)
    }

}
