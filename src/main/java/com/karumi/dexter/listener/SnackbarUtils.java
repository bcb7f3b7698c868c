package com.karumi.dexter.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.karumi.dexter.R;

import e.h.a.c.z.o;
import e.h.a.c.z.p;

import java.util.ArrayList;

public class SnackbarUtils {
    public static void show(View view, String text, int duration, final String actionText,
            View.OnClickListener action, BaseTransientBottomBar.f<Snackbar> callback) {
        // Find a suitable parent
        ViewGroup parent = findSuitableParent(view);

        if (parent == null) {
            // Reached when neither the view nor any ancestor is a CoordinatorLayout or
            // FrameLayout, including when the view is null.
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        final Snackbar snackbar = makeSnackbar(parent, text, duration);
        // The action is touched only when both text and listener are given. An empty text hides
        // the action and drops its listener.
        if (actionText != null && action != null) {
            final TextView actionView = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
            if (!TextUtils.isEmpty(actionText)) {
                snackbar.t = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(actionText);
                actionView.setOnClickListener(new o(snackbar, action));
            } else {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.t = false;
            }
        }

        if (callback != null) {
            if (snackbar.m == null) {
                // The list is created on first use, so callbacks added earlier are kept.
                snackbar.m = new ArrayList<>();
            }
            snackbar.m.add(callback);
        }

        // Hand the snackbar to the manager, which shows it now or queues it as the next one
        p manager = p.b();
        int snackbarDuration = snackbar.i();
        p.b managerCallback = snackbar.o;
        // The current and next entries are read and replaced under one lock, so another show
        // cannot interleave.
        synchronized (manager.a) {
            if (manager.c(managerCallback)) {
                p.c current = manager.c;
                current.b = snackbarDuration;
                // Drops pending messages tokened with the current entry before it is rescheduled
                // with the new duration.
                manager.b.removeCallbacksAndMessages(current);
                manager.g(manager.c);
            } else {
                if (manager.d(managerCallback)) {
                    manager.d.b = snackbarDuration;
                } else {
                    manager.d = new p.c(snackbarDuration, managerCallback);
                }
                p.c current = manager.c;
                if (current == null || !manager.a(current, 4)) {
                    manager.c = null;
                    manager.h();
                }
            }
        }
    }

    /**
     * Walks up the view hierarchy tree and tries to find a parent that's either a {@link CoordinatorLayout}
     * or a {@link FrameLayout}
     *
     * @param view the actual view
     * @return the found parent or null if none is found
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;

        do {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                // The activity content frame is taken at once. Any other FrameLayout is only a
                // fallback, and each one met further up replaces it, so the outermost wins.
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                } else {
                    fallback = (ViewGroup) view;
                }
            }

            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                // The walk stops once the parent is not a View, which happens at the top of a
                // window's hierarchy.
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        return fallback;
    }

    /**
     * Inflates a Snackbar into the given parent and sets its message and duration.
     *
     * @param parent   The view that holds the Snackbar's view.
     * @param text     The text to show.
     * @param duration How long to display the message.
     */
    private static Snackbar makeSnackbar(ViewGroup parent, CharSequence text, int duration) {
        final Context context = parent.getContext();

        final LayoutInflater inflater = LayoutInflater.from(context);
        // The material layout is used only when the theme defines both snackbar style attributes
        final TypedArray attributes = context.obtainStyledAttributes(Snackbar.u);
        final int firstStyleId = attributes.getResourceId(0, -1);
        final int secondStyleId = attributes.getResourceId(1, -1);
        // The ids are already copied into ints, so the TypedArray can be recycled before they are
        // used.
        attributes.recycle();
        final boolean useMtrlLayout = firstStyleId != -1 && secondStyleId != -1;
        final int layoutId = useMtrlLayout
                ? R.layout.mtrl_layout_snackbar_include
                : R.layout.design_layout_snackbar_include;
        final SnackbarContentLayout content =
                (SnackbarContentLayout) inflater.inflate(layoutId, parent, false);

        final Snackbar snackbar = new Snackbar(context, parent, content, content);
        final TextView tv = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView();
        tv.setText(text);

        snackbar.e_4 = duration;

        return snackbar;
    }


}
