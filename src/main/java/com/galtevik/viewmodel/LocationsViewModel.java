/*
 * Loads cities and branches. loadCities fetches all locations from storeApi with a hand-written
 * observer that resets loading, logs the count or the error, and passes the list to getCities().
 * loadBranches sends the id of the location held in selectedLocation as area_id and hands the call
 * and the branches container to the inherited request. The location must therefore be chosen
 * before branches are asked for.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import app.core.base.util.SingleLiveEvent;
import app.core.base.viewmodel.BaseViewModel;

import com.galtevik.common.model.City;
import com.galtevik.common.model.Location;
import com.galtevik.network.apis.StoreApi;

import d0.a.o;

import f0.d;
import f0.p.b.i;

import java.util.HashMap;
import java.util.List;

public final class LocationsViewModel extends BaseViewModel {
    public final StoreApi storeApi;
    public final SingleLiveEvent<Location> selectedLocation = new SingleLiveEvent<>();
    public final SingleLiveEvent<Location> locationChoice = new SingleLiveEvent<>();
    public final SingleLiveEvent<Location> locationResult = new SingleLiveEvent<>();
    public final d branches = d0.a.q.a.a.I(BranchesLiveDataInitializer.INSTANCE);
    public final d cities = d0.a.q.a.a.I(CitiesLiveDataInitializer.INSTANCE);

    public LocationsViewModel(StoreApi storeApi) {
        this.storeApi = storeApi;
    }

    public final SingleLiveEvent<List<City>> getCities() {
        return (SingleLiveEvent) this.cities.getValue();
    }

    /**
     * The query map has exactly one key, area_id. A location with id 5 sends {area_id=5}.
     */
    public final void loadBranches() {
        HashMap hashMap = new HashMap();
        Location location = this.selectedLocation.d();
        i.e(location != null ? location.getId() : null);
        hashMap.put("area_id", location.getId());
        // The cast to r is needed because the branches field is declared as d.
        request(this.storeApi.getBrunchesByRegion(hashMap), (r) this.branches.getValue());
    }

    public final void loadCities() {
        // Loading is switched on here, and both callbacks below switch it off before doing
        // anything else, so the flag ends false whether the call succeeds or fails.
        getLoading().i(Boolean.TRUE);
        d0.a.r.a compositeDisposable = this.disposables;
        o<List<City>> single = this.storeApi.getAllLocation().a(d0.a.w.a.c).e(d0.a.w.a.b);
        d0.a.v.a observer = new d0.a.v.a() {
            @Override
            public void a(Object result) {
                List list = (List) result;
                LocationsViewModel.this.getLoading().j(Boolean.FALSE);
                // Two spaces sit before the count, so a 12-city response logs "location_data  12".
                String text = "location_data  " + list.size();
                Object[] args = new Object[0];
                o0.a.a.d.g(text, args);
                LocationsViewModel.this.getCities().j(list);
            }

            @Override
            public void b(Throwable error) {
                LocationsViewModel.this.getLoading().j(Boolean.FALSE);
                // The message and the cause are joined with a space, and either one prints as null
                // when absent.
                String text = "location_data_error  " + error.getMessage() + " " + error.getCause();
                Object[] args = new Object[0];
                o0.a.a.d.g(text, args);
                LocationsViewModel.this.handleError(error);
            }
        };
        // The same observer object is handed first to single.c and then to compositeDisposable.c,
        // so the object that receives the result is also the one held in disposables.
        single.c(observer);
        compositeDisposable.c(observer);
    }
}
