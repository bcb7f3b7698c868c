package com.galtevik.viewmodel;

import a0.o.r;

import com.galtevik.common.model.Category;
import com.galtevik.network.IViewState;
import com.galtevik.network.ResponseWrapper;

import f0.p.a.a;
import f0.p.b.j;

import java.util.List;

/**
 * Singleton that HomeViewModel uses for categories. a() returns a new r on every call.
 */
public final class CategoriesLiveDataInitializer extends j implements a<r<IViewState<ResponseWrapper<List<? extends Category>>>>> {
    public static final CategoriesLiveDataInitializer INSTANCE = new CategoriesLiveDataInitializer();

    public CategoriesLiveDataInitializer() {
        super(0);
    }

    @Override
    public Object a() {
        return new r();
    }
}
