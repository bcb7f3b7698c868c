/*
 * Empty marker type returned by IViewState.whichState(); CommonStatus is one implementer.
 */
package com.galtevik.network;

public interface CommonStates {
}
