/*
 * Holds a StoreApi, its own loading field and a categories state delegate. The delegate is built
 * from CategoryViewModel$categoriesState$2, whose a method returns a new, empty StateLiveData of
 * category responses.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import app.core.base.livedata.StateLiveData;
import app.core.base.viewmodel.BaseViewModel;

import com.galtevik.common.model.Category;
import com.galtevik.network.IViewState;
import com.galtevik.network.ResponseWrapper;
import com.galtevik.network.apis.StoreApi;

import f0.d;
import f0.p.a.a;
import f0.p.b.j;

import java.util.List;

public final class CategoryViewModel extends BaseViewModel {
    public final d categoriesState$delegate;
    public final StoreApi storeApi;
    /**
     * Separate from the loading holder returned by the inherited getLoading().
     */
    public final r<Boolean> loading;

    public CategoryViewModel(StoreApi storeApi2) {
        this.storeApi = storeApi2;
        this.categoriesState$delegate = d0.a.q.a.a.I(CategoryViewModel$categoriesState$2.INSTANCE);
        this.loading = new r<>();
    }
}


/**
 * Stateless factory whose one INSTANCE is shared by every CategoryViewModel; each call to a
 * creates a separate StateLiveData.
 */
final class CategoryViewModel$categoriesState$2 extends j implements a<StateLiveData<IViewState<ResponseWrapper<List<? extends Category>>>>> {
    public static final CategoryViewModel$categoriesState$2 INSTANCE = new CategoryViewModel$categoriesState$2();

    CategoryViewModel$categoriesState$2() {
        super(0);
    }

    @Override
    public StateLiveData<IViewState<ResponseWrapper<List<? extends Category>>>> a() {
        return new StateLiveData<>();
    }
}
