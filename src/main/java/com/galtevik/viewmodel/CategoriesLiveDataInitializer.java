/*
 * Through d0.a.q.a.a.I, HomeViewModel's categories field gets its container from this factory. The
 * value type is IViewState around a ResponseWrapper that holds a list of Category.
 */
package com.galtevik.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galtevik.common.model.Category;
import com.galtevik.network.IViewState;
import com.galtevik.network.ResponseWrapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Singleton that HomeViewModel uses for categories. invoke() returns a new MutableLiveData on every call.
 */
public final class CategoriesLiveDataInitializer extends Lambda<MutableLiveData<IViewState<ResponseWrapper<List<? extends Category>>>>> implements Function0<MutableLiveData<IViewState<ResponseWrapper<List<? extends Category>>>>> {
    public static final CategoriesLiveDataInitializer INSTANCE = new CategoriesLiveDataInitializer();

    public CategoriesLiveDataInitializer() {
        // The 0 passed to Lambda is the arity, which matches Function0 because invoke() takes no
        // arguments.
        super(0);
    }

    @Override
    public MutableLiveData<IViewState<ResponseWrapper<List<? extends Category>>>> invoke() {
        return new MutableLiveData();
    }
}
