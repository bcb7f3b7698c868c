/*
 * Loads the cart for the current branch. The constructor first runs clearExpiredPromoCodes, then
 * queries the realm for Product rows by the branch's store_id and a count condition, collecting
 * their ids. When any ids exist, it asks OrderApi for those products along with the last promo
 * code. The response is handled by CartProductsObserver, which is given this view model, and that
 * observer is registered in disposables.
 */
package com.galtevik.viewmodel;

import app.core.base.viewmodel.BaseViewModel;
import app.core.callbacks.CartProductsObserver;
import app.outline.realm.queries.RealmQueries;

import com.galtevik.common.model.Product;
import com.galtevik.common.model.Setting;
import com.galtevik.common.model.db.SettingAppOP;
import com.galtevik.network.apis.OrderApi;
import com.galtevik.network.request.ProductRequest;

import d0.a.o;
import d0.b.h0_2;
import d0.b.o0_2;
import d0.b.z_2;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class CartViewModel extends BaseViewModel {
    public final OrderApi orderApi;

    public CartViewModel(OrderApi orderApi2) {
        this.orderApi = orderApi2;
        clearExpiredPromoCodes();
        RealmQuery query = RealmQueries.where(realm, realm, Product.class);
        query.c("store_id", getCurrentBranch().getId());
        query.h("count", 0);
        o0_2 products = query.e();
        ArrayList ids = new ArrayList<>(d0.a.q.a.a.o(products, 10));
        Iterator iterator = products.iterator();
        while (iterator.hasNext()) {
            ids.add(((Product) iterator.next()).getId());
        }
        // Logs only the number of ids; three cart products give "Cart items count 3".
        String str = "Cart items count " + ids.size();
        Object[] args = new Object[0];
        o0.a.a.d.g(str, args);
        // With no ids the request is skipped, so an empty cart makes no network call.
        if (!ids.isEmpty()) {
            // ids.toString() sends the list in bracketed form, so ids 4 and 9 travel as "[4, 9]".
            o<ProductRequest> single = orderApi.getProductsByIds(ids.toString(), SettingAppOP.INSTANCE.getLastPromoCode())
                    .a(d0.a.w.a.c).e(d0.a.w.a.b);
            CartProductsObserver observer = new CartProductsObserver(this);
            single.c(observer);
            disposables.c(observer);
        }
    }

    /**
     * Does nothing when no last promo code is stored; otherwise hands a PromoCodeClearer for that
     * code to the realm.
     */
    public final void clearExpiredPromoCodes() {
        String lastPromoCode = SettingAppOP.INSTANCE.getLastPromoCode();
        if (lastPromoCode != null) {
            realm.Y(new PromoCodeClearer(lastPromoCode, this), null, null);
        }
    }

    public final Product detachProduct(Product product) {
        h0_2 copy = realm.T(product);
        return (Product) copy;
    }

    /**
     * Using the realm it is given, checks whether any cart product of the current branch still
     * carries the stored promo code. When none does, it clears that code from Setting.
     */
    private static final class PromoCodeClearer implements z_2.b {
        private final String promoCode;
        private final CartViewModel viewModel;

        public PromoCodeClearer(String str, CartViewModel cartViewModel) {
            this.promoCode = str;
            this.viewModel = cartViewModel;
        }

        @Override
        public final void execute(z_2 transactionRealm) {
            RealmQuery query = RealmQueries.where(transactionRealm, transactionRealm, Product.class);
            query.c("store_id", this.viewModel.getCurrentBranch().getId());
            query.h("count", 0);
            Iterable copies = transactionRealm.U(query.e());
            Collection matching = new ArrayList();
            for (Object obj : copies) {
                String productPromoCode = ((Product) obj).getPromo_code();
                // Matching is exact and case-sensitive: a product code "SAVE10" does not match a
                // stored "save10".
                if (productPromoCode != null && productPromoCode.equals(this.promoCode)) {
                    matching.add(obj);
                }
            }
            // No product in the cart uses the last promo code any more
            if (matching.isEmpty()) {
                Setting setting = (Setting) RealmQueries.findFirst(transactionRealm, transactionRealm, Setting.class);
                // Without a Setting row there is nothing to clear, so the stored code stays as it
                // was.
                if (setting != null) {
                    setting.setLastPromoCode(null);
                }
            }
        }
    }
}
