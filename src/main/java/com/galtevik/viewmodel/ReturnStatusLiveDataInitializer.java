package com.galtevik.viewmodel;

import a0.o.r;

import f0.p.a.a;
import f0.p.b.j;

/**
 * Singleton behind OrderViewModel.returnStatus. a() returns a new r on every call.
 */
public final class ReturnStatusLiveDataInitializer extends j implements a<r<Boolean>> {
    public static final ReturnStatusLiveDataInitializer INSTANCE = new ReturnStatusLiveDataInitializer();

    public ReturnStatusLiveDataInitializer() {
        super(0);
    }

    @Override
    public Object a() {
        return new r();
    }
}
