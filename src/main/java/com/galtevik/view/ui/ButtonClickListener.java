/*
 * Click handler shared by ImageCropActivity's three buttons, which picks its action from the type
 * given at construction. Type 0 saves the cropped bitmap to a new file and returns its URI as the
 * activity result, 1 calls e(90) on the crop view, and 2 acts as a back press. Any other type
 * throws a NullPointerException when clicked.
 */
package com.galtevik.view.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import c0.a.a.a;

import com.galtevik.elezaby.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import f0.p.b.i;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import o0.a.a.d;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * The ImageCropActivity whose views and result this listener uses; each supported type casts
     * it to that class.
     */
    public final Object target;
    public final int type;

    public ButtonClickListener(int type, Object obj) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int action = this.type;
        if (action == 0) {
            ImageCropActivity imageCropActivity = (ImageCropActivity) this.target;
            CropImageView cropImageView = (CropImageView) imageCropActivity._$_findCachedViewById(R.id.cropImageView);
            i.f(cropImageView, "cropImageView");
            Bitmap croppedImage = cropImageView.getCroppedImage();
            i.f(croppedImage, "cropImageView.croppedImage");
            // file stays null if any exception is thrown while the name or the file is being
            // created, and the check below reports that case.
            File file = null;
            try {
                String format = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                i.f(format, "SimpleDateFormat(\"yyyyMMdd_HHmmss\").format(Date())");
                File externalFilesDir = imageCropActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                i.e(externalFilesDir);
                // Creates a file such as JPEG_<yyyyMMdd_HHmmss>_<suffix>.jpg in the app's external
                // Pictures directory; createTempFile adds a unique suffix, so two saves within the
                // same second still get distinct names.
                file = File.createTempFile("JPEG_" + format + '_', ".jpg", externalFilesDir);
            } catch (Exception unused) {
            }
            if (file == null) {
                a.c(imageCropActivity, imageCropActivity.getResources().getString(R.string.error_occured), 1).show();
                Object[] objArr = new Object[0];
                d.g("Error creating media file, check storage permissions: ", objArr);
                return;
            }
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                croppedImage.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();
                Object[] objArr2 = new Object[0];
                d.g("done file path " + file.toURI(), objArr2);
                // The caller receives the file URI string under the extra "uri" with result code
                // -1 (RESULT_OK), and the activity finishes; the error branches show error_occured
                // and leave the activity open.
                Intent intent = new Intent();
                intent.putExtra("uri", file.toURI().toString());
                imageCropActivity.setResult(-1, intent);
                imageCropActivity.finish();
            } catch (FileNotFoundException e) {
                String message = e.getMessage();
                Object[] objArr3 = new Object[0];
                d.g("File not found: " + message + " ", objArr3);
                a.c(imageCropActivity, imageCropActivity.getResources().getString(R.string.error_occured), 1).show();
            } catch (IOException e2) {
                String message2 = e2.getMessage();
                Object[] objArr4 = new Object[0];
                d.g("Error accessing file: " + message2, objArr4);
                a.c(imageCropActivity, imageCropActivity.getResources().getString(R.string.error_occured), 1).show();
            }
        } else if (action == 1) {
            ((CropImageView) ((ImageCropActivity) this.target)._$_findCachedViewById(R.id.cropImageView)).e(90);
        } else if (action == 2) {
            ((ImageCropActivity) this.target).onBackPressed();
        } else {
            throw null;
        }
    }
}
