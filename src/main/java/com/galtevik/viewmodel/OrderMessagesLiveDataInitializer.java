package com.galtevik.viewmodel;

import a0.o.r;

import com.galtevik.network.IViewState;
import com.galtevik.network.ResponseWrapper;

import f0.p.a.a;
import f0.p.b.j;

import java.util.List;

/**
 * Singleton behind OrderViewModel.messages, which requestReturn fills. a() returns a new r on
 * every call.
 */
public final class OrderMessagesLiveDataInitializer extends j implements a<r<IViewState<ResponseWrapper<List<? extends String>>>>> {
    public static final OrderMessagesLiveDataInitializer INSTANCE = new OrderMessagesLiveDataInitializer();

    public OrderMessagesLiveDataInitializer() {
        super(0);
    }

    @Override
    public Object a() {
        return new r();
    }
}
