/*
 * Shared error callback for decrementCount's write that passes the Throwable to a.d.b.
 */
package com.galtevik.viewmodel;

import d0.b.z_2;

import o0.a.a;

public final class DecrementErrorCallback implements z_2.b.a {
  public static final DecrementErrorCallback instance = new DecrementErrorCallback();

  @Override
  public final void b(Throwable th) {
    a.d.b(th);
  }
}
