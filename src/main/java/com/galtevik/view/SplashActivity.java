/*
 * Splash screen that starts app validation, loads R.raw.splash_background into the background
 * image and decides where the user goes next. Each validationData emission either opens a reusable
 * update dialog, replaces this screen with AppStatusActivity, or adds to passedChecks and calls
 * navigateNext, which acts only when passedChecks equals 2 and then routes by the stored Setting
 * and User records. checkForAppUpdate requests update info and either launches a flow under
 * updateRequestCode, whose outcome comes back through onActivityResult, or calls navigateNext. The
 * loading and error LiveData drive the progress bar and an error popup.
 */
package com.galtevik.view;

import a0.b.b.h;
import a0.o.a0_2;
import a0.o.s;
import a0.o.z_2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertController;

import app.core.common.base.AddressActivityCallback;
import app.core.common.base.BaseViewModel;
import app.core.common.util.DialogUtils;
import app.core.common.util.GlideRequest;
import app.core.common.util.GlideRequests;
import app.core.view.PopErrorListener;
import app.core.view.PopErrorStyle;
import app.core.view.SplashImageListener;
import app.util.data.realm.RealmHelper;

import com.galtevik.common.model.AppValidation;
import com.galtevik.common.model.Setting;
import com.galtevik.common.model.User;
import com.galtevik.common.model.db.SettingAppOP;
import com.galtevik.elezaby.R;
import com.galtevik.viewmodel.SplashViewModel;

import e.d.a.r.j.j;
import e.h.a.d.a.a.t;
import e.h.a.d.a.a.u;
import e.h.a.d.a.h.o;
import e.h.b.l.e_2;

import f0.p.b.i;

import o0.a.a.d;

import java.util.HashMap;
import java.util.Objects;

import unnamed.UpdateAction;
import unnamed.UpdateDialogClickListener;

public final class SplashActivity extends AddressActivityCallback {
    public static final int initialStep = 0;
    /**
     * Lazily created map from view id to the view found for it, filled by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    /**
     * Built once by the validation observer and reused on later emissions; onDestroy dismisses it
     * if it is still showing.
     */
    public Dialog appUpdateDialog;
    /**
     * Counts passed startup checks; navigateNext proceeds only at exactly 2, and showing the
     * update dialog resets it to 0, so checks passed earlier no longer count.
     */
    public int passedChecks = 0;
    /**
     * Request code given when the update flow is launched; onActivityResult ignores results
     * carrying any other code.
     */
    public final int updateRequestCode = 100;
    public SplashViewModel viewModel;

