/*
 * Crop screen that reads a URI string from the "uri" extra, loads that image into the
 * CropImageView asynchronously, and binds the done, rotate and back buttons to ButtonClickListener
 * types 0, 1 and 2. Saving the crop and setting the result both happen in ButtonClickListener,
 * which reaches the crop view through _$_findCachedViewById here.
 */
package com.galtevik.view.ui;

import a0.b.b.i;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.galtevik.elezaby.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.HashMap;

public final class ImageCropActivity extends i {
    /**
     * Lazily created map from view id to view, shared by onCreate and ButtonClickListener through
     * _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;

    /**
     * Returns the view for an id, calling findViewById only on the first request for it; a null
     * result is stored but searched again on the next call, because get returns null for it.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_image_crop);
        Intent intent = getIntent();
        f0.p.b.i.f(intent, "intent");
        Bundle extras = intent.getExtras();
        Uri parse = Uri.parse(extras != null ? extras.getString("uri") : null);
        ((CropImageView) _$_findCachedViewById(R.id.cropImageView)).setImageUriAsync(parse);
        ((FloatingActionButton) _$_findCachedViewById(R.id.done_btn)).setOnClickListener(new ButtonClickListener(0, this));
        ((ImageView) _$_findCachedViewById(R.id.rotate)).setOnClickListener(new ButtonClickListener(1, this));
        ((ImageView) _$_findCachedViewById(R.id.back)).setOnClickListener(new ButtonClickListener(2, this));
    }
}
