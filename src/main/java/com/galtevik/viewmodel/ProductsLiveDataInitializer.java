/*
 * Factory for HomeViewModel.products. a() returns a new r for the product list view state.
 * getProducts() casts the field's value back to r, and searchByBarcode hands that container to
 * request as its target.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import com.galtevik.common.model.Product;
import com.galtevik.network.IViewState;
import com.galtevik.network.ResponseWrapper;

import f0.p.a.a;
import f0.p.b.j;

import java.util.List;

public final class ProductsLiveDataInitializer extends j implements a<r<IViewState<ResponseWrapper<List<? extends Product>>>>> {
    public static final ProductsLiveDataInitializer INSTANCE = new ProductsLiveDataInitializer();

    public ProductsLiveDataInitializer() {
        super(0);
    }

    @Override
    public r<IViewState<ResponseWrapper<List<? extends Product>>>> a() {
        return new r();
    }
}