    /**
     * Handles the outcome of the flow started in checkForAppUpdate: -1 (RESULT_OK) moves on
     * through navigateNext, while 0 (RESULT_CANCELED) shows update_message and 1 shows
     * some_thing_error, and both of those re-run checkForAppUpdate so the flow is offered again;
     * any other result code does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == this.updateRequestCode) {
            if (resultCode == -1) {
                navigateNext();
            } else if (resultCode == 0) {
                Typeface typeface = c0.a.a.a.a_4;
                c0.a.a.a.k(this, getString(R.string.update_message), 0, true).show();
                checkForAppUpdate();
            } else if (resultCode == 1) {
                Typeface typeface = c0.a.a.a.a_4;
                c0.a.a.a.d(this, getString(R.string.some_thing_error), 0, true).show();
                checkForAppUpdate();
            }
        }
    }

    /**
     * Returns the view for an id, calling findViewById only on the first request for it. A null
     * lookup result is stored too, but because get then returns null the id is searched again on
     * the next call.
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

    /**
     * Obtains the view model, starts validation, loads the background and subscribes to three
     * LiveData streams; every branch where viewModel is null ends in throw null before any
     * observer is added.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        z_2 provided = new a0_2(this).a(SplashViewModel.class);
        i.f(provided, "ViewModelProvider(this)[…ashViewModel::class.java]");
        this.viewModel = (SplashViewModel) provided;
        // Clears any promo code held by SettingAppOP each time this screen is created.
        SettingAppOP.INSTANCE.setPromoCode((String) null);
        SplashViewModel splashViewModel = this.viewModel;
        if (splashViewModel != null) {
            // The validation result is delivered through validationData, which is observed below.
            splashViewModel.validateApp();
            GlideRequests glideRequests = (GlideRequests) e.d.a.c.b(this).k.h(this);
            Objects.requireNonNull(glideRequests);
            // Loads the raw splash_background resource into the splash_background ImageView,
            // passing a SplashImageListener built for this activity.
            j target = ((GlideRequest) glideRequests.l(e.d.a.n.x.g.c.class).E_2(e.d.a.j.q))
                    .V(R.raw.splash_background).L(new SplashImageListener(this))
                    .K((ImageView) _$_findCachedViewById(R.id.splash_background));
            // clear the request once the view is detached
            if (target.h == null) {
                e.d.a.r.j.i attachListener = (e.d.a.r.j.i) (target.h = new e.d.a.r.j.i(target));
                // Setting j to true after adding the listener means the attach listener is
                // registered on the view at most once for this target.
                if (!target.j) {
                    target.f.addOnAttachStateChangeListener(attachListener);
                    target.j = true;
                }
            }
            SplashViewModel splashViewModel2 = this.viewModel;
            if (splashViewModel2 != null) {
                splashViewModel2.validationData.e(this, new s() {
                    @Override
                    public void onChanged(Object value) {
                        // Version codes above 43 open the update dialog and return early, so
                        // getAndroid is never consulted for them; a null or lower version code
                        // falls through to the android flag check.
                        AppValidation validation = (AppValidation) value;
                        if (validation.getAndroidVersionCode() != null) {
                            Integer androidVersionCode = validation.getAndroidVersionCode();
                            i.e(androidVersionCode);
                            // a newer version than this build is available
                            if (androidVersionCode.intValue() > 43) {
                                SplashActivity activity = SplashActivity.this;
                                if (activity.appUpdateDialog == null) {
                                    Integer androidUpdatePriority = validation.getAndroidUpdatePriority();
                                    boolean cancelable;
                                    // Priority 1 gives cancelable = false, so the cancel button
                                    // gets neither the visibility change nor the click listener
                                    // below; null or any other priority, e.g. 2, gives cancelable
                                    // = true.
                                    if (androidUpdatePriority == null || androidUpdatePriority.intValue() != 1) {
                                        cancelable = true;
                                    } else {
                                        cancelable = false;
                                    }
                                    View view = LayoutInflater.from(activity).inflate(R.layout.update_app, null, false);
                                    i.f(view, "LayoutInflater.from(this\u2026.update_app, null, false)");
                                    // Tag 0 is passed as update and tag 1 as cancelListener to
                                    // both button listeners.
                                    UpdateAction update = new UpdateAction(0, activity);
                                    UpdateAction cancelListener = new UpdateAction(1, activity);
                                    i.g(activity, "context");
                                    i.g(view, "view");
                                    i.g(update, "update");
                                    i.g(cancelListener, "cancelListener");
                                    // The dialog is built around the inflated update_app view,
                                    // with the cancelable choice made above.
                                    h.a builder = new h.a(activity);
                                    AlertController.b params = builder.a_4;
                                    params.o = view;
                                    params.k = cancelable;
                                    Dialog dialog = builder.a();
                                    i.f(dialog, "androidx.appcompat.app.A\u2026e)\n            }.create()");
                                    if (cancelable) {
                                        Button button = (Button) view.findViewById(R.id.cancel);
                                        i.f(button, "view.cancel");
                                        button.setVisibility(0);
                                        ((Button) view.findViewById(R.id.cancel)).setOnClickListener(
                                                new UpdateDialogClickListener(0, dialog, view, cancelListener, update, cancelable));
                                    }
                                    ((Button) view.findViewById(R.id.update_btn)).setOnClickListener(
                                            new UpdateDialogClickListener(1, dialog, view, cancelListener, update, cancelable));
                                    Window window = dialog.getWindow();
                                    if (window != null) {
                                        // A transparent window background (color 0) leaves only
                                        // the inflated layout's own drawing visible.
                                        window.setBackgroundDrawable(new ColorDrawable(0));
                                    }
                                    // Stored so later emissions reuse this dialog instead of
                                    // inflating another.
                                    activity.appUpdateDialog = dialog;
                                }
                                Dialog dialog = SplashActivity.this.appUpdateDialog;
                                if (dialog == null) {
                                    i.m("appUpdateDialog");
                                    throw null;
                                }
                                // Showing the dialog resets passedChecks to 0; if it is already
                                // visible, nothing changes.
                                if (!dialog.isShowing()) {
                                    Dialog dialog2 = SplashActivity.this.appUpdateDialog;
                                    if (dialog2 == null) {
                                        i.m("appUpdateDialog");
                                        throw null;
                                    }
                                    dialog2.show();
                                    SplashActivity.this.passedChecks = 0;
                                    return;
                                }
                                return;
                            }
                        }
                        // A true android flag counts as one passed check; false opens
                        // AppStatusActivity with the validation message and finishes this screen.
                        if (validation.getAndroid()) {
                            SplashActivity activity = SplashActivity.this;
                            activity.passedChecks++;
                            activity.navigateNext();
                        } else {
                            SplashActivity.this.startActivity(new Intent(SplashActivity.this, AppStatusActivity.class)
                                    .putExtra("message", validation.getMessage()));
                            SplashActivity.this.finish();
                        }
                    }
                });
                BaseViewModel baseViewModel = this.viewModel;
                if (baseViewModel != null) {
                    baseViewModel.getErrorMessage().e(this, new s() {
                        @Override
                        public void onChanged(Object value) {
                            // Each error emission inflates a fresh pop_error view and shows it
                            // through DialogUtils with PopErrorStyle.DEFAULT and a
                            // PopErrorListener built from this observer.
                            String message = (String) value;
                            SplashActivity activity = SplashActivity.this;
                            View view = LayoutInflater.from(activity).inflate(R.layout.pop_error, null, false);
                            i.f(view, "LayoutInflater.from(this\u2026t.pop_error, null, false)");
                            DialogUtils.showCustomDialog(activity, view, new PopErrorListener(this), PopErrorStyle.DEFAULT, true);
                        }
                    });
                    BaseViewModel baseViewModel2 = this.viewModel;
                    if (baseViewModel2 != null) {
                        baseViewModel2.getLoading().e(this, new s() {
                            @Override
                            public void onChanged(Object value) {
                                Boolean loading = (Boolean) value;
                                i.f(loading, "it");
                                ProgressBar progressBar;
                                int visibility;
                                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the bar
                                // takes no layout space while nothing is loading.
                                if (loading) {
                                    progressBar = (ProgressBar) SplashActivity.this._$_findCachedViewById(R.id.progressBar);
                                    i.f(progressBar, "progressBar");
                                    visibility = 0;
                                } else {
                                    progressBar = (ProgressBar) SplashActivity.this._$_findCachedViewById(R.id.progressBar);
                                    i.f(progressBar, "progressBar");
                                    visibility = 8;
                                }
                                progressBar.setVisibility(visibility);
                            }
                        });
                    } else {
                        i.m("viewModel");
                        throw null;
                    }
                } else {
                    i.m("viewModel");
                    throw null;
                }
            } else {
                i.m("viewModel");
                throw null;
            }
        } else {
            i.m("viewModel");
            throw null;
        }
    }

    /**
     * Gets the update manager from a component kept in the static t.a_4, created under a lock on
     * t.class so concurrent callers build it only once, then requests update info. The success
     * callback launches the flow with type 1 and updateRequestCode when info.o() is 2 and
     * info.b(...) is non-null, and otherwise calls navigateNext.
     */
    public final void checkForAppUpdate() {
        u component;
        // lazily create the shared app update component
        synchronized (t.class) {
            if (t.a_4 == null) {
                Context applicationContext = getApplicationContext();
                // The application context is used when available, with the activity itself as the
                // fallback when it is null.
                e.h.a.d.a.a.h module = new e.h.a.d.a.a.h(applicationContext == null ? this : applicationContext);
                t.g(module, e.h.a.d.a.a.h.class);
                t.a_4 = new u(module);
            }
            component = t.a_4;
        }
        final e.h.a.d.a.a.b appUpdateManager = component.f.a();
        i.f(appUpdateManager, "AppUpdateManagerFactory.create(this)");
        o<e.h.a.d.a.a.a> appUpdateInfo = appUpdateManager.a();
        i.f(appUpdateInfo, "appUpdateManager.appUpdateInfo");
        e.h.a.d.a.h.b onSuccess = new e.h.a.d.a.h.b() {
            @Override
            public void a(Object result) {
                e.h.a.d.a.a.a info = (e.h.a.d.a.a.a) result;
                if (info.o() == 2 && info.b(e.h.a.d.a.a.c.c(1)) != null) {
                    SplashActivity activity = SplashActivity.this;
                    appUpdateManager.b(info, 1, activity, activity.updateRequestCode);
                } else {
                    int step = SplashActivity.initialStep;
                    SplashActivity.this.navigateNext();
                }
            }
        };
        appUpdateInfo.c(e.h.a.d.a.h.d.a, onSuccess);
    }

