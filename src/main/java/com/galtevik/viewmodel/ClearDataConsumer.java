/*
 * Runs on each AppValidation in SplashViewModel.checkApp. When the check of getAndroidClearData()
 * against Boolean.TRUE passes, it hands ClearDataTransaction.INSTANCE to z_2.Z().X. The argument
 * must be an AppValidation.
 */
package com.galtevik.viewmodel;

import app.core.util.ClearDataTransaction;

import com.galtevik.common.model.AppValidation;

import d0.a.t.b;
import d0.b.z_2;

public final class ClearDataConsumer<T> implements b {
  public static final ClearDataConsumer instance = new ClearDataConsumer();

  @Override
  public final void a(Object obj) {
    if (f0.p.b.i.c(((AppValidation) obj).getAndroidClearData(), Boolean.TRUE)) {
      z_2.Z().X(ClearDataTransaction.INSTANCE);
    }
  }
}
