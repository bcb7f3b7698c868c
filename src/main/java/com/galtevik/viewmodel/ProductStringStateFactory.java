package com.galtevik.viewmodel;

import a0.o.r;

import com.galtevik.network.IViewState;
import com.galtevik.network.ResponseWrapper;

import f0.p.a.a;
import f0.p.b.j;

/**
 * Builds a new empty r for the string response view state. This backs stringState.
 */
public final class ProductStringStateFactory extends j implements a<r<IViewState<ResponseWrapper<String>>>> {
  public static final ProductStringStateFactory instance = new ProductStringStateFactory();

  public ProductStringStateFactory() {
    super(0);
  }

  @Override
  public r<IViewState<ResponseWrapper<String>>> a() {
    return new r<>();
  }
}
