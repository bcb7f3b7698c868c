/*
 * Sets the activity_search layout as its content when created and adds no behavior of its own
 * beyond the base class.
 */
package com.galtevik.view;

import android.os.Bundle;

import com.galtevik.elezaby.R;

import core.app.ui.base.AddressActivityCallback;

public final class SearchActivity extends AddressActivityCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search);
    }
}
