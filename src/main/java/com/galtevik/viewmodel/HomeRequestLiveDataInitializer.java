/*
 * HomeViewModel passes INSTANCE to d0.a.q.a.a.I for its homeRequests field. a() returns a new
 * SingleLiveEvent typed for the view state of one HomeRequest, not a list.
 */
package com.galtevik.viewmodel;

import app.core.base.util.SingleLiveEvent;

import com.galtevik.network.IViewState;
import com.galtevik.network.request.HomeRequest;

import f0.p.a.a;
import f0.p.b.j;

public final class HomeRequestLiveDataInitializer extends j implements a<SingleLiveEvent<IViewState<HomeRequest>>> {
    public static final HomeRequestLiveDataInitializer INSTANCE = new HomeRequestLiveDataInitializer();

    public HomeRequestLiveDataInitializer() {
        super(0);
    }

    @Override
    public SingleLiveEvent<IViewState<HomeRequest>> a() {
        return new SingleLiveEvent();
    }
}
