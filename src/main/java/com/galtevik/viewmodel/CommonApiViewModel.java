/*
 * Holds a ProductApi and a state delegate built from CommonApiViewModel$lazyState$2, whose a
 * method returns a new, empty r of string responses.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import app.core.base.viewmodel.BaseViewModel;

import com.galtevik.network.IViewState;
import com.galtevik.network.ResponseWrapper;
import com.galtevik.network.apis.ProductApi;

import f0.d;
import f0.p.a.a;
import f0.p.b.j;

public final class CommonApiViewModel extends BaseViewModel {
    public final d lazyState$delegate;
    public final ProductApi productApi;

    public CommonApiViewModel(ProductApi productApi2) {
        this.productApi = productApi2;
        this.lazyState$delegate = d0.a.q.a.a.I(CommonApiViewModel$lazyState$2.INSTANCE);
    }
}


/**
 * Stateless factory: one INSTANCE serves every CommonApiViewModel, and each call to a creates a
 * separate holder.
 */
final class CommonApiViewModel$lazyState$2 extends j implements a<r<IViewState<ResponseWrapper<String>>>> {
    public static final CommonApiViewModel$lazyState$2 INSTANCE = new CommonApiViewModel$lazyState$2();

    CommonApiViewModel$lazyState$2() {
        super(0);
    }

    @Override
    public r<IViewState<ResponseWrapper<String>>> a() {
        return new r<>();
    }
}
