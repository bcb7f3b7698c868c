/*
 * Holds product screen state and changes a product's cart count inside realm.Y transactions.
 * Records are found by product id together with the selected branch's id. incrementCount acts only
 * when stock is positive. It either saves the passed product as a new record with a first count,
 * or raises the stored record's count, capped by the value e.c.a.a.a.m(product) returns.
 * decrementCount lowers the stored count and deletes the record once the count falls below one.
 * Mode i picks the step: 0 moves by one unit, 1 moves by steps (doubled for offer type 3), and
 * other values only set full.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import app.core.base.viewmodel.BaseViewModel;

import com.galtevik.common.model.Branch;
import com.galtevik.common.model.Offer;
import com.galtevik.common.model.Product;
import com.galtevik.network.apis.ProductApi;
import com.galtevik.network.apis.StoreApi;

import d0.b.z_2;

import io.realm.RealmQuery;

import java.util.List;

public final class ProductViewModel extends BaseViewModel {
  public final ProductApi productApi;
  public final StoreApi storeApi;
  public Product selectedProduct;
  public final r<Product> productLiveData;
  /**
   * Built from a factory singleton rather than constructed directly, as productState and
   * booleanEvent are too.
   */
  public final f0.d stringState;
  public final r<List<Product>> productsLiveData;
  public final r<Boolean> booleanLiveData;
  public final f0.d productState;
  public final f0.d booleanEvent;

  public ProductViewModel(StoreApi storeApi, ProductApi productApi) {
    f0.p.b.i.g(storeApi, "storeApi");
    f0.p.b.i.g(productApi, "productApi");
    this.storeApi = storeApi;
    this.productApi = productApi;
    this.productLiveData = new r<>();
    this.stringState = d0.a.q.a.a.I(ProductStringStateFactory.instance);
    this.productsLiveData = new r<>();
    this.booleanLiveData = new r<>();
    this.productState = d0.a.q.a.a.I(ProductStateFactory.instance);
    this.booleanEvent = d0.a.q.a.a.I(BooleanStateFactory.instance);
  }

  /**
   * Returns without writing when stock is null or zero or less. Otherwise the write runs in
   * realm.Y with the shared increment callbacks.
   */
  public final void incrementCount(int i, final Product product) {
    f0.p.b.i.g(product, "product");
    if (product.getStock() != null) {
      Integer stock = product.getStock();
      f0.p.b.i.e(stock);
      if (stock.intValue() > 0) {
        realm.Y(new z_2.b() {
          @Override
          public void execute(z_2 realm) {
            // Looks for the stored record matching both the product id and the selected branch's
            // id. With no selected branch, the store_id condition receives null.
            RealmQuery query = e.c.a.a.a.I(realm, realm, Product.class);
            query.c("id", product.getId());
            Branch branch = ProductViewModel.this.getSelectedBranch();
            Integer num = null;
            query.c("store_id", branch == null ? null : branch.getId());
            Product stored = (Product) query.g();
            // No stored record yet: the passed product object itself is tagged with the branch id,
            // given a first count, and written with c0.
            if (stored == null) {
              Branch storeBranch = ProductViewModel.this.getSelectedBranch();
              Integer storeId = storeBranch != null ? storeBranch.getId() : null;
              f0.p.b.i.e(storeId);
              product.setStore_id(storeId);
              product.setFull(i);
              // First count in mode 1 is one step, or two steps for offer type 3. When that
              // exceeds m(product), the whole stock is used instead. Example: steps 5, offer type
              // 3 and limit 8 give 10 > 8, so the count becomes the stock.
              if (i != 0) {
                if (i == 1) {
                  Offer offer = product.getOffer();
                  if (offer != null) {
                    num = offer.getType();
                  }
                  // Offer type 3 adds two steps at a time
                  if (num != null && num.intValue() == 3) {
                    Integer steps = product.getSteps();
                    f0.p.b.i.e(steps);
                    if (steps.intValue() * 2 <= e.c.a.a.a.m(product)) {
                      product.setCount(product.getSteps().intValue() * 2);
                    } else {
                      product.setCount(product.getStock().intValue());
                    }
                  } else {
                    Integer steps2 = product.getSteps();
                    f0.p.b.i.e(steps2);
                    if (steps2.intValue() > e.c.a.a.a.m(product)) {
                      product.setCount(product.getStock().intValue());
                    } else {
                      product.setCount(product.getSteps().intValue());
                    }
                  }
                }
              } else if (e.c.a.a.a.m(product) * product.getInt_conv().intValue() >= 1) {
                product.setCount(1);
              } else {
                product.setCount(e.c.a.a.a.m(product) * product.getInt_conv().intValue());
              }
              realm.c0(product);
            } else {
              // For an existing record, only the stored copy changes in place; the passed product
              // is not written.
              stored.setFull(i);
              if (i != 0) {
                // Mode 1 adds only while the stored count is below m(product). Each add is one
                // step, or two for offer type 3, and the result is cut to m(product). Example:
                // count 6, steps 3 and limit 8 give 9 > 8, so the count becomes 8.
                if (i == 1 && stored.getCount() < e.c.a.a.a.m(product)) {
                  Offer offer2 = stored.getOffer();
                  if (offer2 != null) {
                    num = offer2.getType();
                  }
                  if (num != null && num.intValue() == 3) {
                    int count = stored.getCount();
                    Integer steps3 = product.getSteps();
                    f0.p.b.i.e(steps3);
                    if (count + (steps3.intValue() * 2) <= e.c.a.a.a.m(product)) {
                      stored.setCount(stored.getCount() + (product.getSteps().intValue() * 2));
                      return;
                    }
                    stored.setCount(e.c.a.a.a.m(product));
                    return;
                  }
                  int count2 = stored.getCount();
                  Integer steps4 = product.getSteps();
                  f0.p.b.i.e(steps4);
                  if (count2 + steps4.intValue() <= e.c.a.a.a.m(product)) {
                    stored.setCount(stored.getCount() + product.getSteps().intValue());
                  } else {
                    stored.setCount(e.c.a.a.a.m(product));
                  }
                }
              } else if (stored.getCount() < e.c.a.a.a.m(product) * product.getInt_conv().intValue()) {
                if (stored.getCount() + 1 > e.c.a.a.a.m(product) * product.getInt_conv().intValue()) {
                  stored.setCount(e.c.a.a.a.m(product) * product.getInt_conv().intValue());
                } else {
                  stored.setCount(stored.getCount() + 1);
                }
              }
            }
          }
        }, IncrementSuccessCallback.instance, IncrementErrorCallback.instance);
      }
    }
  }

  /**
   * Does nothing if no stored record matches. The subtraction has no lower bound. Example: in mode
   * 1, count 2 with steps 3 gives -1, so the record is then deleted.
   */
  public final void decrementCount(int i, final Product product) {
    f0.p.b.i.g(product, "product");
    realm.Y(new z_2.b() {
      @Override
      public void execute(z_2 realm) {
        RealmQuery query = e.c.a.a.a.I(realm, realm, Product.class);
        query.c("id", product.getId());
        Branch branch = ProductViewModel.this.getSelectedBranch();
        query.c("store_id", branch == null ? null : branch.getId());
        Product stored = (Product) query.g();
        if (stored != null) {
          stored.setFull(i);
          if (i != 0) {
            if (i == 1) {
              Offer offer = stored.getOffer();
              Integer type = offer == null ? null : offer.getType();
              // The offer type is read from the stored record, while steps come from the passed
              // product.
              if (type != null && type.intValue() == 3) {
                stored.setCount(stored.getCount() - (product.getSteps().intValue() * 2));
              } else {
                stored.setCount(stored.getCount() - product.getSteps().intValue());
              }
            }
          } else {
            stored.setCount(stored.getCount() - 1);
          }
          // Remove the product once its count drops below one
          if (stored.getCount() < 1) {
            // Must run before deleteFromRealm, because a deleted Realm object can no longer be
            // read.
            stored.getRelated_offer_product().k();
            stored.deleteFromRealm();
          }
        }
      }
    }, DecrementSuccessCallback.instance, DecrementErrorCallback.instance);
  }
}
