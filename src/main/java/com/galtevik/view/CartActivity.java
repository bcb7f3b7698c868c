/*
 * Shows the shopping cart for the current store and drives checkout. onCreate creates the
 * CartViewModel and builds a CartAdapter over a Realm query on Product that uses the "store_id"
 * and "count" fields. It also observes the view model's deleted-product name and subtotal to
 * update the screen. The CartItemListener callbacks either open ProductActivity with a detached
 * product as the "product" extra, or hand a count or remove transaction to viewModel.realm.Y.
 * checkOut checks stock, clears expired promo codes, then checks for an empty cart and a logged-in
 * user before opening CheckOutActivity; onStop also clears expired promo codes.
 */
package com.galtevik.view;

import a0.o.a0_2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.transition.Explode;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galtevik.common.model.Address;
import com.galtevik.common.model.Offer;
import com.galtevik.common.model.Product;
import com.galtevik.common.model.User;
import com.galtevik.common.model.db.SettingAppOP;
import com.galtevik.elezaby.R;
import com.galtevik.viewmodel.CartViewModel;

import d0.b.n0_2;
import d0.b.o0_2;
import d0.b.z_2;

import app.shop.common.base.AddressActivityCallback;
import app.shop.common.base.BaseViewModel;
import app.shop.common.base.RemoveProductError;
import app.shop.common.base.RemoveProductSuccess;
import app.shop.common.base.RemoveProductTransaction;
import app.shop.common.listener.CartItemListener;
import app.shop.common.util.ViewUtils;
import app.shop.data.DecreaseCountError;
import app.shop.data.DecreaseCountSuccess;
import app.shop.data.DecreaseCountTransaction;
import app.shop.data.IncreaseCountError;
import app.shop.data.IncreaseCountSuccess;
import app.shop.data.IncreaseCountTransaction;
import app.shop.ui.adapter.cart.CartAdapter;
import app.shop.ui.dialog.AuthCheckFragment;
import e.h.c.k;

import f0.p.b.i;

