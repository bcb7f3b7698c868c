/*
 * Returns the first stored User as a detached copy that stays usable after the Realm closes, or
 * null when no User row exists.
 */
package com.galtevik.common.model.db;

import com.galtevik.common.model.User;

import io.realm.Realm;

public final class UserAppOP {
    public static final UserAppOP INSTANCE = new UserAppOP();

    public final User getUser() {
        try (Realm realm = Realm.getDefaultInstance()) {
            User user = realm.where(User.class).findFirst();
            return user == null ? null : realm.copyFromRealm(user);
        }
    }

    private UserAppOP() {}
}
