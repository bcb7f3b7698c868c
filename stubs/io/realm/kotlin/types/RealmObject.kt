// Stand-in for Realm Kotlin's model types (see io/realm/kotlin/Realm.kt in stubs/ for why).
package io.realm.kotlin.types

interface TypedRealmObject
interface RealmObject : TypedRealmObject
interface EmbeddedRealmObject : RealmObject

class RealmList<E>(items: Collection<E> = emptyList()) : MutableList<E> by ArrayList(items)
