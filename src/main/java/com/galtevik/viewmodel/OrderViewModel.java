/*
 * Loads a user's order history and requests order returns through orderApi. loadOrderHistory uses
 * its own observer, which writes either the order data to orders or the server message to the
 * error target. requestReturn builds a map and hands the call and the messages container to the
 * inherited request. The orders, messages and returnStatus containers come from their initializer
 * singletons through d0.a.q.a.a.I.
 */
package com.galtevik.viewmodel;

import a0.o.r;
import androidx.lifecycle.MutableLiveData;

import app.core.base.viewmodel.BaseViewModel;

import com.galtevik.network.IViewState;
import com.galtevik.network.ResponseWrapper;
import com.galtevik.network.apis.OrderApi;
import com.galtevik.network.request.OrderRequest;

import f0.d;

import java.util.HashMap;
import java.util.List;

public final class OrderViewModel extends BaseViewModel {
    public final OrderApi orderApi;
    public final d orders = d0.a.q.a.a.I(OrdersLiveDataInitializer.INSTANCE);
    public final d messages = d0.a.q.a.a.I(OrderMessagesLiveDataInitializer.INSTANCE);
    public final d returnStatus = d0.a.q.a.a.I(ReturnStatusLiveDataInitializer.INSTANCE);

    public OrderViewModel(OrderApi orderApi) {
        this.orderApi = orderApi;
    }

    public final MutableLiveData<IViewState<ResponseWrapper<List<String>>>> getMessages() {
        return (MutableLiveData) this.messages.getValue();
    }

    public final MutableLiveData<Boolean> getReturnStatus() {
        return (MutableLiveData) this.returnStatus.getValue();
    }

    public final void loadOrderHistory() {
        getLoading().j(Boolean.TRUE);
        // Here the observer goes through f, and the value f returns is what disposables keeps,
        // unlike the c-then-c pattern in the other view models.
        this.disposables.c(this.orderApi.getOrderHistory().a(d0.a.w.a.c).e(d0.a.w.a.b).f(new d0.a.v.a() {
            @Override
            public void a(Object result) {
                OrderRequest orderRequest = (OrderRequest) result;
                OrderViewModel.this.getLoading().j(Boolean.FALSE);
                r target;
                Object value;
                // The status picks both the target and the value, so one j call covers both cases.
                // True writes getOrder() to orders, and false writes getMessage() to the error
                // message.
                if (orderRequest.getStatus()) {
                    target = (r) OrderViewModel.this.orders.getValue();
                    value = orderRequest.getOrder();
                } else {
                    target = OrderViewModel.this.getErrorMessage();
                    value = orderRequest.getMessage();
                }
                target.j(value);
            }

            @Override
            public void b(Throwable error) {
                // The error is logged first, then loading is cleared, then the inherited
                // handleError runs.
                o0.a.a.d.b(error);
                OrderViewModel.this.getLoading().j(Boolean.FALSE);
                OrderViewModel.this.handleError(error);
            }
        }));
    }

    /**
     * requestReturn(42, [7, 9]) sends {order_id=42, order_item_id=[7, 9]}. The list is put in as
     * given, so an empty list is sent empty.
     */
    public final void requestReturn(int orderId, List<Integer> items) {
        getLoading().i(Boolean.TRUE);
        HashMap hashMap = new HashMap();
        hashMap.put("order_id", Integer.valueOf(orderId));
        hashMap.put("order_item_id", items);
        request(this.orderApi.returnOrder(hashMap), getMessages());
    }
}
