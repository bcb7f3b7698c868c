/*
 * Factory for HomeViewModel.sliders: INSTANCE is passed to d0.a.q.a.a.I, and a() returns a new r
 * whose value type is IViewState around a ResponseWrapper holding a list of Slider.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import com.galtevik.common.model.Slider;
import com.galtevik.network.IViewState;
import com.galtevik.network.ResponseWrapper;

import f0.p.a.a;
import f0.p.b.j;

import java.util.List;

public final class SlidersLiveDataInitializer extends j implements a<r<IViewState<ResponseWrapper<List<? extends Slider>>>>> {
    public static final SlidersLiveDataInitializer INSTANCE = new SlidersLiveDataInitializer();

    public SlidersLiveDataInitializer() {
        super(0);
    }

    @Override
    public r<IViewState<ResponseWrapper<List<? extends Slider>>>> a() {
        return new r();
    }
}
