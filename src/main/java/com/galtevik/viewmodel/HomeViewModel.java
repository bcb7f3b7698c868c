/*
 * Holds the products, sliders, categories, sections and homeRequests containers, each built by
 * d0.a.q.a.a.I from its initializer singleton. searchByBarcode runs a product search through
 * storeApi and hands the call and the products container to the inherited request method.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import app.core.base.viewmodel.BaseViewModel;

import com.galtevik.common.model.Product;
import com.galtevik.network.IViewState;
import com.galtevik.network.ResponseWrapper;
import com.galtevik.network.apis.StoreApi;

import f0.d;

import java.util.List;

public final class HomeViewModel extends BaseViewModel {
    public final StoreApi storeApi;
    public final d products = d0.a.q.a.a.I(ProductsLiveDataInitializer.INSTANCE);
    public final d sliders = d0.a.q.a.a.I(SlidersLiveDataInitializer.INSTANCE);
    public final d categories = d0.a.q.a.a.I(CategoriesLiveDataInitializer.INSTANCE);
    public final d sections = d0.a.q.a.a.I(SectionsLiveDataInitializer.INSTANCE);
    public final d homeRequests = d0.a.q.a.a.I(HomeRequestLiveDataInitializer.INSTANCE);
    public String barcode;

    public HomeViewModel(StoreApi storeApi) {
        this.storeApi = storeApi;
        // created and dropped without being stored
        new r<>();
    }

    /**
     * A null query reuses the stored barcode, so searchByBarcode("123") followed by
     * searchByBarcode(null) searches "123" twice. While no barcode has been stored, a null query
     * sends nothing.
     */
    public final void searchByBarcode(String query) {
        if (query != null) {
            this.barcode = query;
        }
        String current = this.barcode;
        if (current != null) {
            request(this.storeApi.getProductSearch(current), getProducts());
        }
    }

    public final r<IViewState<ResponseWrapper<List<Product>>>> getProducts() {
        // The cast is needed because the field is declared as d. The declared return type uses
        // List<Product>, while the initializer declares List<? extends Product>.
        return (r) this.products.getValue();
    }
}
