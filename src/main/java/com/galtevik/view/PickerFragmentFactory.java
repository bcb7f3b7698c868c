/*
 * Supplies the value for the Lazy in AddNewAddressActivity.pickerFragment; each invoke builds a
 * new LocationPickerFragment, and the activity passes in the shared INSTANCE.
 */
package com.galtevik.view;

import core.app.ui.common.picker.LocationPickerFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PickerFragmentFactory extends Lambda implements Function0<LocationPickerFragment> {
   public static final PickerFragmentFactory INSTANCE = new PickerFragmentFactory();

   public PickerFragmentFactory() {
      super(0);
   }

   @Override
   public LocationPickerFragment invoke() {
      return new LocationPickerFragment();
   }
}
