// Stand-in for Realm Kotlin's extension functions (see io/realm/kotlin/Realm.kt in stubs/ for why).
package io.realm.kotlin.ext

import io.realm.kotlin.RealmQuery
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

fun <T> realmListOf(vararg elements: T): RealmList<T> = RealmList(elements.toList())

fun <T> Iterable<T>.toRealmList(): RealmList<T> = RealmList(toList())

inline fun <reified T : RealmObject> TypedRealm.query(filter: String = "TRUEPREDICATE", vararg arguments: Any?): RealmQuery<T> =
    query(T::class, filter, *arguments)
