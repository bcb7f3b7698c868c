/*
 * Shows the account screen: on each resume it picks the signed-in or signed-out layout, fills in
 * the user's name, email and counters, and sends taps on its rows to other screens, a mail app or
 * a share sheet. onCreateView stores the inflated root in rootView, onViewCreated gets the
 * ProfileViewModel and wires the click listeners, and onResume reads both, so it depends on that
 * lifecycle order. Counter values come from the view model's live data and from its order and
 * favourites streams, whose subscriptions are handed to the view model's disposables. The cached
 * counter view is cleared in onDestroyView.
 */
package com.galtevik.view.ui.more;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.galtevik.common.model.MedicineReminder;
import com.galtevik.common.model.User;
import com.galtevik.elezaby.R;
import com.galtevik.network.request.OrderRequest;
import com.galtevik.view.AddressActivity;
import com.galtevik.view.AuthActivity;
import com.galtevik.view.ChoseBrunchActivity;
import com.galtevik.view.NotificationActivity;
import com.galtevik.view.UploadPrescriptionsActivity;
import com.galtevik.viewmodel.ProfileViewModel;

import d0.a.n;
import d0.a.o;
import d0.b.z_2;

import app.core.base.ui.fragment.BaseFragment;
import app.core.rx.FavouritesErrorConsumer;
import app.core.rx.FavouritesResultConsumer;
import app.core.rx.OrderHistoryObserver;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public final class ProfileFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Registered in a field initializer because activity-result registration must happen before
     * the fragment is created; with EmptyResultCallback the sign-in result itself is ignored, and
     * the screen refreshes in onResume when the fragment comes back.
     */
    public final ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), EmptyResultCallback.INSTANCE);
    /**
     * Set in onViewCreated; onResume and the observers read it, so they assume onViewCreated has
     * already run.
     */
    public ProfileViewModel viewModel;
    /**
     * Holds the view returned by onCreateView; every findViewById in onViewCreated, onResume and
     * the observers goes through it.
     */
    public View rootView;

    /**
     * Maps a view id to its looked-up view; created on first use by the countData observer and
     * emptied in onDestroyView so a recreated view hierarchy is not served views from the old one.
     */
    public HashMap orderCountViews;

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Object target = (new ViewModelProvider(this)).get(ProfileViewModel.class);
        viewModel = (ProfileViewModel) target;

        // Each new order count rewrites order_count_tv, but only while the User query below yields
        // a non-null g(); otherwise the count is dropped and the old text stays.
        viewModel.countData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                z_2 realm = viewModel.realm;
                realm.e();
                RealmQuery userQuery = new RealmQuery(realm, User.class);
                if (userQuery.g() != null) {
                    ProfileFragment fragment = ProfileFragment.this;
                    // Looks the counter view up once and caches it by id.
                    if (fragment.orderCountViews == null) {
                        fragment.orderCountViews = new HashMap<>();
                    }
                    View orderCountView = (View) fragment.orderCountViews.get(R.id.order_count_tv);
                    // On a miss the view is found under getView() and stored, so later counts
                    // reuse it without searching the tree.
                    if (orderCountView == null) {
                        View fragmentView = fragment.getView();
                        if (fragmentView != null) {
                            orderCountView = fragmentView.findViewById(R.id.order_count_tv);
                            fragment.orderCountViews.put(R.id.order_count_tv, orderCountView);
                        }
                    }
                    TextView orderCountText = (TextView) orderCountView;
                    orderCountText.setText(String.valueOf(count));
                }
            }
        });


        // Every tappable row sends its click to this fragment's onClick, which tells them apart by
        // view id.
        target = rootView.findViewById(R.id.my_prescription_btn);
        ((TextView) target).setOnClickListener(this);

        target = rootView.findViewById(R.id.medicien_reminder_btn);
        ((TextView) target).setOnClickListener(this);

        target = rootView.findViewById(R.id.address_btn);
        ((TextView) target).setOnClickListener(this);

        target = rootView.findViewById(R.id.setting_btn);
        ((TextView) target).setOnClickListener(this);

        target = rootView.findViewById(R.id.login_btn);
        ((Button) target).setOnClickListener(this);

        target = rootView.findViewById(R.id.change_store);
        ((TextView) target).setOnClickListener(this);

        target = rootView.findViewById(R.id.help_support_btn);
        ((TextView) target).setOnClickListener(this);

        target = rootView.findViewById(R.id.shareApp);
        ((TextView) target).setOnClickListener(this);

    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflated = inflater.inflate(R.layout.fragment_profile, container, false);
        rootView = inflated;
        return rootView;
    }


    public void onResume() {
        super.onResume();
        z_2 realm = viewModel.realm;
        realm.e();
        // Whether g() on a User query is non-null decides the layout; because this runs on every
        // resume, coming back from the sign-in screen re-evaluates it.
        User user = (User) new RealmQuery(realm, User.class).g();
        if (user != null) {
            // Signed in: the profile parts and the three account rows become visible, while
            // login_btn and title go INVISIBLE and keep their space in the layout.
            ConstraintLayout counterLayout = (ConstraintLayout) rootView.findViewById(R.id.counter_layout);
            counterLayout.setVisibility(View.VISIBLE);
            TextView textView = (TextView) rootView.findViewById(R.id.name);
            textView.setVisibility(View.VISIBLE);
            textView = (TextView) rootView.findViewById(R.id.email);
            textView.setVisibility(View.VISIBLE);
            View itemView = rootView.findViewById(R.id.person_image);
            itemView.setVisibility(View.VISIBLE);
            textView = (TextView) rootView.findViewById(R.id.address_btn);
            textView.setVisibility(View.VISIBLE);
            textView = (TextView) rootView.findViewById(R.id.medicien_reminder_btn);
            textView.setVisibility(View.VISIBLE);
            textView = (TextView) rootView.findViewById(R.id.my_prescription_btn);
            textView.setVisibility(View.VISIBLE);
            itemView = (Button) rootView.findViewById(R.id.login_btn);
            itemView.setVisibility(View.INVISIBLE);
            itemView = (TextView) rootView.findViewById(R.id.title);
            itemView.setVisibility(View.INVISIBLE);
            itemView = (TextView) rootView.findViewById(R.id.name);
            ((TextView) itemView).setText(String.valueOf(user.getName()));
            textView = (TextView) rootView.findViewById(R.id.email);
            textView.setText(String.valueOf(user.getEmail()));
            // The reminder counter shows the number produced by the chain on a MedicineReminder
            // query that is given the endDate field and the current time, so the count depends on
            // when the screen resumes.
            TextView reminderCounter = (TextView) rootView.findViewById(R.id.medicine_reminder_counter);
            realm = viewModel.realm;
            realm.e();
            RealmQuery realmQuery = new RealmQuery(realm, MedicineReminder.class);
            Date date = new Date();
            realmQuery.i("endDate", date);
            realmQuery.b.e();
            realmQuery.b.c();
            realmQuery.b.e();
            reminderCounter.setText(String.valueOf(realmQuery.a(realmQuery.c, realmQuery.h, false).i.e()));

            // The order history request is chained through a(...) and e(...) with two schedulers
            // and subscribed with an OrderHistoryObserver bound to the view model, and that same
            // observer is passed to the view model's disposables.
            d0.a.r.a disposables = viewModel.disposables;
            o<OrderRequest> orderHistory = viewModel.ordersRepository.getOrderHistory();
            n workScheduler = d0.a.w.a.c;
            o<OrderRequest> subscribedHistory = orderHistory.a(workScheduler);
            n resultScheduler = d0.a.w.a.b;
            o<OrderRequest> observedHistory = subscribedHistory.e(resultScheduler);
            OrderHistoryObserver orderHistoryObserver = new OrderHistoryObserver(viewModel);
            observedHistory.c(orderHistoryObserver);
            disposables.c(orderHistoryObserver);

            // Loading is set to true before the favourites request starts; both consumers receive
            // the view model, and what b(...) returns is added to the same disposables.
            viewModel.getLoading().i(Boolean.TRUE);
            viewModel.disposables.c(viewModel.favouritesRepository.getFavourites().a(workScheduler).e(resultScheduler)
                    .b(new FavouritesResultConsumer<>(viewModel), new FavouritesErrorConsumer<>(viewModel)));

            // The favourites count is the size of each list productsData emits, so a list of three
            // products shows 3; this observer is registered each time the signed-in branch runs.
            viewModel.productsData.observe(getViewLifecycleOwner(), new Observer<ArrayList>() {
                @Override
                public void onChanged(ArrayList products) {
                    TextView favCount = (TextView) rootView.findViewById(R.id.fav_count_tv);
                    favCount.setText(String.valueOf(products.size()));
                }
            });
        } else {
            // Signed out: the profile details go INVISIBLE and keep their space, whereas the
            // address, reminder and prescription rows go GONE and collapse, and login_btn and
            // title become visible.
            ConstraintLayout counterLayout = (ConstraintLayout) rootView.findViewById(R.id.counter_layout);
            counterLayout.setVisibility(View.INVISIBLE);

            TextView textView = (TextView) rootView.findViewById(R.id.name);
            textView.setVisibility(View.INVISIBLE);

            textView = (TextView) rootView.findViewById(R.id.email);
            textView.setVisibility(View.INVISIBLE);

            View itemView = rootView.findViewById(R.id.person_image);
            itemView.setVisibility(View.INVISIBLE);

            textView = (TextView) rootView.findViewById(R.id.address_btn);
            textView.setVisibility(View.GONE);

            textView = (TextView) rootView.findViewById(R.id.medicien_reminder_btn);
            textView.setVisibility(View.GONE);

            textView = (TextView) rootView.findViewById(R.id.my_prescription_btn);
            textView.setVisibility(View.GONE);

            itemView = (Button) rootView.findViewById(R.id.login_btn);
            itemView.setVisibility(View.VISIBLE);

            itemView = (TextView) rootView.findViewById(R.id.title);
            itemView.setVisibility(View.VISIBLE);
        }

    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops references to views of the destroyed hierarchy; the map itself is kept
        // and refilled after the next view is created.
        HashMap cachedViews = orderCountViews;
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // A null view maps to View.NO_ID, which matches no case, so the click does nothing; ids
        // without a case are ignored the same way.
        switch (v != null ? v.getId() : View.NO_ID) {
            case R.id.my_prescription_btn:
                intent = new Intent(getActivity(), UploadPrescriptionsActivity.class);
                startActivity(intent);
                break;
            case R.id.medicien_reminder_btn:
                // Reminders and settings are destinations in this fragment's navigation graph,
                // while prescriptions, addresses, notifications and store choice are separate
                // activities.
                NavHostFragment.findNavController(this).navigate(R.id.action_profileFragment_to_medicineReminderFragment, null, null);
                break;
            case R.id.address_btn:
                intent = new Intent(getActivity(), AddressActivity.class);
                startActivity(intent);
                break;
            case R.id.notification_btn:
                intent = new Intent(getActivity(), NotificationActivity.class);
                startActivity(intent);
                break;

            case R.id.login_btn:
                // Going through loginLauncher rather than startActivity ties the sign-in screen to
                // the callback registered with the field.
                loginLauncher.launch(new Intent(getActivity(), AuthActivity.class), null);
                break;

            case R.id.change_store:
                // Started from the host activity with requireContext, so this throws if the
                // fragment is no longer attached.
                requireActivity().startActivity(new Intent(requireContext(), ChoseBrunchActivity.class));
                break;
            case R.id.setting_btn:
                NavController navController = NavHostFragment.findNavController(this);
                navController.navigate(R.id.action_profileFragment_to_settingFragment, null, null);
                break;

            case R.id.help_support_btn:
                // Builds a mailto intent with a fixed recipient and subject and offers it through
                // a chooser.
                intent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "help@store.example", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Help and support");
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    // With no app able to take the chooser intent, the exception is caught and the
                    // no_mail_installed message is shown instead of crashing.
                    c0.a.a.a.c(requireContext(), getResources().getString(R.string.no_mail_installed), 0).show();
                }
                break;
            case R.id.shareApp:
                Activity hostActivity = requireActivity();
                Objects.requireNonNull(hostActivity);
                Activity activity = (Activity) null;
                intent = (new Intent()).setAction("android.intent.action.SEND");
                // The calling package is written under both the androidx key and the older support
                // key, so receivers that read either one find it.
                intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", hostActivity.getPackageName());
                intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", hostActivity.getPackageName());
                intent.addFlags(524288);

                // Walks the context wrappers down to the activity that starts the share.
                for (Object current = hostActivity; current instanceof ContextWrapper; current = ((ContextWrapper) current).getBaseContext()) {
                    // hostActivity is itself an Activity, so the first pass matches and activity
                    // becomes hostActivity without unwrapping any base context.
                    if (current instanceof Activity) {
                        activity = (Activity) current;
                        break;
                    }
                }

                // The calling component is added only when an activity was found, under the same
                // two key families.
                if (activity != null) {
                    ComponentName componentName = activity.getComponentName();
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                }

                intent.setType("text/plain");
                String label = getResources().getString(R.string.app_name);
                // Despite its name, this is the shared text, the fixed store address with this
                // app's package name appended; the chooser title is label.
                CharSequence chooserTitle = "http://play.google.com/store/apps/details?id=" + requireActivity().getPackageName();
                intent.putExtra(Intent.EXTRA_TEXT, chooserTitle);
                intent.setAction("android.intent.action.SEND");
                // Removing the stream extra and the clip data leaves plain text as the only
                // payload.
                intent.removeExtra(Intent.EXTRA_STREAM);
                intent.setClipData(null);
                // -2 has every bit set except bit 0, so the AND clears only the lowest flag bit
                // and keeps the rest, e.g. flags 0x81 become 0x80.
                intent.setFlags(intent.getFlags() & -2);
                // The chooser is started from the host activity and titled with the app name.
                hostActivity.startActivity(Intent.createChooser(intent, label));
                break;


        }

    }
}
