/*
 * Runs a background Realm write over stored Product rows that share a store_id: each match's
 * related offer product gets k(), then the matched results get a(). Callers reach it through the
 * single INSTANCE.
 */
package com.galtevik.common.model.db;

import com.galtevik.common.model.Product;

import java.util.Iterator;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public final class OrderOperation {
    public static final OrderOperation INSTANCE = new OrderOperation();

    /**
     * The Realm opened here only schedules the write and is closed on return; the transaction runs
     * on its own transactionRealm, and the returned task can cancel it.
     */
    public final RealmAsyncTask deleteCartOfStore(final Integer storeId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public final void execute(Realm transactionRealm) {
                    RealmQuery<Product> query = transactionRealm.where(Product.class);
                    query.equalTo("store_id", storeId);
                    RealmResults<Product> results = query.findAll();
                    Iterator<Product> iterator = results.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().getRelated_offer_product().k();
                    }
                    results.a();
                }
            }, null, null);
        }
    }

    private OrderOperation() {}
}
