/*
 * Receives StartActivityForResult results for ConfirmPrescriptionActivity. Index 1 handles the
 * cropper: on RESULT_OK with a uri extra it finds the attach whose id equals the view model's
 * selectedAttachId, swaps in the new file, and sets the list again so observers redraw. Index 0
 * reloads addresses on RESULT_OK. Any other index throws.
 */
package com.galtevik.view.ui.presciption;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.galtevik.common.model.Attach;

import java.util.ArrayList;
import java.util.Objects;

public final class CropResultCallback<O> implements ActivityResultCallback {
  public final int index;
  public final Object owner;

  @Override
  public final void onActivityResult(Object new_uri) {
    switch(index) {
      case 1:{
        ActivityResult result = (ActivityResult) new_uri;
        // -1 is Activity.RESULT_OK; a cancelled crop leaves the attach unchanged.
        if(result.getResultCode() == -1) {
          Intent intent = result.getData();
          if (intent != null) {
            String new_uri_string;
            new_uri_string = intent.getStringExtra("uri");
            if (new_uri_string != null) {
              Uri new_uri_path = Uri.parse(new_uri_string);
              ArrayList<Attach> attaches = ConfirmPrescriptionActivity.getViewModel((ConfirmPrescriptionActivity) owner).attachments.getValue();
              if (attaches != null) {
                Attach attach_to_update = null;
                for (Attach attach : attaches) {
                  // Find the exact item to edit.
                  if (Objects.equals(attach.getId(), ConfirmPrescriptionActivity.getViewModel((ConfirmPrescriptionActivity) owner).selectedAttachId)) {
                    // Only the first match is updated; Objects.equals also matches when both ids
                    // are null.
                    attach_to_update = attach;
                    break;
                  }
                }
                if (attach_to_update != null) {
                  attach_to_update.setFile(a0.h.b.f.W(new_uri_path));
                }
              }
              // The same list is set again even when no item matched; result callbacks run on the
              // main thread, so setValue is allowed.
              ConfirmPrescriptionActivity.getViewModel((ConfirmPrescriptionActivity) owner).attachments
                  .setValue(ConfirmPrescriptionActivity.getViewModel((ConfirmPrescriptionActivity) owner).attachments.getValue());
            }
          }
        }
        return;
      }
      case 0:{
        ActivityResult it = (ActivityResult) new_uri;
        if(it.getResultCode() == -1) {
          ConfirmPrescriptionActivity.getViewModel((ConfirmPrescriptionActivity) owner).loadAddresses();
        }
        return;
      }
    }
    // An index other than 0 or 1 throws NullPointerException.
    throw null;
  }

  public CropResultCallback(int index, Object owner) {
    this.index = index;
    this.owner = owner;
  }
}
