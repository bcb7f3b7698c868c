/*
 * Builds a screen of medicine reminders that are still in effect, grouped by time of day, with a
 * date strip on top and buttons that open an add-reminder dialog or go back. onCreateView inflates
 * the layout, configures the date picker by hand and wires the click handlers. It also stores the
 * root view that onActivityCreated later uses to find the three lists. onActivityCreated queries
 * the shared Realm once per time slot and binds each result to its own adapter, whose delete
 * callback clears that slot's flag in an asynchronous write.
 */
package com.galtevik.view.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.view.common.listener.OnMedicineDeletedListener;
import app.view.reminder.adapter.MedicineReminderAdapter;
import app.view.reminder.dialog.AddMedicineReminderFragment;

import com.galtevik.common.model.MedicineReminder;
import com.galtevik.elezaby.R;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPickerRecyclerView;

import e.g.b.a.d;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

/**
 * Shows active medicine reminders in three lists (morning, afternoon, evening) under a horizontal
 * date picker. The Realm is opened when the fragment is constructed and closed in onDestroy.
 */
public final class MedicineReminderFragment extends Fragment implements View.OnClickListener {
    /**
     * Created on the first click of any add button and then reused for every later click.
     */
    public AddMedicineReminderFragment mAddReminderFragment;
    /**
     * Opened on the thread that constructs the fragment, and Realm instances are confined to the
     * thread that opened them, so the queries in onActivityCreated must run on that same thread.
     */
    public final Realm mRealm;
    /**
     * Set in onCreateView; onActivityCreated reads it, so it must be assigned first, which the
     * fragment lifecycle ensures by calling onCreateView before onActivityCreated.
     */
    public View rootView;
    public MedicineReminderAdapter mMorningAdapter;
    public MedicineReminderAdapter mAfternoonAdapter;
    public MedicineReminderAdapter mEveningAdapter;