import io.realm.RealmQuery;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class CartActivity extends AddressActivityCallback implements CartItemListener {

    /**
     * Created on the first checkout attempt that finds no User and reused afterwards, so repeated
     * taps pass the same AuthCheckFragment instance.
     */
    public AuthCheckFragment authFragment;

    /**
     * Request code matched in onActivityResult. A successful result for it that carries an address
     * leads to CheckOutActivity with that address.
     */
    public final int addressRequestCode = 103;

    /**
     * Assigned in onCreate. The paths that read it and find null end in throw null, which raises a
     * NullPointerException.
     */
    public CartAdapter adapter;

    /**
     * Obtained in onCreate from a0_2(this).a(CartViewModel.class). Its realm runs every count and
     * remove change the cart makes.
     */
    public CartViewModel viewModel;

    /**
     * Cache from view id to View, created lazily by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onIncrease(@NotNull Product product) {
        f0.p.b.i.g(product, "product");

        // A product with an int_conv above 1 is not changed in the cart here; ProductActivity
        // opens instead. For example, int_conv 3 opens the product page, while null or 1 falls
        // through to the stepped increase.
        if (product.getInt_conv() != null && product.getInt_conv() > 1) {
            o0.a.a.d.g("open product to add 2", new Object[0]);
            startActivity(new Intent(this, ProductActivity.class)
                    .putExtra("product", this.getGson().g(viewModel.detachProduct(product))));
        } else {
            // The step added here only shapes what ProductActivity would receive. The cart itself
            // changes through IncreaseCountTransaction below, which gets product.getId() and not
            // this object.
            Product detachProduct = viewModel.detachProduct(product);
            detachProduct.setCount(detachProduct.getCount() + detachProduct.getSteps());
            Offer offer = detachProduct.getOffer();
            // When d0.a.q.a.a.q accepts the offer type against {5, 4}, the product page opens with
            // the stepped count and the method returns before the stock check. A product without
            // an offer passes null as the type.
            if (d0.a.q.a.a.q(new Integer[]{5, 4}, offer != null ? offer.getType() : null)) {
                Intent putExtra = new Intent(this, ProductActivity.class)
                        .putExtra("product", this.getGson().g(detachProduct));
                startActivity(putExtra);
                return;
            }
            // A missing stock counts as 0, so a product with no stock always shows the
            // max_order_stock toast. For example, count 4 with stock 4 shows the toast, while
            // count 3 with stock 4 proceeds. The comparison uses the product's own count, before
            // the step is added.
            Integer stock = product.getStock();
            if (product.getCount() >= (stock != null ? stock : 0)) {
                Typeface typeface = c0.a.a.a.a_4;
                c0.a.a.a.g(this, getString(R.string.max_order_stock), Toast.LENGTH_SHORT, true).show();
            } else {
                CartViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.realm.Y(new IncreaseCountTransaction(viewModel, product.getId()),
                            IncreaseCountSuccess.INSTANCE, IncreaseCountError.INSTANCE);
                } else {
                    i.m("viewModel");
                    throw null;
                }
            }
        }

    }

    @Override
    public void onProductClick(@NotNull Product product) {
        f0.p.b.i.g(product, "product");
        // Only a product that is both valid and managed in Realm is detached and sent. Any other
        // product leaves the click without effect.
        if (product.isValid() && product.isManaged()) {
            Intent intent = new Intent(this, ProductActivity.class);
            k gson = this.getGson();
            CartViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                startActivity(intent.putExtra("product", gson.g(viewModel.detachProduct(product))));
            } else {
                i.m("viewModel");
                throw null;
            }
        }
    }

    @Override
    public void onDecrease(@NotNull Product product) {
        f0.p.b.i.g(product, "product");

        // The same validity and management guard as onProductClick applies, so a product that is
        // no longer valid is ignored.
        if (product.isValid() && product.isManaged()) {
            if (product.getInt_conv() != null && product.getInt_conv() > 1) {
                o0.a.a.d.g("open product to add 2", new Object[0]);
                startActivity(new Intent(this, ProductActivity.class)
                        .putExtra("product", this.getGson().g(viewModel.detachProduct(product))));
            } else {
                // Any exception in this branch is passed to o0.a.a.d.b and not rethrown, so a
                // failed decrease does not end the activity. That includes the
                // NullPointerException from throw null below.
                try {
                    Product detachProduct = viewModel.detachProduct(product);
                    // The decremented count decides the case. For an offer of type 5 or 4 whose
                    // count stays above 0, e.g. count 5 with steps 2 giving 3, ProductActivity
                    // opens. If the count would reach 0 or below, e.g. count 2 with steps 2, or
                    // the offer type does not match, DecreaseCountTransaction runs instead.
                    detachProduct.setCount(detachProduct.getCount() - detachProduct.getSteps());
                    Offer offer = detachProduct.getOffer();
                    if (d0.a.q.a.a.q(new Integer[]{5, 4}, offer != null ? offer.getType() : null) && detachProduct.getCount() > 0) {
                        Intent putExtra = new Intent(this, ProductActivity.class)
                                .putExtra("product", this.getGson().g(detachProduct));

                        startActivity(putExtra);
                    } else {
                        CartViewModel viewModel = this.viewModel;
                        if (viewModel != null) {
                            viewModel.realm.Y(new DecreaseCountTransaction(viewModel, product.getId()),
                                    DecreaseCountSuccess.INSTANCE, DecreaseCountError.INSTANCE);
                        } else {
                            i.m("viewModel");
                            throw null;
                        }
                    }
                } catch (Exception ex) {
                    o0.a.a.d.b(ex);
                }

            }
        }
    }

    @Override
    public void onRemoveProduct(@NotNull String product) {
        f0.p.b.i.g(product, "product");
        BaseViewModel baseViewModel = this.viewModel;
        if (baseViewModel != null) {
            // The id arrives as a String and has to be a decimal integer. Integer.parseInt throws
            // NumberFormatException otherwise, and nothing here catches it.
            int parseInt = Integer.parseInt(product);
            SettingAppOP.INSTANCE.getLastPromoCode();
            baseViewModel.realm.Y(new RemoveProductTransaction(baseViewModel, parseInt),
                    RemoveProductSuccess.INSTANCE, RemoveProductError.INSTANCE);
        } else {
            i.m("viewModel");
            throw null;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same Explode instance, with a 1000 ms duration, serves as both the enter and the
        // exit transition of the window.
        Explode explode = new Explode();
        explode.setDuration(1000);
        Window window = this.getWindow();
        f0.p.b.i.f(window, "window");
        window.setEnterTransition(explode);

        Window window1 = this.getWindow();
        f0.p.b.i.f(window1, "window");
        window1.setExitTransition(explode);

        setContentView(R.layout.activity_cart);

        a0.o.z_2 model = new a0_2(this).a(CartViewModel.class);
        f0.p.b.i.f(model, "ViewModelProvider(this)[CartViewModel::class.java]");
        this.viewModel = (CartViewModel) model;

        CartViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            z_2 realm = viewModel.realm;
            // The query is built from the view model's realm, with the current store's id on
            // "store_id" and 0 on "count". Its result goes straight into the CartAdapter that
            // backs cart_rec.
            RealmQuery query = e.c.a.a.a.I(realm, realm, Product.class);
            query.c("store_id", viewModel.getStore().getId());
            query.h("count", 0);
            o0_2 realmResults = query.f();
            f0.p.b.i.f(realmResults, "realm.where(Product::cla\u2026          .findAllAsync()");
            this.adapter = new CartAdapter(realmResults, this);
            BaseViewModel baseViewModel = this.viewModel;
            if (baseViewModel != null) {
                // Each deleted product name posted by the view model shows a toast from
                // delete_product_due_to_offer_expire with that name filled in.
                baseViewModel.getDeletedProductName().e(this, new a0.o.s() {
                    @Override
                    public final void onChanged(Object p) {
                        String deletedProductName = (String) p;
                        c0.a.a.a.g(CartActivity.this,
                                CartActivity.this.getString(R.string.delete_product_due_to_offer_expire,
                                        deletedProductName), Toast.LENGTH_SHORT, true).show();
                    }
                });
                RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.cart_rec);
                f0.p.b.i.f(recyclerView, "cart_rec");
                CartAdapter cartAdapter = this.adapter;
                if (cartAdapter != null) {
                    recyclerView.setAdapter(cartAdapter);
                    baseViewModel = this.viewModel;
                    if (baseViewModel != null) {
                        // Each new subtotal first animates cart_sub_total and then sets its text
                        // to the le string with the formatted price.
                        baseViewModel.getSubTotal().e(this, new a0.o.s() {
                            @Override
                            public final void onChanged(Object p) {
                                Double subTotal = (Double) p;
                                ((TextView) CartActivity.this._$_findCachedViewById(R.id.cart_sub_total))
                                        .startAnimation(ViewUtils.getAnimation());
                                TextView textView = (TextView) CartActivity.this._$_findCachedViewById(R.id.cart_sub_total);
                                f0.p.b.i.f(textView, "cart_sub_total");
                                textView.setText(CartActivity.this.getResources().getString(R.string.le,
                                        ViewUtils.formatPrice(subTotal)));
                            }
                        });
                        ((ImageView) this._$_findCachedViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                CartActivity.this.onBackPressed();
                            }
                        });
                    } else {
                        // Each else in this nested chain ends in throw null, so onCreate only
                        // returns normally when viewModel and adapter are both set.
                        i.m("viewModel");
                        throw null;
                    }
                } else {
                    i.m("adapter");
                    throw null;
                }
            } else {
                i.m("viewModel");
                throw null;
            }
        } else {
            i.m("viewModel");
            throw null;
        }
    }

    /**
     * The order of the checks matters: out-of-stock products block checkout first, then expired
     * promo codes are cleared, then an empty cart stops with a toast, and only then is the user
     * checked.
     */
    public final void checkOut(@NotNull View view) {
        f0.p.b.i.g(view, "view");
        n0_2 currentAdapter = this.adapter;
        if (currentAdapter != null) {
            CartAdapter adapter = this.adapter;
            if (adapter != null) {
                String emptyName = null;
                Collection outOfStock;
                if (adapter.d_4 != null) {
                    Iterable data = adapter.d_4;
                    Collection destination = new ArrayList<>();

                    // A product is out of stock when its stock is missing or zero, or when its own count
                    // plus the counts of matching related offer products exceeds the stock.
                    for (Object element : data) {
                        Product it = (Product) element;
                        boolean outOfStockItem = false;
                        // For example, stock 5 with count 3 and one related offer product with the
                        // same id and count 3 gives countSum 6, so the item is out of stock. With
                        // the related count at 2 the sum is 5 and the item passes. A stock of 0 or
                        // null skips the sum and marks the item at once.
                        if (it.getStock() != null && it.getStock() != 0 && it.getCount() <= it.getStock()) {
                            int countSum = 0;

                            for (Object relatedElement : it.getRelated_offer_product()) {
                                Product relatedProduct = (Product) relatedElement;
                                // A related product adds its count only when that count is
                                // positive and the id check against it.getId() passes.
                                if (relatedProduct.getCount() > 0 && f0.p.b.i.c(it.getId(), relatedProduct.getId())) {
                                    countSum += relatedProduct.getCount();
                                }
                            }

                            countSum += it.getCount();

                            if (countSum > it.getStock()) {
                                outOfStockItem = true;
                            }
                        } else {
                            outOfStockItem = true;
                        }

                        if (outOfStockItem) {
                            destination.add(element);
                        }
                    }

                    outOfStock = destination;
                } else {
                    outOfStock = null;
                }

                // A single out-of-stock product stops checkout before the promo codes are touched
                // or the cart size is checked.
                if (!outOfStock.isEmpty()) {
                    Typeface typeface = c0.a.a.a.a_4;
                    c0.a.a.a.g(this, getString(R.string.cart_has_out_of_stock_product), Toast.LENGTH_SHORT, true).show();
                    return;
                }

                CartViewModel cartViewModel = this.viewModel;
                if (cartViewModel == null) {
                    f0.p.b.i.m("viewModel");
                    throw null;
                } else {
                    // This runs before the empty-cart and login checks, so a checkout that ends at
                    // the toast or the auth dialog still clears them.
                    cartViewModel.clearExpiredPromoCodes();
                    CartAdapter cartAdapter = this.adapter;
                    if (cartAdapter != null) {
                        int itemCount = cartAdapter.getItemCount();
                        if (itemCount > 0) {
                            cartViewModel = this.viewModel;
                            if (cartViewModel == null) {
                                f0.p.b.i.m("viewModel");
                                throw null;
                            }

                            z_2 realm = cartViewModel.realm;
                            realm.e();

                            // A non-null result of the User query counts as a logged-in user and
                            // opens CheckOutActivity without an address extra. With null, the
                            // AuthCheckFragment goes to dialog.H with the support fragment manager
                            // and the "AuthCheckFragment" tag.
                            User user = (User) new RealmQuery<>(realm, User.class).g();

                            o0.a.a.d.g("logined user %s", new Object[]{user != null ? user.getName() : emptyName});

                            if (user != null) {
                                startActivity(new Intent(this, CheckOutActivity.class));
                            } else {
                                if (this.authFragment == null) {
                                    this.authFragment = new AuthCheckFragment();
                                }
                                AuthCheckFragment dialog = this.authFragment;

                                if (dialog != null) {
                                    dialog.H(this.getSupportFragmentManager(), "AuthCheckFragment");
                                }
                            }
                        } else {
                            Typeface typeface = c0.a.a.a.a_4;
                            c0.a.a.a.g(this, getString(R.string.no_item_found), Toast.LENGTH_SHORT, true).show();
                        }
                    } else {
                        i.m("adapter");
                        throw null;
                    }
                }
            } else {
                i.m("adapter");
                throw null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The override comes after super.onBackPressed, so the no_change and slide_down_info
        // animations apply to the exit that back triggers.
        this.overridePendingTransition(R.anim.no_change, R.anim.slide_down_info);
    }

    @Override
    public void onStop() {
        super.onStop();
        CartViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.clearExpiredPromoCodes();
        } else {
            i.m("viewModel");
            throw null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) with non-null data for addressRequestCode is handled. The returned
        // Address is forwarded to CheckOutActivity as the "address" extra.
        if (
                resultCode == -1 &&
                        data != null &&
                        requestCode == this.addressRequestCode
        ) {
            Address address = data.getParcelableExtra("address");
            f0.p.b.i.e(address);
            this.startActivity(new Intent(this, CheckOutActivity.class).putExtra("address", (Parcelable) address));
        }
    }

    /**
     * Searches for each view id once with findViewById and keeps the result, so later calls skip
     * the search. A null result is stored too, but because it reads back as null, the next call
     * searches again.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }
        return view;
    }

}
