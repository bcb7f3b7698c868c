/*
 * Factory for OrderViewModel.orders. a() returns a new r for a list of Order, which
 * loadOrderHistory writes when the response status is true.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import com.galtevik.common.model.Order;

import f0.p.a.a;
import f0.p.b.j;

import java.util.List;

public final class OrdersLiveDataInitializer extends j implements a<r<List<? extends Order>>> {
    public static final OrdersLiveDataInitializer INSTANCE = new OrdersLiveDataInitializer();

    public OrdersLiveDataInitializer() {
        super(0);
    }

    @Override
    public r<List<? extends Order>> a() {
        return new r();
    }
}