    /**
     * Each fragment instance holds its own Realm reference, which onDestroy releases.
     */
    public MedicineReminderFragment() {
        this.mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // A delete only clears the morning flag; the reminder stays stored and can still appear in
        // the afternoon or evening list.
        OnMedicineDeletedListener morningListener = new OnMedicineDeletedListener() {
            @Override
            public void onMedicineDeleted(String title) {
                Intrinsics.checkNotNullParameter(title, "title");
                // The transaction runs on a background thread against its own Realm instance (the
                // realm argument), not mRealm, and the two null arguments mean no success or error
                // callback is registered.
                MedicineReminderFragment.this.mRealm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public final void execute(Realm realm) {
                        realm.e();
                        // The query is built from the title and from "endDate" compared against
                        // the time of the delete, so the current time is read anew on each call
                        // rather than when the listener was created.
                        RealmQuery query = new RealmQuery(realm, MedicineReminder.class);
                        query.d("title", title);
                        query.i("endDate", new Date());
                        MedicineReminder medicineReminder = (MedicineReminder) query.g();
                        // If no stored reminder matches, the transaction changes nothing.
                        if (medicineReminder != null) {
                            medicineReminder.setMorning(false);
                        }
                    }
                }, null, null);
            }
        };
        // Same steps as the morning listener, but clears only the afternoon flag.
        OnMedicineDeletedListener afternoonListener = new OnMedicineDeletedListener() {
            @Override
            public void onMedicineDeleted(String title) {
                Intrinsics.checkNotNullParameter(title, "title");
                MedicineReminderFragment.this.mRealm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public final void execute(Realm realm) {
                        realm.e();
                        RealmQuery query = new RealmQuery(realm, MedicineReminder.class);
                        query.d("title", title);
                        query.i("endDate", new Date());
                        MedicineReminder medicineReminder = (MedicineReminder) query.g();
                        if (medicineReminder != null) {
                            medicineReminder.setAfternoon(false);
                        }
                    }
                }, null, null);
            }
        };
        // Same steps as the morning listener, but clears only the evening flag.
        OnMedicineDeletedListener eveningListener = new OnMedicineDeletedListener() {
            @Override
            public void onMedicineDeleted(String title) {
                Intrinsics.checkNotNullParameter(title, "title");
                MedicineReminderFragment.this.mRealm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public final void execute(Realm realm) {
                        realm.e();
                        RealmQuery query = new RealmQuery(realm, MedicineReminder.class);
                        query.d("title", title);
                        query.i("endDate", new Date());
                        MedicineReminder medicineReminder = (MedicineReminder) query.g();
                        if (medicineReminder != null) {
                            medicineReminder.setEvening(false);
                        }
                    }
                }, null, null);
            }
        };
        // The three queries differ only in which slot field is compared with TRUE; each also uses
        // "endDate" against the current time, so the cutoff is fixed at the moment the screen is
        // set up.
        Realm morningRealm = this.mRealm;
        morningRealm.e();
        RealmQuery morningQuery = new RealmQuery(morningRealm, MedicineReminder.class);
        morningQuery.b("morning", Boolean.TRUE);
        morningQuery.i("endDate", new Date());
        // These RealmResults belong to mRealm and are valid only while it stays open, which is
        // until onDestroy.
        RealmResults morningReminders = morningQuery.f();
        Realm afternoonRealm = this.mRealm;
        afternoonRealm.e();
        RealmQuery afternoonQuery = new RealmQuery(afternoonRealm, MedicineReminder.class);
        afternoonQuery.b("afternoon", Boolean.TRUE);
        afternoonQuery.i("endDate", new Date());
        RealmResults afternoonReminders = afternoonQuery.f();
        Realm eveningRealm = this.mRealm;
        eveningRealm.e();
        RealmQuery eveningQuery = new RealmQuery(eveningRealm, MedicineReminder.class);
        eveningQuery.b("evening", Boolean.TRUE);
        eveningQuery.i("endDate", new Date());
        RealmResults eveningReminders = eveningQuery.f();
        // Each adapter gets its own listener, so a delete from one list touches only that list's
        // time-slot flag.
        this.mMorningAdapter = new MedicineReminderAdapter(morningReminders, morningListener);
        this.mAfternoonAdapter = new MedicineReminderAdapter(afternoonReminders, afternoonListener);
        this.mEveningAdapter = new MedicineReminderAdapter(eveningReminders, eveningListener);
        View view = this.rootView;
        // The adapters were assigned just above, so their null branches below are reached only if
        // rootView is missing, which raises an uninitialized-property error.
        if (view != null) {
            // findViewById returns null when the layout lacks the id, and
            // checkNotNullExpressionValue then throws instead of failing later on setAdapter.
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.morning_rec);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rootView.morning_rec");
            MedicineReminderAdapter morningAdapter = this.mMorningAdapter;
            if (morningAdapter != null) {
                recyclerView.setAdapter(morningAdapter);
                View view2 = this.rootView;
                if (view2 != null) {
                    RecyclerView recyclerView2 = (RecyclerView) view2.findViewById(R.id.afternoon_rec);
                    Intrinsics.checkNotNullExpressionValue(recyclerView2, "rootView.afternoon_rec");
                    MedicineReminderAdapter afternoonAdapter = this.mAfternoonAdapter;
                    if (afternoonAdapter != null) {
                        recyclerView2.setAdapter(afternoonAdapter);
                        View view3 = this.rootView;
                        if (view3 != null) {
                            RecyclerView recyclerView3 = (RecyclerView) view3.findViewById(R.id.evening_rec);
                            Intrinsics.checkNotNullExpressionValue(recyclerView3, "rootView.evening_rec");
                            MedicineReminderAdapter eveningAdapter = this.mEveningAdapter;
                            if (eveningAdapter != null) {
                                recyclerView3.setAdapter(eveningAdapter);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("eveningAdapter");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("rootView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("afternoonAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("morningAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rootView");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Passing false keeps the view detached; the fragment manager attaches the returned view
        // to the container.
        View inflated = layoutInflater.inflate(R.layout.fragment_medicien_reminder, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflater.inflate(R.layou\u2026minder, container, false)");
        this.rootView = inflated;
        // These picker fields must be set before the setup block below reads them; j = 30 and k =
        // 10 become the day count and offset.
        HorizontalPicker picker = (HorizontalPicker) inflated.findViewById(R.id.datePickerTimeline);
        picker.j = 30;
        picker.k = 10;
        picker.l = ContextCompat.getColor(requireActivity(), R.color.colorPrimary);
        // Left at -1, which the setup keeps as -1 either way.
        picker.m = -1;
        // Not -1, so the month label uses this value directly at the setTextColor call below.
        picker.n = -16777216;
        picker.t = ContextCompat.getColor(requireActivity(), R.color.black);
        picker.s = ContextCompat.getColor(requireActivity(), R.color.gray_details);
        // With this false, the today label is made INVISIBLE below, but it still takes up its
        // space in the layout.
        picker.p = false;
        // Sets up the picker's views and day list with the values above, using defaults where a value is -1
        LinearLayout.inflate(picker.getContext(), R.layout.horizontal_picker, picker);
        // Must be assigned before setListener, since the listener is set on this same recycler.
        picker.i = (HorizontalPickerRecyclerView) picker.findViewById(R.id.rvDays);
        // Trace: j is 30, so dayCount is 30; j of -1 would give 120.
        int dayCount = picker.j == -1 ? 120 : picker.j;
        int offset = picker.k;
        // k is 10 here, so offset stays 10; only -1 falls back to 7.
        if (offset == -1) {
            offset = 7;
        }
        picker.f = picker.findViewById(R.id.vHover);
        picker.g = (TextView) picker.findViewById(R.id.tvMonth);
        picker.h = (TextView) picker.findViewById(R.id.tvToday);
        picker.i.setListener(picker);
        picker.h.setOnClickListener(picker.i);
        picker.g.setTextColor(picker.n == -1 ? picker.a(R.color.primaryTextColor) : picker.n);
        picker.h.setVisibility(picker.p ? View.VISIBLE : View.INVISIBLE);
        // The o field is not set in this method, so the color depends on the value the picker
        // already holds.
        picker.h.setTextColor(picker.o == -1 ? picker.a(R.color.colorPrimary) : picker.o);
        int backgroundColor = picker.getBackgroundColor();
        // A background of 0 is replaced by -1, but the original value stays in backgroundColor and
        // is what the posted task receives.
        picker.setBackgroundColor(backgroundColor != 0 ? backgroundColor : -1);
        picker.l = picker.l == -1 ? picker.a(R.color.colorPrimary) : picker.l;
        picker.m = picker.m == -1 ? -1 : picker.m;
        picker.q = picker.q == -1 ? picker.a(R.color.primaryTextColor) : picker.q;
        picker.s = picker.s == -1 ? picker.a(R.color.secundaryTextColor) : picker.s;
        picker.t = picker.t == -1 ? picker.a(R.color.primaryTextColor) : picker.t;
        // Fields o, q and r are not set in this method, so q's default and r's current value come
        // from the picker itself.
        HorizontalPickerRecyclerView recycler = picker.i;
        Context context = picker.getContext();
        recycler.S0 = offset;
        // The layout manager is stored in P0 as well as installed, and is horizontal and not
        // reversed so days scroll left to right.
        recycler.setLayoutManager(recycler.P0 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // post queues the task to run later on the view's thread, after this method returns, with
        // dayCount 30 and offset 10 in this setup.
        recycler.post(new d(recycler, dayCount, offset, backgroundColor, picker.l, picker.m, picker.q, picker.r, picker.s, picker.t));
        View view = this.rootView;
        if (view != null) {
            ((HorizontalPicker) view.findViewById(R.id.datePickerTimeline)).setDate(new DateTime());
            View view2 = this.rootView;
            if (view2 != null) {
                ((ImageView) view2.findViewById(R.id.add_btn)).setOnClickListener(this);
                View view3 = this.rootView;
                if (view3 != null) {
                    ((ImageView) view3.findViewById(R.id.back_btn)).setOnClickListener(this);
                    View view4 = this.rootView;
                    if (view4 != null) {
                        ((TextView) view4.findViewById(R.id.add_reminder_btn)).setOnClickListener(this);
                        View view5 = this.rootView;
                        if (view5 != null) {
                            ((TextView) view5.findViewById(R.id.add_reminder_btn2)).setOnClickListener(this);
                            View view6 = this.rootView;
                            if (view6 != null) {
                                ((TextView) view6.findViewById(R.id.add_reminder_btn3)).setOnClickListener(this);
                                View view7 = this.rootView;
                                if (view7 != null) {
                                    // This view is both cached in rootView and returned, so a new
                                    // inflation on view recreation replaces the cached one.
                                    return view7;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("rootView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("rootView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("rootView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rootView");
        throw null;
    }

    @Override
    public void onClick(View view) {
        // A null view yields a null id and falls through both branches, so nothing happens.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        // All four add buttons open the same dialog.
        if (viewId != null && (viewId == R.id.add_btn || viewId == R.id.add_reminder_btn
                || viewId == R.id.add_reminder_btn2 || viewId == R.id.add_reminder_btn3)) {
            if (this.mAddReminderFragment == null) {
                this.mAddReminderFragment = new AddMedicineReminderFragment();
            }
            AddMedicineReminderFragment addFragment = this.mAddReminderFragment;
            if (addFragment != null) {
                FragmentActivity requireActivity = requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // The tag is what the fragment manager files the dialog under for this activity.
                addFragment.show(requireActivity.getSupportFragmentManager(), "addMedicineReminderFragment");
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("addMedicineReminderFragment");
            throw null;
        } else if (viewId != null && viewId == R.id.back_btn) {
            // Back only forwards to the activity; if the fragment is detached, getActivity returns
            // null and the click is ignored.
            ComponentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    /**
     * Only calls super; the Realm stays open here so the adapters' results remain usable until
     * onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the Realm opened in the constructor ends its use on this thread and makes the
        // list results invalid, so this must run last, after super.onDestroy.
        this.mRealm.close();
    }
}
