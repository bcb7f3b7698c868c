/*
 * Stateless supplier whose a() builds a new, empty SingleLiveEvent for product view states on
 * every call. ProductViewModel hands its shared instance over when setting up productState, so
 * each call gives a holder with nothing queued.
 */
package com.galtevik.viewmodel;

import app.core.base.livedata.SingleLiveEvent;

import com.galtevik.common.model.Product;
import com.galtevik.network.IViewState;
import com.galtevik.network.ResponseWrapper;

import f0.p.a.a;
import f0.p.b.j;

public final class ProductStateFactory extends j implements a<SingleLiveEvent<IViewState<ResponseWrapper<Product>>>> {
  public static final ProductStateFactory instance = new ProductStateFactory();

  public ProductStateFactory() {
    super(0);
  }

  @Override
  public SingleLiveEvent<IViewState<ResponseWrapper<Product>>> a() {
    return new SingleLiveEvent<>();
  }
}
