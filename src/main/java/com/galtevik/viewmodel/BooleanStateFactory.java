/*
 * Shared stateless supplier whose a() returns a fresh, empty SingleLiveEvent<Boolean> on each
 * call; ProductViewModel passes its instance when setting up booleanEvent.
 */
package com.galtevik.viewmodel;

import app.core.base.livedata.SingleLiveEvent;

import f0.p.a.a;
import f0.p.b.j;

public final class BooleanStateFactory extends j implements a<SingleLiveEvent<Boolean>> {
  public static final BooleanStateFactory instance = new BooleanStateFactory();

  public BooleanStateFactory() {
    super(0);
  }

  @Override
  public SingleLiveEvent<Boolean> a() {
    return new SingleLiveEvent<>();
  }
}
