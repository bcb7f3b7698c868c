/*
 * Hands the result of a TakePicture launch back to ConfirmPrescriptionActivity as a new attach.
 * The index fixed at registration selects the attach type: 3 gives 1, 2 gives 2, 1 gives 4 and 0
 * gives 3. The photo is read from the owner's currentPhotoPath, which requestPictureCapture sets
 * just before it launches the camera, so that call must come first.
 */
package com.galtevik.view.ui.presciption;

import androidx.activity.result.ActivityResultCallback;

import java.io.File;

/**
 * The owner is stored as Object and cast to ConfirmPrescriptionActivity in every branch, so any
 * other owner fails with ClassCastException.
 */
public final class CameraResultCallback<O> implements ActivityResultCallback {
  public final int index;
  public final Object owner;

  @Override
  public final void onActivityResult(Object taken) {
    File photo_file;
    switch(index) {
      case 3:{
        // The TakePicture contract yields true only when the camera saved an image to the given
        // Uri; false ends the branch without adding anything.
        if((Boolean) taken) {
          if(((ConfirmPrescriptionActivity) owner).currentPhotoPath != null) {
            photo_file = new File(((ConfirmPrescriptionActivity) owner).getCurrentPhotoPath());
            // A file that is missing on disk is skipped, so the attachment list only grows for a
            // photo that was actually written.
            if(photo_file.exists()) {
              ((ConfirmPrescriptionActivity) owner).processAttachedImage(photo_file, 1);
            }
          }
        }
        return;
      }
      case 2:{
        if((Boolean) taken) {
          if(((ConfirmPrescriptionActivity) owner).currentPhotoPath != null) {
            photo_file = new File(((ConfirmPrescriptionActivity) owner).getCurrentPhotoPath());
            if(photo_file.exists()) {
              ((ConfirmPrescriptionActivity) owner).processAttachedImage(photo_file, 2);
            }
          }
        }
        return;
      }
      case 1:{
        if((Boolean) taken) {
          if(((ConfirmPrescriptionActivity) owner).currentPhotoPath != null) {
            photo_file = new File(((ConfirmPrescriptionActivity) owner).getCurrentPhotoPath());
            if(photo_file.exists()) {
              ((ConfirmPrescriptionActivity) owner).processAttachedImage(photo_file, 4);
            }
          }
        }
        return;
      }
      case 0:{
        if((Boolean) taken) {
          if(((ConfirmPrescriptionActivity) owner).currentPhotoPath != null) {
            photo_file = new File(((ConfirmPrescriptionActivity) owner).getCurrentPhotoPath());
            if(photo_file.exists()) {
              ((ConfirmPrescriptionActivity) owner).processAttachedImage(photo_file, 3);
            }
          }
        }
        return;
      }
    }
    // Reached only for an index outside 0–3, where throw null raises a NullPointerException.
    throw null;
  }

  public CameraResultCallback(int index, Object owner) {
    this.index = index;
    this.owner = owner;
  }
}
