/*
 * Screen that hosts an UploadPrescriptionsFragment in R.id.container under the tag
 * UploadPresciptionsFragment, first checking that tag for a fragment already held by the fragment
 * manager.
 */
package com.galtevik.view;

import a0.l.b.h0_2;
import a0.l.b.z_2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.core.common.base.AddressActivityCallback;
import app.core.view.fragment.prescription.UploadPrescriptionsFragment;

import com.galtevik.elezaby.R;

public final class UploadPrescriptionsActivity extends AddressActivityCallback {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_upload_prescriptions);
        z_2 supportFragmentManager = getSupportFragmentManager();
        // The lookup uses the same tag string as both adds below, so the strings must stay
        // identical. When a fragment is found, one transaction built with it is committed through
        // d and a second adds a new fragment; otherwise only the add runs, committed through e.
        Fragment fragment = supportFragmentManager.I("UploadPresciptionsFragment");
        if (fragment != null) {
            a0.l.b.a beginTransaction = new a0.l.b.a(supportFragmentManager);
            beginTransaction.p(fragment);
            beginTransaction.d();
            h0_2 beginTransaction2 = new a0.l.b.a(supportFragmentManager);
            beginTransaction2.g((int) R.id.container, (Fragment) new UploadPrescriptionsFragment(), "UploadPresciptionsFragment");
            beginTransaction2.d();
            return;
        }
        h0_2 beginTransaction3 = new a0.l.b.a(supportFragmentManager);
        beginTransaction3.g((int) R.id.container, (Fragment) new UploadPrescriptionsFragment(), "UploadPresciptionsFragment");
        beginTransaction3.e();
    }
}
