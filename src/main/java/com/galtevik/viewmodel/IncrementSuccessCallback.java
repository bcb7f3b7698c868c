/*
 * Shared success callback for incrementCount's write that passes "update success" to a.d.g.
 */
package com.galtevik.viewmodel;

import d0.b.z_2;

import o0.a.a;

public final class IncrementSuccessCallback implements z_2.b.b_2 {
  public static final IncrementSuccessCallback instance = new IncrementSuccessCallback();

  @Override
  public final void a() {
    a.d.g("update success", new Object[0]);
  }
}
