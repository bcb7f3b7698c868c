/*
 * Holds an OrderApi, a ProductApi and two observable holders, one for a product list and one for a
 * count. The constructor only stores the clients, and nothing here sets either holder.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import app.core.base.viewmodel.BaseViewModel;

import com.galtevik.common.model.Product;
import com.galtevik.network.apis.OrderApi;
import com.galtevik.network.apis.ProductApi;

import java.util.ArrayList;

public final class ProfileViewModel extends BaseViewModel {
  public final OrderApi orderApi;
  public final ProductApi productApi;
  public final r<ArrayList<Product>> productsLiveData = new r<>();
  public final r<Integer> countLiveData = new r<>();

  public ProfileViewModel(OrderApi orderApi, ProductApi productApi) {
    f0.p.b.i.g(orderApi, "orderApi");
    f0.p.b.i.g(productApi, "productApi");
    this.orderApi = orderApi;
    this.productApi = productApi;
  }
}
