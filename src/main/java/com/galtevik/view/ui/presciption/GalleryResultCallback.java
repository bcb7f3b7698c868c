/*
 * Handles GetContent results for ConfirmPrescriptionActivity by turning the picked Uri into a File
 * through FileUtils.getFile and adding it with processAttachedImage. The index uses the same type
 * mapping as the camera callbacks: 3 gives 1, 2 gives 2, 1 gives 4 and 0 gives 3. A null Uri,
 * which GetContent returns when the user cancels, or a null file adds nothing.
 */
package com.galtevik.view.ui.presciption;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.core.common.utils.FileUtils;

import java.io.File;

public final class GalleryResultCallback<O> implements ActivityResultCallback {
  public final int index;
  public final Object owner;

  @Override
  public final void onActivityResult(Object uri) {
    File prescription_file;
    switch(index) {
      case 3:{
        Uri uri_prescription = (Uri) uri;
        if(uri_prescription != null) {
          // The owner is passed as the Context FileUtils needs to read the picked content.
          prescription_file = FileUtils.getFile(uri_prescription, (ConfirmPrescriptionActivity) owner);
          if(prescription_file != null) {
            ((ConfirmPrescriptionActivity) owner).processAttachedImage(prescription_file, 1);
          }
        }
        return;
      }
      case 2:{
        Uri uri_nation = (Uri) uri;
        if(uri_nation != null) {
          prescription_file = FileUtils.getFile(uri_nation, (ConfirmPrescriptionActivity) owner);
          if(prescription_file != null) {
            ((ConfirmPrescriptionActivity) owner).processAttachedImage(prescription_file, 2);
          }
        }
        return;
      }
      case 1:
        Uri uri_approve = (Uri) uri;
        if(uri_approve != null) {
          prescription_file = FileUtils.getFile(uri_approve, (ConfirmPrescriptionActivity) owner);
          if(prescription_file != null) {
            ((ConfirmPrescriptionActivity) owner).processAttachedImage(prescription_file, 4);
          }
        }
        return;
      case 0:
        Uri uri_company = (Uri) uri;
        if(uri_company != null) {
          prescription_file = FileUtils.getFile(uri_company, (ConfirmPrescriptionActivity) owner);
          if(prescription_file != null) {
            ((ConfirmPrescriptionActivity) owner).processAttachedImage(prescription_file, 3);
          }
        }
        return;
    }
    // An index outside 0–3 ends in NullPointerException.
    throw null;
  }

  public GalleryResultCallback(int index, Object owner) {
    this.index = index;
    this.owner = owner;
  }
}
