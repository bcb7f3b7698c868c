/*
 * OkHttp interceptor that rewrites every outgoing request. It reads the stored Setting and User
 * from the default Realm and derives the language, user id and store id from them. It then
 * rebuilds the URL with those values and a fixed company_id of "10", adds JSON and call_channel
 * headers, and returns the downstream response as it is.
 */
package com.galtevik.network.interceptor;

import com.galtevik.common.model.Branch;
import com.galtevik.common.model.Setting;
import com.galtevik.common.model.User;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * HttpInterceptor
 *
 */
public final class ResponseInterceptor implements Interceptor {

    @SuppressWarnings("ConstantConditions")
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Realm realm = Realm.getDefaultInstance();
        realm.e();

        Setting setting = new RealmQuery<>(realm, Setting.class).g();
        User loggedInUser = new RealmQuery<>(realm, User.class).g();
        // With no stored User, userId stays null and String.valueOf turns it into the text "null"
        // for user_id.
        Integer userId = null;
        if (loggedInUser != null) userId = loggedInUser.getId();

        Request request = chain.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();

        urlBuilder.a("company_id", "10");
        // Falls back to "ar" when there is no Setting or its language is unset.
        urlBuilder.a("lang", setting == null || setting.getLanguage() == null ? "ar" : setting.getLanguage());
        urlBuilder.a("user_id", String.valueOf(userId));

        // Null handling is the same as for userId: with no Setting or no last branch, store_id is
        // the text "null".
        Integer storeId = null;
        if (setting != null) {
            Branch lastBranch = setting.getLastBranch();
            if (lastBranch != null) storeId = lastBranch.getId();
        }
        urlBuilder.a("store_id", String.valueOf(storeId));

        HttpUrl url = urlBuilder.build();

        Timber.TREE_OF_SOULS.g("token: %s", "Bearer "+ userId);
        Timber.TREE_OF_SOULS.g("url: %s", url);

        Request newRequest = request.newBuilder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .addHeader("call_channel", "0")
                .build();

        // Closed before proceed so the Realm is not held open across the network call; setting and
        // loggedInUser must not be read after this.
        realm.close();

        Response response = chain.proceed(newRequest);
        int code = response.code();
        return response;
    }
}
