/*
 * Fetches the user's saved addresses through UserApi and exposes them in the addresses field, with
 * loading and error state coming from BaseViewModel.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import app.core.base.viewmodel.BaseViewModel;

import com.galtevik.common.model.Address;
import com.galtevik.network.apis.UserApi;
import com.galtevik.network.request.AddressRequest;

import d0.a.o;

import java.util.List;

public final class AddressViewModel extends BaseViewModel {
    public final UserApi userApi;
    /**
     * Receives the address list only when a response reports a true status.
     */
    public final r<List<Address>> addresses = new r<>();

    public AddressViewModel(UserApi userApi) {
        this.userApi = userApi;
    }

    public final void loadAddresses() {
        getLoading().i(Boolean.TRUE);
        o<AddressRequest> single = userApi.getAddress().a(d0.a.w.a.c).e(d0.a.w.a.b);
        d0.a.v.a<AddressRequest> observer = new d0.a.v.a<AddressRequest>() {
            @Override
            public void a(AddressRequest request) {
                getLoading().j(Boolean.FALSE);
                // A false status means the server answered but refused, so its message goes to the
                // inherited error message and the list is left as it was.
                if (request.getStatus()) {
                    addresses.j(request.getAddress());
                } else {
                    getErrorMessage().j(request.getMessage());
                }
            }

            @Override
            public void b(Throwable error) {
                getLoading().j(Boolean.FALSE);
                handleError(error);
            }
        };
        single.c(observer);
        // The observer is registered in disposables with the view model's other observers.
        disposables.c(observer);
    }
}
