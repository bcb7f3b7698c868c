/*
 * Provides one shared activity-result callback with an empty handler, for launchers that start an
 * activity without reacting to what it returns.
 */
package com.galtevik.view.ui.more;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

// Ignores the login screen's result.
public final class EmptyResultCallback<O> implements ActivityResultCallback<ActivityResult> {
    public static final EmptyResultCallback INSTANCE = new EmptyResultCallback<>();

    @Override
    public void onActivityResult(ActivityResult result) {
    }
}
