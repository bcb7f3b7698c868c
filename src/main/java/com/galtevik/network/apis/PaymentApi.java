/*
 * Empty interface that declares no request methods.
 */
package com.galtevik.network.apis;

public interface PaymentApi {
}
