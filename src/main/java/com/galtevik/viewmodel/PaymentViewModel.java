/*
 * Sends the chosen payment type for the order in orderId through orderApi.changeOrderToPayCash. On
 * a true status it records a PaymentTransaction through a z_2 instance and then passes the server
 * message to the success target. On a false status the message goes to the error target, and
 * thrown errors go to handleError. Loading is set true at the start and false in both callbacks.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import app.core.base.viewmodel.BaseViewModel;
import app.core.callback.PaymentTransaction;

import com.galtevik.network.apis.OrderApi;
import com.galtevik.network.request.OrderStatusRequest;

import d0.a.o;
import d0.b.z_2;

import f0.p.b.i;

import java.util.HashMap;
import java.util.Map;

public final class PaymentViewModel extends BaseViewModel {
    public final OrderApi orderApi;
    public r<Boolean> paymentStatus = new r<>();
    /**
     * orderId has no setter in this class and starts null. selectPaymentType reads it for the
     * order_id key, so callers must assign it first.
     */
    public Integer orderId;

    public PaymentViewModel(OrderApi orderApi) {
        this.orderApi = orderApi;
    }

    public final void selectPaymentType(int paymentType) {
        getLoading().i(Boolean.TRUE);
        Map<String, Integer> map = new HashMap();
        Integer num = this.orderId;
        i.e(num);
        // With orderId 15 and paymentType 2, the map sent is {order_id=15, payment_type=2}.
        map.put("order_id", num);
        map.put("payment_type", Integer.valueOf(paymentType));
        d0.a.r.a compositeDisposable = this.disposables;
        o<OrderStatusRequest> single = this.orderApi.changeOrderToPayCash(map).a(d0.a.w.a.c).e(d0.a.w.a.b);
        d0.a.v.a observer = new d0.a.v.a() {
            @Override
            public void a(Object result) {
                OrderStatusRequest statusRequest = (OrderStatusRequest) result;
                PaymentViewModel.this.getLoading().j(Boolean.FALSE);
                r<String> target;
                // Only a true status opens the z_2 instance. It runs X with a PaymentTransaction
                // and is closed before the message is routed, so it does not outlive this
                // callback.
                if (statusRequest.getStatus()) {
                    z_2 realmInstance = z_2.Z();
                    realmInstance.X(new PaymentTransaction(this));
                    realmInstance.close();
                    target = PaymentViewModel.this.getSuccessMessage();
                } else {
                    target = PaymentViewModel.this.getErrorMessage();
                }
                target.j(statusRequest.getMessage());
            }

            @Override
            public void b(Throwable error) {
                PaymentViewModel.this.getLoading().j(Boolean.FALSE);
                PaymentViewModel.this.handleError(error);
            }
        };
        // The observer is subscribed through single.c and also handed to disposables through c,
        // the same pairing as the other loaders.
        single.c(observer);
        compositeDisposable.c(observer);
    }
}
