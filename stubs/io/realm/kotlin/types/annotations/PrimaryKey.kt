// Stand-in for Realm Kotlin's @PrimaryKey (see io/realm/kotlin/Realm.kt in stubs/ for why).
package io.realm.kotlin.types.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class PrimaryKey
