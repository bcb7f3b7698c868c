/*
 * Three fixed states that a view can report through IViewState.whichState() as a CommonStates.
 */
package com.galtevik.network;

public enum CommonStatus implements CommonStates {
    SUCCESS,
    LOADING,
    ERROR
}
