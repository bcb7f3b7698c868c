/*
 * Adds cart totals and promo state to TimesAndAddressesViewModel. The constructor sums the current
 * branch's Product rows from the realm once into productsTotal. getProducts reads the same
 * store_id and count query again from a realm it obtains itself. The promo, promoMessage and
 * totalPrice holders, the amounts and the params map are fields other code can read and write.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import android.content.Context;

import app.outline.realm.queries.RealmQueries;

import com.galtevik.common.model.Branch;
import com.galtevik.common.model.Order;
import com.galtevik.common.model.Product;
import com.galtevik.common.model.Promo;
import com.galtevik.network.apis.StoreApi;
import com.galtevik.network.apis.UserApi;

import d0.b.o0_2;
import d0.b.z_2;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CheckoutViewModel extends TimesAndAddressesViewModel {
    public final Context context;
    /**
     * Computed only in the constructor, so cart changes made afterwards are not reflected here.
     */
    public final double productsTotal;
    public Order order;
    public final HashMap<String, Object> params = new HashMap<>();

    public final r<Promo> promo = new r<>();
    public final r<String> promoMessage = new r<>();
    public double subtotalAmount;
    public final r<Double> totalPrice = new r<>();
    public double totalAmount;
    public final UserApi userApi2;
    public final StoreApi storeApi2;

    public CheckoutViewModel(UserApi userApi, StoreApi storeApi, Context context2) {
        // The same two APIs go to the superclass in storeApi, userApi order and are also kept here
        // as userApi2 and storeApi2.
        super(storeApi, userApi);
        this.userApi2 = userApi;
        this.storeApi2 = storeApi;
        this.context = context2;
        RealmQuery query = RealmQueries.where(realm, realm, Product.class);
        Branch branch = getCurrentBranch();
        query.c("store_id", branch.getId());
        query.h("count", 0);
        o0_2 products = query.e();
        this.productsTotal = calculateTotal(products);
    }

    public final List<Product> getProducts() {
        // Obtains a realm from z_2.Z() rather than using the inherited realm field.
        z_2 localRealm = z_2.Z();
        List products;
        // The realm is closed whether or not the query fails
        try {
            localRealm.e();
            RealmQuery query = new RealmQuery<>(localRealm, Product.class);
            query.c("store_id", getCurrentBranch().getId());
            query.h("count", 0);
            o0_2 results = query.e();
            // A null result yields an empty list rather than null, so callers can iterate without
            // a check.
            if (results != null) {
                products = localRealm.U(results);
            } else {
                products = new ArrayList<>();
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                d0.a.q.a.a.n(localRealm, e);
            }
        }
        d0.a.q.a.a.n(localRealm, null);
        return products;
    }
}
