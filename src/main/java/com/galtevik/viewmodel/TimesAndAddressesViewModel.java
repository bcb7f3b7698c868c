/*
 * Loads delivery time slots for a chosen date and the user's saved addresses, and posts the
 * results to observable holders that a screen can watch. setDate stores the date that
 * loadDeliveryTimes later sends. Each load raises the loading flag, subscribes an observer to the
 * API call, and lowers the flag when a response or error arrives. A response with a false status
 * sends its message to the error holder, while thrown errors go to handleError. Addresses are
 * checked against the area configuration, and the first one that passes becomes the selected
 * address.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import com.galtevik.common.base.BaseViewModel;
import com.galtevik.common.livedata.BaseLiveData;
import com.galtevik.common.model.Address;
import com.galtevik.common.model.DeliveryTime;
import com.galtevik.network.apis.StoreApi;
import com.galtevik.network.apis.UserApi;
import com.galtevik.network.request.AddressRequest;
import com.galtevik.network.request.DeliveryTimeRequest;

import d0.a.o;

import f0.d;
import f0.p.b.i;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TimesAndAddressesViewModel extends BaseViewModel {

    public final StoreApi storeApi;
    public final UserApi userApi;

    /**
     * Read when loadDeliveryTimes builds its request, so setDate has to run first for a chosen
     * date to be sent.
     */
    public String date;

    /**
     * Reads slot times in 24-hour form, such as "14:30:00".
     */
    public final DateFormat timeParser;

    /**
     * Writes times in 12-hour form with an AM/PM marker, so "14:30:00" becomes "02:30:00 PM";
     * Locale.US fixes the marker text.
     */
    public final DateFormat displayTimeFormat;
    public final r<List<DeliveryTime>> deliveryTimes;
    public final r<List<Address>> addresses;

    /**
     * Taken from a successful delivery-times response and left unchanged when the status is false
     * or the request fails.
     */
    public String storeId;

    public DeliveryTime selectedDeliveryTime;
    public final d selectedAddressLazy;

    public TimesAndAddressesViewModel(StoreApi storeApi, UserApi userApi) {
        i.g(storeApi, "storeApi");
        i.g(userApi, "userApi");
        this.storeApi = storeApi;
        this.userApi = userApi;
        this.date = "";
        this.timeParser = new SimpleDateFormat("HH:mm:ss", Locale.US);
        this.displayTimeFormat = new SimpleDateFormat("hh:mm:ss aa", Locale.US);
        this.deliveryTimes = new r<>();
        this.addresses = new r<>();
        // The holder comes from the shared factory and stays empty until loadAddresses finds a
        // selectable address.
        this.selectedAddressLazy = d0.a.q.a.a.I(SelectedAddressFactory.instance);
    }

    public final BaseLiveData<Address> getSelectedAddress() {
        return (BaseLiveData) this.selectedAddressLazy.getValue();
    }

    public final void loadDeliveryTimes() {
        getLoading().i(Boolean.TRUE);
        Map<String, String> map = new HashMap();
        // The date is the only request parameter.
        map.put("date", this.date);
        d0.a.r.a disposables = this.disposables;
        o<DeliveryTimeRequest> deliveryTimesSource = this.storeApi.getDeliveryTimes(map).a(d0.a.w.a.c).e(d0.a.w.a.b);
        d0.a.v.a observer = new d0.a.v.a() {
            @Override
            public void a(Object response) {
                DeliveryTimeRequest deliveryTimeRequest = (DeliveryTimeRequest) response;

                i.g(deliveryTimeRequest, "t");
                Object[] args = {Integer.valueOf(deliveryTimeRequest.getDeliveryTime().size())};
                o0.a.a.b logTree = o0.a.a.d;
                logTree.g("data %s", args);
                logTree.g(deliveryTimeRequest.getMessage());
                // Loading is cleared before the status check, so both the success path and the
                // failure-message path end it.
                getLoading().j(Boolean.FALSE);
                if (deliveryTimeRequest.getStatus()) {
                    try {
                        for (DeliveryTime deliveryTime : deliveryTimeRequest.getDeliveryTime()) {
                            // For example, from "09:00:00" and to "11:30:00" give "09:00:00 AM -
                            // 11:30:00 AM".
                            deliveryTime.setFromToTime(displayTimeFormat.format(timeParser.parse(deliveryTime.getFrom())) + " - " + displayTimeFormat.format(timeParser.parse(deliveryTime.getTo())));
                        }
                    } catch (ParseException e) {
                        // A time that cannot be parsed is reported like a failed request, and
                        // nothing is posted.
                        handleError(e);
                        return;
                    }
                    // The list is posted only after every slot has its display range.
                    deliveryTimes.j(deliveryTimeRequest.getDeliveryTime());
                    storeId = deliveryTimeRequest.getStoreID();
                    return;
                }
                // With a false status, the slot list and storeId keep their previous values.
                getErrorMessage().j(deliveryTimeRequest.getMessage());
            }

            @Override
            public void b(Throwable throwable) {
                i.g(throwable, "e");
                getLoading().j(Boolean.FALSE);
                // Covers request failures, as opposed to a response whose status is false.
                handleError(throwable);
            }

            // Rethrows a checked exception unchanged, without wrapping it
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

        };
        deliveryTimesSource.c(observer);
        disposables.c(observer);
    }

    public final void loadAddresses() {
        Object[] args = new Object[0];
        o0.a.a.d.g("getUserAddress", args);
        getLoading().i(Boolean.TRUE);
        d0.a.r.a disposables = this.disposables;
        o<AddressRequest> addressSource = this.userApi.getAddress().a(d0.a.w.a.c).e(d0.a.w.a.b);
        d0.a.v.a observer = new d0.a.v.a() {
            @Override
            public void a(Object response) {
                AddressRequest addressRequest = (AddressRequest) response;

                i.g(addressRequest, "t");
                getLoading().j(Boolean.FALSE);
                // The address list may be null; both passes skip it in that case.
                if (addressRequest.getStatus()) {
                    Iterable<Address> allAddresses = addressRequest.getAddress();
                    if (allAddresses != null) {
                        for (Address address : allAddresses) {
                            // An address is selectable only if its area id appears in the
                            // configured area ids.
                            address.setCanBeSelected(getAreaConfig().getAreaIds().contains(address.getAreaId()));
                        }
                    }
                    // Collects the selectable addresses in response order and posts the first as
                    // the selected address. For example, with areas 3, 7, 5 and configured ids {5,
                    // 7}, the second address is selected; with none selectable, the selected
                    // address keeps its previous value.
                    Iterable<Address> checkedAddresses = addressRequest.getAddress();
                    if (checkedAddresses != null) {
                        ArrayList<Address> selectableAddresses = new ArrayList<>();
                        for (Address next : checkedAddresses) {
                            if (next.getCanBeSelected()) {
                                selectableAddresses.add(next);
                            }
                        }
                        if (!selectableAddresses.isEmpty()) {
                            getSelectedAddress().j(selectableAddresses.get(0));
                        }
                    }
                    // The full list is posted, non-selectable addresses included, so the screen
                    // can show them as unavailable.
                    addresses.j(addressRequest.getAddress());
                    return;
                }
                getErrorMessage().j(addressRequest.getMessage());
            }

            @Override
            public void b(Throwable throwable) {
                i.g(throwable, "e");
                getLoading().j(Boolean.FALSE);
                handleError(throwable);
            }

        };
        addressSource.c(observer);
        disposables.c(observer);
    }

    public final void setDate(String date) {
        i.g(date, "<set-?>");
        this.date = date;
    }

}
