/*
 * Hosts the address screens. onCreate puts an AddressFragment tagged "AddressFragment" into
 * main_container of the activity_address layout. onAddressSelected, reached through
 * AddressSelectListener, builds an AddressDetailsFragment that carries the chosen Address. Where
 * the details go depends on whether the layout contains a view with id container, so the same code
 * serves a layout with one pane and a layout with two. The action bar home item is routed to
 * onBackPressed.
 */
package com.galtevik.view;

import a0.l.b.h0_2;
import a0.l.b.z_2;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galtevik.common.model.Address;
import com.galtevik.elezaby.R;
import com.galtevik.view.ui.address.AddressFragment;

import app.shop.common.base.AddressActivityCallback;
import app.shop.common.listener.AddressSelectListener;
import app.shop.ui.fragment.address.AddressDetailsFragment;

import org.jetbrains.annotations.NotNull;

public final class AddressActivity extends AddressActivityCallback implements AddressSelectListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        z_2 supportFragmentManager = getSupportFragmentManager();
        // When the lookup under the "AddressFragment" tag returns a fragment, that fragment goes
        // through its own removeTransaction first, and only then is a new AddressFragment given to
        // main_container under the same tag. Apart from that extra step, the two branches differ
        // only in whether d or e ends the transaction.
        Fragment addressFragment = supportFragmentManager.I("AddressFragment");
        if (addressFragment != null) {
            a0.l.b.a removeTransaction = new a0.l.b.a(supportFragmentManager);
            removeTransaction.p(addressFragment);
            removeTransaction.d();
            h0_2 beginTransaction = new a0.l.b.a(supportFragmentManager);
            AddressFragment fragment = new AddressFragment();
            beginTransaction.g(R.id.main_container, fragment, "AddressFragment");
            beginTransaction.d();
        } else {
            h0_2 beginTransaction = new a0.l.b.a(supportFragmentManager);
            AddressFragment fragment = new AddressFragment();
            beginTransaction.g(R.id.main_container, fragment, "AddressFragment");
            beginTransaction.e();
        }
        // The two action bar calls are guarded separately because getSupportActionBar may return
        // null. The true flags belong with the home handling in onOptionsItemSelected.
        a0.b.b.a supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.m(true);
        }
        a0.b.b.a supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.n(true);
        }
    }

    @Override
    public void onAddressSelected(@NotNull Address address) {
        f0.p.b.i.g(address, "address");
        // A non-null R.id.container means the current layout has a second pane, and the details go
        // into that view. Without it, the details go into main_container and the transaction also
        // gets c with the "AddressDetailsFragment" name. In both cases, a previous
        // AddressDetailsFragment found under the tag is handled in its own transaction first.
        View container = findViewById(R.id.container);
        address.getId();
        if (container == null) {
            z_2 supportFragmentManager = getSupportFragmentManager();
            Fragment frg = supportFragmentManager.I("AddressDetailsFragment");
            if (frg != null) {
                a0.l.b.a removeTransaction = new a0.l.b.a(supportFragmentManager);
                removeTransaction.p(frg);
                removeTransaction.d();
            }
            a0.l.b.a transaction = new a0.l.b.a(supportFragmentManager);
            Fragment frag2 = new AddressDetailsFragment();
            String str = "address";
            // The address reaches the fragment as a Parcelable under the "address" key, so the
            // receiving side has to read that same key.
            Bundle args = new Bundle();
            args.putParcelable(str, address);
            frag2.setArguments(args);
            transaction.g(R.id.main_container, frag2, "AddressDetailsFragment");
            transaction.c("AddressDetailsFragment");
            transaction.d();
        } else {
            z_2 supportFragmentManager = getSupportFragmentManager();
            Fragment frg = supportFragmentManager.I("AddressDetailsFragment");
            if (frg != null) {
                a0.l.b.a removeTransaction = new a0.l.b.a(supportFragmentManager);
                removeTransaction.p(frg);
                removeTransaction.d();
            }
            a0.l.b.a transaction = new a0.l.b.a(supportFragmentManager);
            Fragment frag2 = new AddressDetailsFragment();
            String str = "address";
            Bundle args = new Bundle();
            args.putParcelable(str, address);
            frag2.setArguments(args);
            transaction.g(R.id.container, frag2, "AddressDetailsFragment");
            transaction.d();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        f0.p.b.i.g(item, "item");
        // The home button maps to onBackPressed, so leaving takes the same path as the system back
        // key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
