/*
 * Displays the activity_company layout; all other behaviour comes from AddressActivityCallback.
 */
package com.galtevik.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galtevik.elezaby.R;

import app.shop.common.base.AddressActivityCallback;

public final class CompanyActivity extends AddressActivityCallback {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
    }
}
