/*
 * Supplies the container behind LocationsViewModel.branches: that view model passes INSTANCE to
 * d0.a.q.a.a.I, and a() builds a new, empty r for the branch list view state on each call.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import com.galtevik.network.IViewState;
import com.galtevik.network.ResponseWrapper;
import com.galtevik.network.request.BranchResponse;

import f0.p.a.a;
import f0.p.b.j;

import java.util.List;

public final class BranchesLiveDataInitializer extends j implements a<r<IViewState<ResponseWrapper<List<? extends BranchResponse>>>>> {
    public static final BranchesLiveDataInitializer INSTANCE = new BranchesLiveDataInitializer();

    public BranchesLiveDataInitializer() {
        super(0);
    }

    @Override
    public r<IViewState<ResponseWrapper<List<? extends BranchResponse>>>> a() {
        return new r();
    }
}
