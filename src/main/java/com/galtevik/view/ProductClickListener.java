/*
 * Serves both clickable views of ProductActivity with one class, branching on the index given at
 * construction: 0 opens the scanner, 1 opens CartActivity with a slide-up animation.
 */
package com.galtevik.view;

import android.content.Intent;
import android.view.View;

import com.galtevik.elezaby.R;

public final class ProductClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Cast to ProductActivity on every click, so any other host fails with ClassCastException.
     */
    public final Object host;

    @Override
    public final void onClick(View it) {
        switch(this.index) {
            case 0:
                ((ProductActivity)this.host).openScanner();
                break;
            case 1:
                ((ProductActivity)this.host).startActivity(new Intent((ProductActivity)this.host, CartActivity.class));
                ((ProductActivity)this.host).overridePendingTransition(R.anim.slide_up_info, R.anim.no_change);
                break;
            default:
                // Any index other than 0 or 1 throws NullPointerException when clicked.
                throw null;
        }

    }

    public ProductClickListener(int index, Object host) {
        this.index = index;
        this.host = host;
    }
}
