/*
 * Error handler for the Rx chain in processAttachedImage: it casts the received object to
 * Throwable and passes it to a.d.b.
 */
package com.galtevik.view.ui.presciption;

import d0.a.t.b;

import o0.a.a;

public final class ErrorLogger<T> implements b {
  public static final ErrorLogger instance = new ErrorLogger<>();

  @Override
  public final void a(Object it) {
    a.d.b((Throwable) it);
  }
}
