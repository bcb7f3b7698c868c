/*
 * Implements CartDao on a Realm database. Every write runs inside a Realm write transaction. A
 * delete by item first queries for the stored match, then resolves it with findLatest inside the
 * transaction before removing it. The suspend reads return one snapshot, and the Flow reads keep
 * emitting as results change.
 */
package com.galtevik.ezaby.feature.checkout.cart.data.local

import com.galtevik.ezaby.feature.checkout.cart.data.model.CartItemDT
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CartDaoImpl @Inject constructor(private val realm: Realm) : CartDao {

    override suspend fun saveCartItems(items: List<CartItemDT>) {
        realm.write {
            // UpdatePolicy.ALL makes an item whose primary key is already stored overwrite that
            // row instead of failing the write.
            items.forEach { dt -> copyToRealm(dt, UpdatePolicy.ALL) }
        }
    }

    override suspend fun deleteCartItem(item: CartItemDT) {
        val cartItems: CartItemDT? = realm
            .query<CartItemDT>("id==$0", item.id)
            .find()
            .firstOrNull()

        // Query results are frozen, so findLatest fetches the live copy that the transaction can
        // delete. If the item is already gone, findLatest returns null and nothing is deleted.
        cartItems?.let { realm.writeBlocking { findLatest(it)?.also { product -> delete(product) } } }
    }

    override suspend fun deleteCartItem(item: List<CartItemDT>) {
        item.forEach { d ->

            val cartItems: CartItemDT? = realm
                .query<CartItemDT>("id==$0", d.id)
                .find()
                .firstOrNull()

            // Each item is deleted in its own transaction, and ids with no stored match are
            // skipped.
            cartItems?.let { realm.writeBlocking { findLatest(it)?.also { product -> delete(product) } } }
        }
    }

    override suspend fun deleteCartItem(id: Int) {
        realm.write {
            delete(this.query<CartItemDT>().query("id==$0", id).first())
        }
    }

    override suspend fun deleteAll() {
        realm.write { delete(CartItemDT::class) }
    }

    override fun getCartItemsSync(): Flow<List<CartItemDT>> {
        // The flow emits the current matching items first, then a fresh list on every change. The
        // filter quantity>=0.0 leaves out items with a negative quantity.
        return realm
            .query<CartItemDT>()
            .query("quantity>=0.0")
            .find()
            .asFlow()
            .map { realmResults -> realmResults.list }
    }

    override suspend fun getCartItems(): List<CartItemDT> {
        return realm
            .query<CartItemDT>()
            .query("quantity>=0.0")
            .find()
    }

    override suspend fun getProductCartItem(pId: Int, rId: Int): CartItemDT? {
        return realm
            .query<CartItemDT>("productId==$0 && relatedId==$1", pId, rId)
            .find()
            .firstOrNull()
    }

    /**
     * Emits the first item matching both ids, or null while none matches.
     */
    override fun getProductCartItemAsync(pId: Int, rId: Int): Flow<CartItemDT?> {
        return realm
            .query<CartItemDT>("productId==$0 && relatedId==$1", pId, rId)
            .first()
            .asFlow()
            .map { resultsChange -> resultsChange.obj }
    }
}
