/*
 * Builds the app-wide networking objects for Hilt's singleton component: a shared Gson, two OkHttp
 * clients, the Retrofit instance, a Chucker traffic inspector and the ConnectivityManager.
 * Retrofit is built on the client named "OkkHttp", which runs NetworkInterceptor (made from
 * NetworkHelper and LocalData) and the authenticator, and on the singleton Gson. Retrofit, Gson,
 * Chucker and ConnectivityManager are scoped once per application, while both OkHttp providers and
 * the interceptor provider are unscoped, so every injection point asking for them gets a newly
 * built object.
 */
package com.galtevik.ezaby.core.di

import android.content.Context
import android.net.ConnectivityManager
import com.galtevik.ezaby.core.database.LocalData
import com.galtevik.ezaby.core.network.NetworkHelper
import com.galtevik.ezaby.core.network.interceptor.AuthenticatorInterceptor
import com.galtevik.ezaby.core.network.interceptor.NetworkInterceptor
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    @Provides
    @Singleton
    fun provideRetrofitInstance(
        @Named("OkkHttp") okHttpClient: OkHttpClient,
        gson: Gson
    ): Retrofit {
        // Retrofit rejects a base URL whose path does not end in "/", so any value given through
        // the system property must keep the trailing slash; endpoint paths are resolved relative
        // to it.
        return Retrofit.Builder()
            // The system property "ezaby.apiUrl" points the app at another server (tests use one on this machine).
            .baseUrl(System.getProperty("ezaby.apiUrl", "https://payment.shop-service.example/api/v2/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

    }


    @Provides
    @Named(value = "OkkHttp")
    fun provideOKHTTPInstance(
        interceptor: NetworkInterceptor,
        authenticatorInterceptor: AuthenticatorInterceptor,
        chuckerInterceptor: ChuckerInterceptor
    ): OkHttpClient {
        // Connect, read and write limits apply to each phase separately at five minutes, while
        // callTimeout caps the whole call at fifteen. The application interceptor runs once per
        // call, and OkHttp asks the authenticator for a retry request when a response comes back
        // 401.
        return OkHttpClient().newBuilder().connectTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .callTimeout(15, TimeUnit.MINUTES)
            .addInterceptor(interceptor)
            .authenticator(authenticatorInterceptor)
            .build()
    }

    /**
     * Injected only where a parameter is qualified with "AuthOkkHttp"; an unqualified OkHttpClient
     * request does not match either named client.
     */
    @Provides
    @Named(value = "AuthOkkHttp")
    fun provideOKHTTPInstanceAuthen(
        chuckerInterceptor: ChuckerInterceptor
    ): OkHttpClient {
        // Shorter limits than the main client: 20 s to connect, 45 s per read or write, 60 s for
        // the whole call, and no interceptors or authenticator are added.
        return OkHttpClient().newBuilder().connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(45, TimeUnit.SECONDS)
            .callTimeout(60, TimeUnit.SECONDS)
            .build()
    }


    @Provides
    fun provideNetworkInterceptor(
        networkHelper: NetworkHelper, localData: LocalData
    ): NetworkInterceptor {
        return NetworkInterceptor(networkHelper, localData)
    }

    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder()
        // Skip Realm-generated fields during (de)serialization
        .setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes?): Boolean {
                // A null FieldAttributes falls through to false, so the field is kept.
                return f?.name?.startsWith("io_realm_kotlin_") ?: false
            }

            // Returning false means no whole class is skipped; filtering happens only per field.
            override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                return false
            }
        })
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .create()

    @Provides
    @Singleton
    fun provideChucker(@ApplicationContext context: Context): ChuckerInterceptor {
        // One shared recorder keeps captured traffic for an hour, shows a notification, stores up
        // to 250000 bytes of each body, hides the values of the two named headers, and reads
        // response bodies even when the app does not consume them.
        return ChuckerInterceptor.Builder(context)
            .collector(
                ChuckerCollector(
                    context = context,
                    showNotification = true,
                    retentionPeriod = RetentionManager.Period.ONE_HOUR,
                )
            )
            .maxContentLength(250000L)
            .redactHeaders("Auth-Token", "Bearer")
            .alwaysReadResponseBody(true)
            .build()
    }

    @Provides
    @Singleton
    fun provideConnectivityManager(@ApplicationContext context: Context): ConnectivityManager {
        // The cast to a non-null type throws if getSystemService returns null, so consumers never
        // receive a null manager.
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
