/*
 * Factory for HomeViewModel.sections: INSTANCE is passed to d0.a.q.a.a.I, and a() returns a new r
 * whose value type is IViewState around a ResponseWrapper holding a list of Section.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import com.galtevik.common.model.Section;
import com.galtevik.network.IViewState;
import com.galtevik.network.ResponseWrapper;

import f0.p.a.a;
import f0.p.b.j;

import java.util.List;

public final class SectionsLiveDataInitializer extends j implements a<r<IViewState<ResponseWrapper<List<? extends Section>>>>> {
    public static final SectionsLiveDataInitializer INSTANCE = new SectionsLiveDataInitializer();

    public SectionsLiveDataInitializer() {
        super(0);
    }

    @Override
    public r<IViewState<ResponseWrapper<List<? extends Section>>>> a() {
        return new r();
    }
}
