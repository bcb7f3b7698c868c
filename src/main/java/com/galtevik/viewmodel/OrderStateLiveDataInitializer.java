/*
 * Supplies PrescriptionViewModel.orderState through d0.a.q.a.a.I. a() returns a new
 * SingleLiveEvent for the view state of one Order in a ResponseWrapper. OrdersLiveDataInitializer,
 * by contrast, holds a plain list.
 */
package com.galtevik.viewmodel;

import app.core.base.util.SingleLiveEvent;

import com.galtevik.common.model.Order;
import com.galtevik.network.IViewState;
import com.galtevik.network.ResponseWrapper;

import f0.p.a.a;
import f0.p.b.j;

public final class OrderStateLiveDataInitializer extends j implements a<SingleLiveEvent<IViewState<ResponseWrapper<Order>>>> {
    public static final OrderStateLiveDataInitializer INSTANCE = new OrderStateLiveDataInitializer();

    public OrderStateLiveDataInitializer() {
        super(0);
    }

    @Override
    public SingleLiveEvent<IViewState<ResponseWrapper<Order>>> a() {
        return new SingleLiveEvent();
    }
}
