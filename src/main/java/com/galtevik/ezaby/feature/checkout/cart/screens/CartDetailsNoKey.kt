/*
 * A key function that yields null for every item, whatever is passed.
 */
package com.galtevik.ezaby.feature.checkout.cart.screens

private val CartDetailsNoKey: (Any?) -> Any? = { null }
