/*
 * BroadcastReceiver that posts medicine reminder notifications for a time slot chosen by the int
 * extra "time": 0 is morning, 1 afternoon and 2 evening. For a known slot it queries
 * MedicineReminder records from the default Realm, passing the slot's field name with TRUE and
 * "endDate" with the current time. It then posts one notification per result, with the reminder
 * title appended to the message. Any other value posts a single generic reminder. The Realm is
 * opened before the switch and closed after it on every path.
 */
package com.galtevik.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galtevik.common.model.MedicineReminder;
import com.galtevik.common.utils.NotificationHelper;
import com.galtevik.elezaby.R;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Date;
import java.util.Iterator;

import timber.log.Timber;

public final class MedicineTimerReciver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        Toasty.h(context, "new notifcation", 1).show();

        NotificationHelper notifier = NotificationHelper.INSTANCE;

        // Opened before the switch even though the default branch never queries, so the single
        // close after the switch covers every case.
        final Realm realm = Realm.getDefaultInstance();

        // A broadcast without the extra reads as -1 and so reaches the default branch.
        switch (intent.getIntExtra("time", -1)) {
            case 0: {
                realm.e();

                final RealmResults<MedicineReminder> results = new RealmQuery<>(realm, MedicineReminder.class)
                        .b("morning", Boolean.TRUE)
                        .i("endDate", new Date())
                        .e();

                // The results are walked only while the Realm is still open, since the close comes
                // after the switch.
                Iterator<MedicineReminder> iterator = results.iterator();

                while(iterator.hasNext())
                {
                    MedicineReminder item = iterator.next();
                    // The notification id is the item's position in results, so three reminders
                    // get ids 0, 1 and 2; the message is the localized reminder text, a space,
                    // then the item title.
                    NotificationHelper.showNotification$default(notifier, context, results.indexOf(item), context.getString(R.string.medicine_reminder),
                            context.getString(R.string.medicine_reminder_nofification_message)+" "+item.getTitle(),null,0,48);
                }

                break;
            }
            case 1: {
                realm.e();

                // Identical to the morning slot except that the query uses the "afternoon" field;
                // the ids again start at 0.
                final RealmResults<MedicineReminder> results = new RealmQuery<>(realm, MedicineReminder.class)
                        .b("afternoon", Boolean.TRUE)
                        .i("endDate", new Date())
                        .e();

                Iterator<MedicineReminder> iterator = results.iterator();

                while(iterator.hasNext())
                {
                    MedicineReminder item = iterator.next();
                    NotificationHelper.showNotification$default(notifier, context, results.indexOf(item), context.getString(R.string.medicine_reminder),
                            context.getString(R.string.medicine_reminder_nofification_message)+" "+item.getTitle(),null,0,48);
                }
                break;
            }

            case 2: {
                realm.e();

                // Identical to the morning slot except that the query uses the "evening" field;
                // the ids again start at 0.
                final RealmResults<MedicineReminder> results = new RealmQuery<>(realm, MedicineReminder.class)
                        .b("evening", Boolean.TRUE)
                        .i("endDate", new Date())
                        .e();

                Iterator<MedicineReminder> iterator = results.iterator();

                while(iterator.hasNext())
                {
                    MedicineReminder item = iterator.next();
                    NotificationHelper.showNotification$default(notifier, context, results.indexOf(item), context.getString(R.string.medicine_reminder),
                            context.getString(R.string.medicine_reminder_nofification_message)+" "+item.getTitle(),null,0,48);
                }
                break;
            }


            default: {
                // The fallback posts id 0 with the localized reminder string as both title and
                // message.
                NotificationHelper.showNotification$default(notifier, context, 0, context.getString(R.string.medicine_reminder),
                        context.getString(R.string.medicine_reminder),null,0,48);
                break;
            }
        }

        realm.close();

        Object[] args1 = new Object[0];
        Timber.TREE_OF_SOULS.g("test alarm", args1);
    }
}
