/*
 * Extends TimesAndAddressesViewModel with prescription loading, upload progress and user lookup.
 * loadPrescriptions$default sends an offset to orderApi.getPrescription and leaves result handling
 * to a PrescriptionObserver built around this view model. onProgressUpdate, the
 * ProgressRequestBody callback, writes each upload percentage to uploadProgress. getUser reads the
 * inherited realm field.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import app.core.base.util.ProgressRequestBody;
import app.core.callback.PrescriptionObserver;
import app.generated.outline.support.OutlineSupport;

import com.galtevik.common.model.Attach;
import com.galtevik.common.model.Prescription;
import com.galtevik.common.model.User;
import com.galtevik.network.apis.OrderApi;
import com.galtevik.network.apis.StoreApi;
import com.galtevik.network.apis.UserApi;
import com.galtevik.network.request.PrescriptionRequest;

import d0.a.o;
import d0.b.z_2;

import f0.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PrescriptionViewModel extends TimesAndAddressesViewModel implements ProgressRequestBody.UploadCallbacks {
    public final UserApi userApi3;
    public final OrderApi orderApi;
    public final StoreApi storeApi3;
    public final r<List<Prescription>> prescriptions = new r<>();
    public r<ArrayList<Attach>> attachments = new r<>();
    public final r<Integer> uploadProgress = new r<>();
    public int uploadIndex;
    public String title;
    public final d orderState = d0.a.q.a.a.I(OrderStateLiveDataInitializer.INSTANCE);

    /**
     * Static form for callers that leave out offset. loadPrescriptions$default(vm, 20, 1) loads
     * from offset 0, while (vm, 20, 0) loads from 20, because only bit 0 of mask is tested.
     */
    public static void loadPrescriptions$default(PrescriptionViewModel prescriptionViewModel, int offset, int mask) {
        // bit 0 of the mask selects the default offset
        if ((mask & 1) != 0) {
            offset = 0;
        }
        prescriptionViewModel.getLoading().i(Boolean.TRUE);
        HashMap hashMap = new HashMap();
        // The request map has a single key, offset.
        hashMap.put("offset", Integer.valueOf(offset));
        d0.a.r.a compositeDisposable = prescriptionViewModel.disposables;
        o<PrescriptionRequest> single = prescriptionViewModel.orderApi.getPrescription(hashMap).a(d0.a.w.a.c).e(d0.a.w.a.b);
        // The observer receives the view model itself, so the prescription results are applied by
        // PrescriptionObserver rather than here. It is both subscribed through single.c and added
        // to disposables.
        PrescriptionObserver observer = new PrescriptionObserver(prescriptionViewModel);
        single.c(observer);
        compositeDisposable.c(observer);
    }

    public PrescriptionViewModel(UserApi userApi, OrderApi orderApi, StoreApi storeApi) {
        // The superclass receives storeApi and userApi in that order. The same instances are also
        // kept here as userApi3 and storeApi3.
        super(storeApi, userApi);
        this.userApi3 = userApi;
        this.orderApi = orderApi;
        this.storeApi3 = storeApi;
    }

    @Override
    public void onProgressUpdate(int progress) {
        // The value is written to uploadProgress before it is logged, so a progress of 40 shows in
        // uploadProgress and logs "current upload : 40".
        uploadProgress.i(Integer.valueOf(progress));
        Object[] args = {Integer.valueOf(progress)};
        o0.a.a.d.g("current upload : %s", args);
    }

    public final User getUser() {
        z_2 realmInstance = this.realm;
        // The inherited realm is passed twice to OutlineSupport.findFirst together with
        // User.class, and the result is cast to User.
        return (User) OutlineSupport.findFirst(realmInstance, realmInstance, User.class);
    }
}
