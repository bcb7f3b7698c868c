/*
 * Reads and updates the first Setting row in the default Realm: the last branch, the language and
 * the last promo code. Each call opens its own Realm and closes it before returning, so nothing
 * handed back may depend on that Realm. Getters fall back to null or a default when no row exists,
 * and the setter only edits an existing row.
 */
package com.galtevik.common.model.db;

import com.galtevik.common.model.Branch;
import com.galtevik.common.model.Setting;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

public final class SettingAppOP {
    public static final SettingAppOP INSTANCE = new SettingAppOP();

    /**
     * Returns a detached copy made by copyFromRealm, because a managed object would be invalid
     * once the Realm closes. Returns null when there is no Setting row or no last branch.
     */
    public final Branch getCurrentBrunch() {
        try (Realm realm = Realm.getDefaultInstance()) {
            Setting setting = realm.where(Setting.class).findFirst();
            return setting != null && setting.getLastBranch() != null ? realm.copyFromRealm(setting.getLastBranch()) : null;
        }
    }

    public final String getLanguage() {
        try (Realm realm = Realm.getDefaultInstance()) {
            Setting setting = realm.where(Setting.class).findFirst();
            if (setting != null) {
                String language = setting.getLanguage();
                if (language != null) {
                    return language;
                }
            }
            return "en";
        }
    }

    public final String getLastPromoCode() {
        try (Realm realm = Realm.getDefaultInstance()) {
            Setting setting = realm.where(Setting.class).findFirst();
            return setting != null ? setting.getLastPromoCode() : null;
        }
    }

    public final RealmAsyncTask setPromoCode(final String promo) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public final void execute(Realm transactionRealm) {
                    Setting setting = transactionRealm.where(Setting.class).findFirst();
                    if (setting != null) {
                        setting.setLastPromoCode(promo);
                    }
                }
            }, null, null);
        }
    }

    private SettingAppOP() {}
}
