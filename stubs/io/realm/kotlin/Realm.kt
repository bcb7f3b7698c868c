// Stand-in for Realm Kotlin (io.realm.kotlin). Realm's JVM native library exists for Linux x86-64 only, so the
// real database cannot run on every machine this app is built and tested on. This keeps the members the app
// calls and does their work in memory for the life of the process: objects stored by class and primary key,
// queries of the form "a == $0 && b >= 1.0", and flows that emit again after every write.
package io.realm.kotlin

import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.lang.reflect.Field
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

enum class UpdatePolicy { ERROR, ALL }

class RealmConfiguration private constructor(val schema: Set<KClass<out RealmObject>>) {
    class Builder(private val schema: Set<KClass<out Any>>) {
        fun schemaVersion(version: Long) = this
        fun deleteRealmIfMigrationNeeded() = this
        @Suppress("UNCHECKED_CAST")
        fun build() = RealmConfiguration(schema.filter { RealmObject::class.java.isAssignableFrom(it.java) && !EmbeddedRealmObject::class.java.isAssignableFrom(it.java) }.toSet() as Set<KClass<out RealmObject>>)
    }
}

/** Object storage shared by [Realm] and [MutableRealm]. */
abstract class TypedRealm internal constructor(internal val store: MutableMap<Class<*>, MutableList<Any>>, internal val version: MutableStateFlow<Long>) {
    fun <T : RealmObject> query(clazz: KClass<T>, filter: String = "TRUEPREDICATE", vararg arguments: Any?): RealmQuery<T> =
        RealmQuery(this, clazz.java, emptyList<Predicate>() + parse(filter, arguments))

    fun <T : RealmObject> copyFromRealm(results: List<T>): List<T> = results.toList()

    @Suppress("UNCHECKED_CAST")
    internal fun <T> rows(clazz: Class<T>): List<T> = synchronized(store) { store[clazz]?.toList().orEmpty() as List<T> }
}

class Realm private constructor(val configuration: RealmConfiguration) : TypedRealm(mutableMapOf(), MutableStateFlow(0L)) {
    companion object {
        fun open(configuration: RealmConfiguration): Realm = Realm(configuration)
    }

    suspend fun <R> write(block: MutableRealm.() -> R): R = writeBlocking(block)

    fun <R> writeBlocking(block: MutableRealm.() -> R): R {
        val result = synchronized(store) { MutableRealm(store, version).block() }
        version.value = version.value + 1
        return result
    }
}

class MutableRealm internal constructor(store: MutableMap<Class<*>, MutableList<Any>>, version: MutableStateFlow<Long>) : TypedRealm(store, version) {
    fun <T : RealmObject> copyToRealm(instance: T, updatePolicy: UpdatePolicy = UpdatePolicy.ERROR): T {
        val rows = store.getOrPut(instance.javaClass) { mutableListOf() }
        val key = primaryKey(instance.javaClass)
        val old = key?.let { k -> rows.indexOfFirst { k.get(it) == k.get(instance) } } ?: -1
        if (old >= 0) {
            if (updatePolicy == UpdatePolicy.ERROR) throw IllegalArgumentException("Object with this primary key already exists: ${key?.get(instance)}")
            rows[old] = instance
        } else rows += instance
        // Objects held in lists are stored as objects of their own, as Realm does.
        fields(instance.javaClass).forEach { f ->
            (f.get(instance) as? List<*>)?.filterIsInstance<RealmObject>()?.filter { it !is EmbeddedRealmObject }?.forEach { copyToRealm(it, updatePolicy) }
        }
        return instance
    }

    fun <T : RealmObject> findLatest(obj: T): T? = rows(obj.javaClass).firstOrNull { it === obj || (primaryKey(obj.javaClass)?.let { k -> k.get(it) == k.get(obj) } ?: false) }

    fun delete(obj: RealmObject) { store[obj.javaClass]?.remove(obj) }

    fun delete(schemaClass: KClass<out RealmObject>) { store.remove(schemaClass.java) }

    fun delete(query: RealmSingleQuery<out RealmObject>) { query.find()?.let { delete(it) } }
}

class RealmQuery<T : RealmObject> internal constructor(private val realm: TypedRealm, private val clazz: Class<T>, private val predicates: List<Predicate>) {
    fun query(filter: String, vararg arguments: Any?): RealmQuery<T> = RealmQuery(realm, clazz, predicates + parse(filter, arguments))
    fun find(): RealmResults<T> = RealmResults(this, realm.rows(clazz).filter { row -> predicates.all { it.test(row) } })
    fun first(): RealmSingleQuery<T> = RealmSingleQuery(this)
    internal fun changes(): Flow<List<T>> = realm.version.map { find() }
}

class RealmResults<T : RealmObject> internal constructor(private val query: RealmQuery<T>, rows: List<T>) : List<T> by rows {
    fun asFlow(): Flow<ResultsChange<T>> = query.changes().map { ResultsChange(it) }
}

class RealmSingleQuery<T : RealmObject> internal constructor(private val query: RealmQuery<T>) {
    fun find(): T? = query.find().firstOrNull()
    fun asFlow(): Flow<SingleQueryChange<T>> = query.changes().map { SingleQueryChange(it.firstOrNull()) }
}

class ResultsChange<T>(val list: List<T>)
class SingleQueryChange<T>(val obj: T?)

/** One comparison of a query: `property OP value`, where the value is a literal or an argument `$n`. */
internal class Predicate(private val property: String, private val op: String, private val value: Any?) {
    fun test(row: Any): Boolean {
        val actual = fields(row.javaClass).firstOrNull { it.name == property }?.get(row)
            ?: return op == "==" && value == null || op == "!=" && value != null
        if (actual is Number && value is Number) {
            val c = actual.toDouble().compareTo(value.toDouble())
            return when (op) { "==" -> c == 0; "!=" -> c != 0; ">=" -> c >= 0; "<=" -> c <= 0; ">" -> c > 0; else -> c < 0 }
        }
        return when (op) { "==" -> actual == value; "!=" -> actual != value; else -> false }
    }
}

internal fun parse(filter: String, arguments: Array<out Any?>): List<Predicate> =
    if (filter.trim() == "TRUEPREDICATE") emptyList() else filter.split("&&").map { part ->
        val m = Regex("""\s*(\w+)\s*(==|!=|>=|<=|>|<)\s*(\S+)\s*""").matchEntire(part)
            ?: throw IllegalArgumentException("Unsupported query: $filter")
        val (name, op, raw) = m.destructured
        val value: Any? = when {
            raw.startsWith("$") -> arguments[raw.drop(1).toInt()]
            raw == "null" -> null
            raw == "true" || raw == "false" -> raw.toBoolean()
            raw.startsWith("'") || raw.startsWith("\"") -> raw.substring(1, raw.length - 1)
            else -> raw.toDouble()
        }
        Predicate(name, op, value)
    }

internal fun fields(clazz: Class<*>): List<Field> =
    generateSequence(clazz) { it.superclass }.flatMap { it.declaredFields.asSequence() }
        .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }.onEach { it.isAccessible = true }.toList()

internal fun primaryKey(clazz: Class<*>): Field? = fields(clazz).firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }
