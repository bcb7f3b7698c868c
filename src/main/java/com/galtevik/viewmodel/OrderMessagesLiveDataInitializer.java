/*
 * The element type is String, so each response carries a list of text lines wrapped in
 * ResponseWrapper and IViewState. OrderViewModel.getMessages() casts the field's value back to
 * this MutableLiveData type.
 */
package com.galtevik.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galtevik.network.IViewState;
import com.galtevik.network.ResponseWrapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Singleton behind OrderViewModel.messages, which requestReturn fills. invoke() returns a new MutableLiveData on
 * every call.
 */
public final class OrderMessagesLiveDataInitializer extends Lambda<MutableLiveData<IViewState<ResponseWrapper<List<? extends String>>>>> implements Function0<MutableLiveData<IViewState<ResponseWrapper<List<? extends String>>>>> {
    public static final OrderMessagesLiveDataInitializer INSTANCE = new OrderMessagesLiveDataInitializer();

    public OrderMessagesLiveDataInitializer() {
        // Arity 0 matches Function0, whose invoke() takes no arguments.
        super(0);
    }

    @Override
    public MutableLiveData<IViewState<ResponseWrapper<List<? extends String>>>> invoke() {
        return new MutableLiveData();
    }
}
