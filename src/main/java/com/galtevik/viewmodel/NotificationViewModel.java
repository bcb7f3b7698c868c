/*
 * Fetches the user's notifications from userApi and publishes them to the notifications field.
 * Loading is set true at the start and false in both callbacks. A response whose status is false
 * routes its server message to getErrorMessage, and a thrown error goes to the inherited
 * handleError.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import app.core.base.viewmodel.BaseViewModel;

import com.galtevik.common.model.Message;
import com.galtevik.network.apis.UserApi;
import com.galtevik.network.request.NotificationResponse;

import d0.a.t.b;

import java.util.List;

public final class NotificationViewModel extends BaseViewModel {
    public final UserApi userApi;
    public final r<List<Message>> notifications = new r<>();

    public NotificationViewModel(UserApi userApi) {
        this.userApi = userApi;
    }

    public final void loadNotifications() {
        getLoading().i(Boolean.TRUE);
        // The success and error handlers are two separate b instances passed together to b. The
        // value that call returns is what disposables keeps. The .e and .a calls come in the
        // opposite order from the other view models here.
        this.disposables.c(this.userApi.getUserNotification().e(d0.a.w.a.b).a(d0.a.q.b.a.a()).b(new b() {
            @Override
            public void a(Object result) {
                NotificationResponse response = (NotificationResponse) result;
                // Loading is cleared before the status is checked, so it ends false on every
                // outcome of a successful call.
                NotificationViewModel.this.getLoading().i(Boolean.FALSE);
                // A true status with a null list leaves notifications unchanged and sends no
                // error. Only a false status reaches getErrorMessage.
                if (response.getStatus()) {
                    List notifications = response.getNotifications();
                    if (notifications != null) {
                        NotificationViewModel.this.notifications.i(notifications);
                    }
                    return;
                }
                NotificationViewModel.this.getErrorMessage().i(response.getMessage());
            }
        }, new b() {
            @Override
            public void a(Object result) {
                Throwable error = (Throwable) result;
                NotificationViewModel.this.getLoading().i(Boolean.FALSE);
                NotificationViewModel notificationViewModel = NotificationViewModel.this;
                notificationViewModel.handleError(error);
            }
        }));
    }
}
