/*
 * The value type is a plain Boolean with no IViewState or ResponseWrapper around it.
 * OrderViewModel.getReturnStatus() casts the field's value back to MutableLiveData. The 0 passed
 * to super matches Function0, whose invoke() takes no arguments.
 */
package com.galtevik.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton behind OrderViewModel.returnStatus. invoke() returns a new MutableLiveData on every call.
 */
public final class ReturnStatusLiveDataInitializer extends Lambda<MutableLiveData<Boolean>> implements Function0<MutableLiveData<Boolean>> {
    public static final ReturnStatusLiveDataInitializer INSTANCE = new ReturnStatusLiveDataInitializer();

    public ReturnStatusLiveDataInitializer() {
        super(0);
    }

    @Override
    public MutableLiveData<Boolean> invoke() {
        return new MutableLiveData();
    }
}
