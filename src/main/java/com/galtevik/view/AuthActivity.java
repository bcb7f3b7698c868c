/*
 * Opens the authentication flow. An "auth_action" intent extra of 8 or 2 starts at
 * VerificationFragment, which receives the intent's extras as arguments. Any other value,
 * including a missing extra (read as 0), starts at LoginFragment. In each branch, a fragment
 * already found under its tag goes through a separate removeTransaction before the new fragment is
 * given to R.id.container under that tag.
 */
package com.galtevik.view;

import a0.l.b.h0_2;
import a0.l.b.z_2;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galtevik.elezaby.R;

import app.shop.common.base.AddressActivityCallback;
import app.shop.ui.fragment.auth.LoginFragment;
import app.shop.ui.fragment.auth.VerificationFragment;

public final class AuthActivity extends AddressActivityCallback {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        // The extra is read twice with default 0. For example, an action of 2 or 8 goes to
        // verification, while 0 or 5 go to login.
        if (
                getIntent().getIntExtra("auth_action", 0) == 8 ||
                        getIntent().getIntExtra("auth_action", 0) == 2
        ) {
            VerificationFragment frag = new VerificationFragment();
            Intent intent = getIntent();
            f0.p.b.i.f(intent, "intent");
            // The whole extras bundle, auth_action included, becomes the fragment's arguments. It
            // cannot be null here, because this branch is only reached when auth_action holds 8 or
            // 2.
            frag.setArguments(intent.getExtras());
            z_2 supportFragmentManager = getSupportFragmentManager();
            Fragment verificationfrag = supportFragmentManager.I("verification");
            if (verificationfrag != null) {
                a0.l.b.a removeTransaction = new a0.l.b.a(supportFragmentManager);
                removeTransaction.p(verificationfrag);
                removeTransaction.d();
                h0_2 transaction = new a0.l.b.a(supportFragmentManager);
                transaction.g(R.id.container, frag, "verification");
                transaction.d();
            } else {
                h0_2 transaction = new a0.l.b.a(supportFragmentManager);
                transaction.g(R.id.container, frag, "verification");
                transaction.e();
            }

        } else {
            z_2 supportFragmentManager = getSupportFragmentManager();
            Fragment loginfrag = supportFragmentManager.I("loginFragment");
            if (loginfrag != null) {
                a0.l.b.a removeTransaction = new a0.l.b.a(supportFragmentManager);
                removeTransaction.p(loginfrag);
                removeTransaction.d();
                h0_2 transaction = new a0.l.b.a(supportFragmentManager);
                LoginFragment frag = new LoginFragment();
                transaction.g(R.id.container, frag, "loginFragment");
                transaction.d();
            } else {
                h0_2 transaction = new a0.l.b.a(supportFragmentManager);
                LoginFragment frag = new LoginFragment();
                transaction.g(R.id.container, frag, "loginFragment");
                transaction.e();
            }
        }
    }
}
