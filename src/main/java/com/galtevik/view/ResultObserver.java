/*
 * Handles the address view model's messages for AddNewAddressActivity. Index 0 means success: it
 * shows the message, returns addressParams to the caller and finishes. Index 1 shows the error and
 * leaves the form open.
 */
package com.galtevik.view;

import android.content.Intent;

import androidx.lifecycle.Observer;

import c0.a.a.a;

import e.h.c.k;

import java.util.HashMap;

public final class ResultObserver<T> implements Observer {
   public final int index;
   public final Object owner;

   public ResultObserver(int index, Object owner) {
      this.index = index;
      this.owner = owner;
   }

   @Override
   public final void onChanged(Object value) {
      String message;
      switch(this.index) {
      case 0:
         message = (String) value;
         a.i((AddNewAddressActivity) this.owner, message, 0, true).show();
         Intent intent = new Intent();
         HashMap<String, Object> params = ((AddNewAddressActivity) this.owner).addressParams;
         // "id" copies "address_id"; for a new address that key is absent, so String.valueOf
         // yields the text "null".
         params.put("id", String.valueOf(params.get("address_id")));
         // The params, passed through k's g, go into the "address" extra, and -1 is
         // Activity.RESULT_OK.
         intent.putExtra("address", new k().g(((AddNewAddressActivity) this.owner).addressParams));
         ((AddNewAddressActivity) this.owner).setResult(-1, intent);
         ((AddNewAddressActivity) this.owner).finish();
         break;
      case 1:
         message = (String) value;
         a.d((AddNewAddressActivity) this.owner, message, 0, true).show();
         break;
      default:
         throw null;
      }

   }
}
