/*
 * Shows a status screen whose message text comes from the "message" intent extra; without that
 * extra the layout's own text is left unchanged.
 */
package com.galtevik.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galtevik.elezaby.R;

public final class AppStatusActivity extends a0.b.b.i {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_status);
        String str = getIntent().getStringExtra("message");
        if (str != null) {
            TextView message = this.findViewById(R.id.message);
            f0.p.b.i.f(message, "message");
            message.setText(getIntent().getStringExtra("message"));
        }
    }
}