    /**
     * Acts only when passedChecks is exactly 2. A stored User with verified 0 has its id passed to
     * e_2.a().b and goes to AuthActivity with auth_action 8; no user, or any other verified value,
     * goes to ChoseBrunchActivity when a Setting is stored and to ChoseLanguageActivity otherwise.
     * Example: passedChecks 2 and a user with verified 0 leads to AuthActivity.
     */
    public final void navigateNext() {
        if (this.passedChecks == 2) {
            d0.b.z_2 defaultInstance = d0.b.z_2.Z();
            boolean hasSetting = RealmHelper.findFirst(defaultInstance, defaultInstance, Setting.class) != null;
            User user = (User) RealmHelper.findFirst(defaultInstance, defaultInstance, User.class);
            Object[] objArr = new Object[0];
            // Logs the user id, printing null when no User is stored.
            d.g(RealmHelper.newStringBuilder("user id  ").append(user != null ? user.getId() : null).toString(), objArr);
            if (user == null || user.getVerified() != 0) {
                Intent intent2 = hasSetting ? new Intent(this, ChoseBrunchActivity.class) : new Intent(this, ChoseLanguageActivity.class);
                startActivity(intent2);
                // The instance opened above is closed on each route before this activity finishes.
                defaultInstance.close();
                finish();
                return;
            }
            e_2.a().b(String.valueOf(user.getId()));
            Intent intent3 = new Intent(this, AuthActivity.class);
            intent3.putExtra("auth_action", 8);
            startActivity(intent3);
            defaultInstance.close();
            finish();
        }
    }

    /**
     * Dismisses the update dialog if it is showing before the activity is torn down, because a
     * dialog still attached to a destroyed activity's window is leaked.
     */
    @Override
    public void onDestroy() {
        Dialog dialog = this.appUpdateDialog;
        if (dialog != null) {
            if (dialog == null) {
                i.m("appUpdateDialog");
                throw null;
            } else if (dialog.isShowing()) {
                Dialog dialog2 = this.appUpdateDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                } else {
                    i.m("appUpdateDialog");
                    throw null;
                }
            }
        }
        super.onDestroy();
    }
}
