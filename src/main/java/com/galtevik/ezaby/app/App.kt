/*
 * Runs app-wide setup when the process starts. It sets the locale from the injected language,
 * stores a device id once and creates the notification channel on API 26 and above. It then
 * subscribes to two messaging topics and clears the stored categories. Hilt fills the injected
 * fields inside super.onCreate(), so they are read only after that call. Background work runs in
 * applicationScope on the main dispatcher, which onTerminate and onLowMemory cancel.
 */
package com.galtevik.ezaby.app

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.provider.Settings
import com.galtevik.ezaby.app.fcm.FirebaseTopicHelper
import com.galtevik.ezaby.core.database.LocalData
import com.galtevik.ezaby.core.utils.NotificationUtil
import com.galtevik.ezaby.feature.app.category.domain.repo.CategoryRepo
import com.yariksoffice.lingver.Lingver
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@HiltAndroidApp
class App: Hilt_App() {

    /**
     * Mutable values held for the whole process and reachable without an App instance;
     * checkUserLocation starts true and the other two start null.
     */
    companion object{
        var lastAddressId : Int? = null
        var promoCode: String? = null
        var checkUserLocation = true
    }

    private val job = Job()
    private val applicationScope = CoroutineScope(Dispatchers.Main + job)

    @Named("lang")
    @Inject
    lateinit var lang:String

    @Inject lateinit var localData: LocalData

    @Inject
    lateinit var categoryRepo: CategoryRepo

    override fun onCreate() {
        super.onCreate()

        setDeviceId()

        Lingver.init(this,lang)

        // Notification channels exist only on Android O (API 26) and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtil.createChannel(this, NotificationUtil.createNotificationChannel(this))
        }

        FirebaseTopicHelper.subscribeToTopic("android-69")
        FirebaseTopicHelper.subscribeToTopic("all-69")

        applicationScope.launch {
            categoryRepo.clearAllCategories()
        }
    }

    @SuppressLint("HardwareIds")
    private fun setDeviceId(){
        applicationScope.launch {
            val result = localData.getDeviceId()
            // The id is written only when none is stored, so it stays the same across launches;
            // e.g. ANDROID_ID "a1b2" with package "com.x" is stored as "a1b2com.x".
            if (result == null){
                val id = "${Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)}${packageName}"
                localData.saveDeviceId(id)
            }
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        applicationScope.cancel()
    }
    override fun onLowMemory() {
        super.onLowMemory()
        applicationScope.cancel()
    }
}
