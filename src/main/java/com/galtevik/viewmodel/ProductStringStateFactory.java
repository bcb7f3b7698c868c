/*
 * A Kotlin Function0 singleton: invoke() takes no arguments and returns a new MutableLiveData on
 * each call. Every holder it builds therefore starts with no value, and no holder is shared.
 */
package com.galtevik.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.galtevik.network.IViewState;
import com.galtevik.network.ResponseWrapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a new empty MutableLiveData for the string response view state. This backs stringState.
 */
public final class ProductStringStateFactory extends Lambda<MutableLiveData<IViewState<ResponseWrapper<String>>>> implements Function0<MutableLiveData<IViewState<ResponseWrapper<String>>>> {
  public static final ProductStringStateFactory instance = new ProductStringStateFactory();

  public ProductStringStateFactory() {
    // Passes an arity of 0, which matches Function0 taking no parameters.
    super(0);
  }

  @Override
  public MutableLiveData<IViewState<ResponseWrapper<String>>> invoke() {
    return new MutableLiveData<>();
  }
}
