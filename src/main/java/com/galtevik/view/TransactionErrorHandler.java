/*
 * Error callback for the language transaction. It passes the Throwable to o0.a.a.d.b and closes
 * the realm it was given, as the success path does.
 */
package com.galtevik.view;

import d0.b.z_2;

import o0.a.a;

public final class TransactionErrorHandler implements z_2.b.a {

    @Override
    public final void b(Throwable it) {
        a.d.b(it);
        this.realm.close();
    }

    public TransactionErrorHandler(z_2 realm) {
        this.realm = realm;
    }

    public final z_2 realm;
}
