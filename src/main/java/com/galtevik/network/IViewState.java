/*
 * Exposes a result's data, two error strings and its current CommonStates.
 */
package com.galtevik.network;

public interface IViewState<T> {
    T fetchData();

    String fetchError();

    String fetchErrorList();

    CommonStates whichState();
}
