/*
 * Keeps the UserApi it is constructed with; this class sends no requests itself.
 */
package com.galtevik.viewmodel;

import app.core.base.viewmodel.BaseViewModel;

import com.galtevik.network.apis.UserApi;

public final class ConsultationViewModel extends BaseViewModel {
    public final UserApi userApi;

    public ConsultationViewModel(UserApi userApi2) {
        this.userApi = userApi2;
    }
}
