/*
 * Relays loading flags to the owning AddNewAddressActivity's showLoading; index 0 is used for the
 * address view model and index 1 for the locations view model.
 */
package com.galtevik.view;

import androidx.lifecycle.Observer;

import core.app.base.arch.AddressActivityCallback;

public final class LoadingObserver<T> implements Observer {
   public final int index;
   public final Object owner;

   public LoadingObserver(int index, Object owner) {
      this.index = index;
      this.owner = owner;
   }

   @Override
   public final void onChanged(Object value) {
      // Both cases act the same, and any other index throws.
      switch(this.index) {
      case 0: {
         Boolean loading = (Boolean) value;
         AddressActivityCallback activity = (AddNewAddressActivity) this.owner;
         activity.showLoading(loading);
         break;
      }
      case 1: {
         Boolean loading = (Boolean) value;
         AddressActivityCallback activity = (AddNewAddressActivity) this.owner;
         activity.showLoading(loading);
         break;
      }
      default:
         throw null;
      }

   }
}
