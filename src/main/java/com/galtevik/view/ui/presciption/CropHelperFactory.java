/*
 * Zero-argument factory that returns a new ImageCropHelper on each invoke; the activity uses the
 * shared instance to start its imageCropHelper Lazy.
 */
package com.galtevik.view.ui.presciption;

import app.core.ui.dialogs.ImageCropHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CropHelperFactory extends Lambda implements Function0<ImageCropHelper> {
  public static final CropHelperFactory instance = new CropHelperFactory();

  @Override
  public ImageCropHelper invoke() {
      return new ImageCropHelper();
  }

  public CropHelperFactory() {
    // Arity 0 matches Function0.
    super(0);
  }
}
