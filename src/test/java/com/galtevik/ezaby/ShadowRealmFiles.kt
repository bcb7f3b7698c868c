/*
 * Robolectric shadow that replaces a static function in Realm's JVM platform code. The static
 * function returns the application's files directory, so under tests the app's Realm is kept under
 * that directory.
 */
package com.galtevik.ezaby

import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Realm's JVM library keeps a Realm whose configuration names no folder in the working directory; its Android library
 * keeps it in the app's files folder. Under Robolectric the app's Realm goes where it goes on a device.
 */
@Implements(className = "io.realm.kotlin.internal.platform.SystemUtilsJvmKt")
class ShadowRealmFiles {
    companion object {
        @JvmStatic @Implementation
        fun appFilesDirectory(): String = RuntimeEnvironment.getApplication().filesDir.path
    }
}
