/*
 * Firebase messaging service that turns incoming data messages into notifications and forwards
 * refreshed tokens to the server. onMessageReceived reads the stored Setting from the default
 * Realm to pick a language, using "ar" when none is stored. For "ar" it reads the title_ar and
 * message_ar keys, for "en" the title and message keys, and for any other language it posts
 * nothing. When the payload carries an image URL, Glide loads it as a bitmap and the notification
 * is posted from the load callback. onNewToken sends the new token through userApi only when a
 * User record exists.
 */
package com.galtevik.services;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.galtevik.common.model.Setting;
import com.galtevik.common.model.User;
import com.galtevik.common.utils.GlideRequests;
import com.galtevik.common.utils.NotificationHelper;
import com.galtevik.elezaby.R;
import com.galtevik.network.apis.UserApi;
import com.galtevik.view.SplashActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.HashMap;

import timber.log.Timber;

public final class MyFirebaseMessagingService extends BaseMessagingService {
    /**
     * Assigned from outside this class; it must be non-null before onNewToken finds a stored User.
     */
    public UserApi userApi;

    /**
     * Assigned from outside this class; it must be non-null before onNewToken sends a token or
     * onDestroy runs.
     */
    public CompositeDisposable compositeDisposable;

    @Override
    public void onMessageReceived(final RemoteMessage data) {
        NotificationHelper notifier = NotificationHelper.INSTANCE;

        Object[] args = new Object[0];
        Timber.TREE_OF_SOULS.g("new firebase message", args);
        Object[] args2 = new Object[]{data.getData().get("image")};
        Timber.TREE_OF_SOULS.g("new firebase message image : %s", args2);

        Realm realm = Realm.getDefaultInstance();
        realm.e();
        Setting setting = new RealmQuery<>(realm, Setting.class).g();
        String lang = setting != null ? setting.getLanguage() : null;
        // This fallback is required: a switch on a null String throws NullPointerException.
        if (lang == null) lang = "ar";

        // Only "ar" and "en" are handled; any other stored language posts no notification, and the
        // Realm is still closed afterwards.
        switch (lang) {
            case "ar": {

                // Without an "image" key the plain notification is posted at once; every path in
                // this method uses notification id 1.
                if (data.getData().get("image") == null) {
                    Context context = getApplicationContext();

                    // String concatenation turns a missing key into the text "null", so a payload
                    // without title_ar shows "null" as the title.
                    String title = "" + data.getData().get("title_ar");
                    String message = "" + data.getData().get("message_ar");

                    Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                    notifier.showNotification(context, 1, title, message, intent, R.drawable.ic_notification);

                } else {
                    // This cast holds only when the app's generated Glide API supplies
                    // GlideRequests as the request manager.
                    GlideRequests glideRequests = (GlideRequests) Glide.with(this);
                    RequestBuilder<Bitmap> requestBuilder = glideRequests
                            .asBitmap()
                            .load((String) data.getData().get("image"));

                    // If the image fails to load, a plain notification is posted instead.
                    CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Bitmap myBitmap = resource;

                            NotificationHelper notifier = NotificationHelper.INSTANCE;
                            Context context = getApplicationContext();
                            String title = "" + data.getData().get("title_ar");
                            String message = "" + data.getData().get("message_ar");

                            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                            notifier.showImageNotification(context, 1, title, message, myBitmap, intent, R.drawable.ic_notification);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                            NotificationHelper.INSTANCE.showNotification(getApplicationContext(), 1, "" + data.getData().get("title_ar"), "" + data.getData().get("message_ar"), intent, R.drawable.ic_notification);
                        }
                    };

                    // The load runs asynchronously, so these callbacks can fire after
                    // onMessageReceived has returned and the Realm is closed; they read only the
                    // message map, never Realm.
                    requestBuilder.into(target);

                }
                break;
            }
            case "en": {

                if (data.getData().get("image") == null) {
                    Context context = getApplicationContext();
                    String title = "" + data.getData().get("title");
                    String message = "" + data.getData().get("message");

                    Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                    notifier.showNotification(context, 1, title, message, intent, R.drawable.ic_notification);

                } else {
                    GlideRequests glideRequests = (GlideRequests) Glide.with(this);
                    RequestBuilder<Bitmap> requestBuilder = glideRequests
                            .asBitmap()
                            .load((String) data.getData().get("image"));

                    // Mirrors the Arabic target, reading the "title" and "message" keys and
                    // falling back to a plain notification when loading fails.
                    CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Bitmap myBitmap = resource;

                            NotificationHelper notifier = NotificationHelper.INSTANCE;
                            Context context = getApplicationContext();
                            String title = "" + data.getData().get("title");
                            String message = "" + data.getData().get("message");

                            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                            notifier.showImageNotification(context, 1, title, message, myBitmap, intent, R.drawable.ic_notification);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                            NotificationHelper.INSTANCE.showNotification(getApplicationContext(), 1, "" + data.getData().get("title"), "" + data.getData().get("message"), intent, R.drawable.ic_notification);
                        }
                    };

                    requestBuilder.into(target);

                }

                break;
            }
        }


        // Closed once the switch has chosen a path; a pending Glide load does not depend on it.
        realm.close();
    }

    @Override
    public void onNewToken(String token) {
        Object[] args = new Object[0];
        Timber.TREE_OF_SOULS.g("new token " + token, args);

        Realm realm = Realm.getDefaultInstance();
        realm.e();
        // Before any User is stored, a refreshed token is not sent anywhere.
        User user = new RealmQuery<>(realm, User.class).g();

        if (user != null) {
            // The server receives the token in a map under the single key "token".
            HashMap<String, String> params = new HashMap<>();
            params.put("token", token);

            // Both the success and error handlers are empty, so a failed upload is neither
            // reported nor retried here.
            compositeDisposable.c(userApi.sentFireBaseToken(params).e(Schedulers.b)
                    .b(result -> { }, error -> { }));
        }

        realm.close();
    }

    @Override
    public void onDestroy() {
        // compositeDisposable is called before the superclass teardown, so it must already be
        // assigned when the service is destroyed.
        compositeDisposable.d();
        super.onDestroy();
    }
}
