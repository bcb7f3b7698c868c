/*
 * Glide app module whose only change to the builder is setting its log level to a fixed value;
 * every other Glide option keeps its default.
 */
package com.galtevik.common.util;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public final class MyGlideModeule extends AppGlideModule {
    @Override // com.bumptech.glide.module.AppGlideModule
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setLogLevel(6);
    }
}
