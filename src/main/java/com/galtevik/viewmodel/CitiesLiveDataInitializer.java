/*
 * Factory for LocationsViewModel.cities: INSTANCE goes to d0.a.q.a.a.I, and a() returns a new
 * SingleLiveEvent for the city list. getCities() exposes that event, and loadCities passes the
 * fetched list to it.
 */
package com.galtevik.viewmodel;

import app.core.base.util.SingleLiveEvent;

import com.galtevik.common.model.City;

import f0.p.a.a;
import f0.p.b.j;

import java.util.List;

public final class CitiesLiveDataInitializer extends j implements a<SingleLiveEvent<List<? extends City>>> {
    public static final CitiesLiveDataInitializer INSTANCE = new CitiesLiveDataInitializer();

    public CitiesLiveDataInitializer() {
        super(0);
    }

    @Override
    public SingleLiveEvent<List<? extends City>> a() {
        return new SingleLiveEvent<>();
    }
}
