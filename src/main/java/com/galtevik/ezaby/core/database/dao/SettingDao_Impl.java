/*
 * Stores, reads and deletes a single settings record held as one flat SettingDT table row,
 * bridging Room statements to Kotlin suspend calls. The constructor builds two statement adapters
 * over the shared database handle: one writes every nested value into its own column, and one
 * deletes by id. saveSetting and deleteSetting run those adapters inside a transaction. getSetting
 * maps a row back into nested objects, where a group of columns that are all NULL becomes a null
 * nested object. The column order in the insert SQL, the bind indexes and the column names read
 * back must all agree.
 */
package com.galtevik.ezaby.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galtevik.ezaby.feature.app.setting.data.model.ContactDT;
import com.galtevik.ezaby.feature.app.setting.data.model.DataLang;
import com.galtevik.ezaby.feature.app.setting.data.model.FeatureDT;
import com.galtevik.ezaby.feature.app.setting.data.model.SettingDT;
import com.galtevik.ezaby.feature.app.setting.data.model.ShareAppDT;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingDao_Impl implements SettingDao {
  // Shared by both adapters and by all three queries; every statement and transaction in this
  // class goes through it.
  private final RoomDatabase __db;

  // Built once per instance, so its compiled statement is reused across saveSetting calls rather
  // than prepared again each time.
  private final EntityInsertionAdapter<SettingDT> __insertionAdapterOfSettingDT;

  // Used only for deletes; its statement matches rows on the id column alone.
  private final EntityDeletionOrUpdateAdapter<SettingDT> __deletionAdapterOfSettingDT;

  // Both adapters need the database before any DAO method runs, which is why they are created here
  // and not on first use.
  public SettingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSettingDT = new EntityInsertionAdapter<SettingDT>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE turns a save of an existing id into an overwrite of that row, so saveSetting
        // acts as an upsert rather than failing on a duplicate key. The 23 placeholders map in
        // order to the bind indexes below.
        return "INSERT OR REPLACE INTO `SettingDT` (`id`,`name_ar`,`name_en`,`currency_ar`,`currency_en`,`logo_ar`,`logo_en`,`contact_whatsApp`,`contact_phoneCode`,`contact_phone`,`contact_email`,`contact_id`,`feature_doseReminder`,`feature_supportChat`,`feature_sectionBanner`,`feature_prescription`,`feature_insurance`,`feature_loyalty`,`feature_id`,`share_APPlink`,`share_APPid`,`share_APPshare_app_ar`,`share_APPshare_app_en`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SettingDT entity) {
        // Index 1 is the row key that getSetting and the delete statement both match on.
        statement.bindLong(1, entity.getId());
        final DataLang _tmpName = entity.getName();
        // A null DataLang and a DataLang whose fields are both null write the same two NULLs. Both
        // therefore read back as a null name, so a DataLang(null, null) does not survive a round
        // trip.
        if (_tmpName != null) {
          if (_tmpName.getAr() == null) {
            statement.bindNull(2);
          } else {
            statement.bindString(2, _tmpName.getAr());
          }
          if (_tmpName.getEn() == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, _tmpName.getEn());
          }
        } else {
          // Both language columns must be bound even when the whole object is absent, since every
          // placeholder needs a value.
          statement.bindNull(2);
          statement.bindNull(3);
        }
        final DataLang _tmpCurrency = entity.getCurrency();
        if (_tmpCurrency != null) {
          if (_tmpCurrency.getAr() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, _tmpCurrency.getAr());
          }
          if (_tmpCurrency.getEn() == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, _tmpCurrency.getEn());
          }
        } else {
          statement.bindNull(4);
          statement.bindNull(5);
        }
        final DataLang _tmpLogo = entity.getLogo();
        if (_tmpLogo != null) {
          if (_tmpLogo.getAr() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, _tmpLogo.getAr());
          }
          if (_tmpLogo.getEn() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpLogo.getEn());
          }
        } else {
          statement.bindNull(6);
          statement.bindNull(7);
        }
        // Contact fills columns 8 to 12, with its four strings bound first and its int id last.
        final ContactDT _tmpContact = entity.getContact();
        if (_tmpContact != null) {
          if (_tmpContact.getWhatsApp() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpContact.getWhatsApp());
          }
          if (_tmpContact.getPhoneCode() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpContact.getPhoneCode());
          }
          if (_tmpContact.getPhone() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpContact.getPhone());
          }
          if (_tmpContact.getEmail() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpContact.getEmail());
          }
          // The id is an int and is always bound when a contact is present. A contact with
          // all-null strings therefore still stores a non-null contact_id, so getSetting returns a
          // ContactDT, not null, for it.
          statement.bindLong(12, _tmpContact.getId());
        } else {
          // A missing contact leaves all five columns NULL, which is the exact condition
          // getSetting uses to rebuild it as null.
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
        }
        final FeatureDT _tmpFeature = entity.getFeature();
        if (_tmpFeature != null) {
          // Booleans are stored as 1 or 0. For example, doseReminder true with every other flag
          // false and id 3 binds 1, 0, 0, 0, 0, 0, 3 to indexes 13 through 19.
          final int _tmp = _tmpFeature.getDoseReminder() ? 1 : 0;
          statement.bindLong(13, _tmp);
          final int _tmp_1 = _tmpFeature.getSupportChat() ? 1 : 0;
          statement.bindLong(14, _tmp_1);
          final int _tmp_2 = _tmpFeature.getSectionBanner() ? 1 : 0;
          statement.bindLong(15, _tmp_2);
          final int _tmp_3 = _tmpFeature.getPrescription() ? 1 : 0;
          statement.bindLong(16, _tmp_3);
          final int _tmp_4 = _tmpFeature.getInsurance() ? 1 : 0;
          statement.bindLong(17, _tmp_4);
          final int _tmp_5 = _tmpFeature.getLoyalty() ? 1 : 0;
          statement.bindLong(18, _tmp_5);
          statement.bindLong(19, _tmpFeature.getId());
        } else {
          // Flags get NULL, not 0, when the feature object is absent, so a stored false (0) can
          // still be told apart from no feature at all.
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
        }
        // ShareAppDT spans columns 20 to 23 and nests its own DataLang in the last two columns.
        final ShareAppDT _tmpShareApp = entity.getShareApp();
        if (_tmpShareApp != null) {
          if (_tmpShareApp.getLink() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpShareApp.getLink());
          }
          // The share id is bound whenever shareApp is present, so that row reads back as a
          // non-null ShareAppDT even if its link and message are null.
          statement.bindLong(21, _tmpShareApp.getId());
          // The message's null handling is independent of the link. A present ShareAppDT with a
          // null message writes NULL only to 22 and 23.
          final DataLang _tmpMes = _tmpShareApp.getMes();
          if (_tmpMes != null) {
            if (_tmpMes.getAr() == null) {
              statement.bindNull(22);
            } else {
              statement.bindString(22, _tmpMes.getAr());
            }
            if (_tmpMes.getEn() == null) {
              statement.bindNull(23);
            } else {
              statement.bindString(23, _tmpMes.getEn());
            }
          } else {
            statement.bindNull(22);
            statement.bindNull(23);
          }
        } else {
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
        }
      }
    };
    this.__deletionAdapterOfSettingDT = new EntityDeletionOrUpdateAdapter<SettingDT>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id takes part, so the other fields of the SettingDT passed to deleteSetting
        // have no effect on which row goes.
        return "DELETE FROM `SettingDT` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SettingDT entity) {
        // If no row has this id, nothing is deleted and no error is raised.
        statement.bindLong(1, entity.getId());
      }
    };
  }

  // Suspends until the row is written. The Callable runs away from the caller's thread through
  // CoroutinesRoom.
  @Override
  public Object saveSetting(final SettingDT settingDT,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The explicit transaction wraps a single insert, so the write either fully lands or
        // leaves the table as it was.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSettingDT.insert(settingDT);
          // This must come before endTransaction in the finally block. If insert throws, this line
          // is skipped and endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure alike, so a transaction is never left open on the
          // shared database.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same transaction pattern as saveSetting, but it runs the id-matched delete statement.
  @Override
  public Object deleteSetting(final SettingDT settingDT,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSettingDT.handle(settingDT);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Resumes with the SettingDT whose id matches, or with null when no row has that id.
  @Override
  public Object getSetting(final int id, final Continuation<? super SettingDT> $completion) {
    final String _sql = "SELECT * FROM SettingDT where id=?";
    // The acquired query is pooled and holds one argument slot. It is released in the finally
    // block below after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal lets Room abort the running query when the calling coroutine is cancelled. The
    // false flag marks this as a plain read, not run in a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SettingDT>() {
      @Override
      @Nullable
      public SettingDT call() throws Exception {
        // The false argument means the cursor is not copied into memory before it is read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name rather than assumed positional, so a missing
          // column throws here before any row is mapped.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
          final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
          final int _cursorIndexOfCurrencyAr = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_ar");
          final int _cursorIndexOfCurrencyEn = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_en");
          final int _cursorIndexOfLogoAr = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_ar");
          final int _cursorIndexOfLogoEn = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_en");
          final int _cursorIndexOfContactWhatsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_whatsApp");
          final int _cursorIndexOfContactPhoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_phoneCode");
          final int _cursorIndexOfContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_phone");
          final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_email");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
          final int _cursorIndexOfFeatureDoseReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_doseReminder");
          final int _cursorIndexOfFeatureSupportChat = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_supportChat");
          final int _cursorIndexOfFeatureSectionBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_sectionBanner");
          final int _cursorIndexOfFeaturePrescription = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_prescription");
          final int _cursorIndexOfFeatureInsurance = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_insurance");
          final int _cursorIndexOfFeatureLoyalty = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_loyalty");
          final int _cursorIndexOfFeatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_id");
          final int _cursorIndexOfShareAppLink = CursorUtil.getColumnIndexOrThrow(_cursor, "share_APPlink");
          final int _cursorIndexOfShareAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_APPid");
          final int _cursorIndexOfShareAppMesAr = CursorUtil.getColumnIndexOrThrow(_cursor, "share_APPshare_app_ar");
          final int _cursorIndexOfShareAppMesEn = CursorUtil.getColumnIndexOrThrow(_cursor, "share_APPshare_app_en");
          final SettingDT _result;
          // Only the first row is mapped; a query with no match skips straight to a null result.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // The id column is read with getInt and is not checked for NULL.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final DataLang _tmpName;
            // A nested object becomes null only when every one of its columns is NULL. With
            // name_ar NULL and name_en set to "X", the result is DataLang(null, "X").
            final boolean _tmpName_1Null = _cursor.isNull(_cursorIndexOfNameAr) && _cursor.isNull(_cursorIndexOfNameEn);
            if (!_tmpName_1Null) {
              final String _tmpAr;
              if (_cursor.isNull(_cursorIndexOfNameAr)) {
                _tmpAr = null;
              } else {
                _tmpAr = _cursor.getString(_cursorIndexOfNameAr);
              }
              final String _tmpEn;
              if (_cursor.isNull(_cursorIndexOfNameEn)) {
                _tmpEn = null;
              } else {
                _tmpEn = _cursor.getString(_cursorIndexOfNameEn);
              }
              // Each language field is checked for NULL separately, so a partly filled pair keeps
              // its null side.
              _tmpName = new DataLang(_tmpAr,_tmpEn);
            } else {
              _tmpName = null;
            }
            final DataLang _tmpCurrency;
            final boolean _tmpCurrency_1Null = _cursor.isNull(_cursorIndexOfCurrencyAr) && _cursor.isNull(_cursorIndexOfCurrencyEn);
            if (!_tmpCurrency_1Null) {
              final String _tmpAr_1;
              if (_cursor.isNull(_cursorIndexOfCurrencyAr)) {
                _tmpAr_1 = null;
              } else {
                _tmpAr_1 = _cursor.getString(_cursorIndexOfCurrencyAr);
              }
              final String _tmpEn_1;
              if (_cursor.isNull(_cursorIndexOfCurrencyEn)) {
                _tmpEn_1 = null;
              } else {
                _tmpEn_1 = _cursor.getString(_cursorIndexOfCurrencyEn);
              }
              _tmpCurrency = new DataLang(_tmpAr_1,_tmpEn_1);
            } else {
              _tmpCurrency = null;
            }
            final DataLang _tmpLogo;
            final boolean _tmpLogo_1Null = _cursor.isNull(_cursorIndexOfLogoAr) && _cursor.isNull(_cursorIndexOfLogoEn);
            if (!_tmpLogo_1Null) {
              final String _tmpAr_2;
              if (_cursor.isNull(_cursorIndexOfLogoAr)) {
                _tmpAr_2 = null;
              } else {
                _tmpAr_2 = _cursor.getString(_cursorIndexOfLogoAr);
              }
              final String _tmpEn_2;
              if (_cursor.isNull(_cursorIndexOfLogoEn)) {
                _tmpEn_2 = null;
              } else {
                _tmpEn_2 = _cursor.getString(_cursorIndexOfLogoEn);
              }
              _tmpLogo = new DataLang(_tmpAr_2,_tmpEn_2);
            } else {
              _tmpLogo = null;
            }
            final ContactDT _tmpContact;
            // Contact counts as absent only if all five of its columns, including contact_id, are
            // NULL. That matches what the insert binds for a null contact.
            final boolean _tmpContact_1Null = _cursor.isNull(_cursorIndexOfContactWhatsApp) && _cursor.isNull(_cursorIndexOfContactPhoneCode) && _cursor.isNull(_cursorIndexOfContactPhone) && _cursor.isNull(_cursorIndexOfContactEmail) && _cursor.isNull(_cursorIndexOfContactId);
            if (!_tmpContact_1Null) {
              final String _tmpWhatsApp;
              if (_cursor.isNull(_cursorIndexOfContactWhatsApp)) {
                _tmpWhatsApp = null;
              } else {
                _tmpWhatsApp = _cursor.getString(_cursorIndexOfContactWhatsApp);
              }
              final String _tmpPhoneCode;
              if (_cursor.isNull(_cursorIndexOfContactPhoneCode)) {
                _tmpPhoneCode = null;
              } else {
                _tmpPhoneCode = _cursor.getString(_cursorIndexOfContactPhoneCode);
              }
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfContactPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfContactPhone);
              }
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfContactEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfContactEmail);
              }
              final int _tmpId_1;
              // The int id is read without a NULL check. It is reached only when at least one
              // contact column is non-NULL.
              _tmpId_1 = _cursor.getInt(_cursorIndexOfContactId);
              _tmpContact = new ContactDT(_tmpWhatsApp,_tmpPhoneCode,_tmpPhone,_tmpEmail,_tmpId_1);
            } else {
              _tmpContact = null;
            }
            final FeatureDT _tmpFeature;
            // All six flag columns and feature_id must be NULL for the feature to be null. A
            // single non-NULL column rebuilds the whole FeatureDT.
            final boolean _tmpFeature_1Null = _cursor.isNull(_cursorIndexOfFeatureDoseReminder) && _cursor.isNull(_cursorIndexOfFeatureSupportChat) && _cursor.isNull(_cursorIndexOfFeatureSectionBanner) && _cursor.isNull(_cursorIndexOfFeaturePrescription) && _cursor.isNull(_cursorIndexOfFeatureInsurance) && _cursor.isNull(_cursorIndexOfFeatureLoyalty) && _cursor.isNull(_cursorIndexOfFeatureId);
            if (!_tmpFeature_1Null) {
              final boolean _tmpDoseReminder;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfFeatureDoseReminder);
              // Any non-zero stored value maps to true, so a 1 written by the insert adapter reads
              // back as true.
              _tmpDoseReminder = _tmp != 0;
              final boolean _tmpSupportChat;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfFeatureSupportChat);
              _tmpSupportChat = _tmp_1 != 0;
              final boolean _tmpSectionBanner;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfFeatureSectionBanner);
              _tmpSectionBanner = _tmp_2 != 0;
              final boolean _tmpPrescription;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfFeaturePrescription);
              _tmpPrescription = _tmp_3 != 0;
              final boolean _tmpInsurance;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfFeatureInsurance);
              _tmpInsurance = _tmp_4 != 0;
              final boolean _tmpLoyalty;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfFeatureLoyalty);
              _tmpLoyalty = _tmp_5 != 0;
              final int _tmpId_2;
              _tmpId_2 = _cursor.getInt(_cursorIndexOfFeatureId);
              _tmpFeature = new FeatureDT(_tmpDoseReminder,_tmpSupportChat,_tmpSectionBanner,_tmpPrescription,_tmpInsurance,_tmpLoyalty,_tmpId_2);
            } else {
              _tmpFeature = null;
            }
            final ShareAppDT _tmpShareApp;
            // The nested message columns count toward this check, so a row holding only message
            // text still yields a ShareAppDT.
            final boolean _tmpShareApp_1Null = _cursor.isNull(_cursorIndexOfShareAppLink) && _cursor.isNull(_cursorIndexOfShareAppId) && _cursor.isNull(_cursorIndexOfShareAppMesAr) && _cursor.isNull(_cursorIndexOfShareAppMesEn);
            if (!_tmpShareApp_1Null) {
              final String _tmpLink;
              if (_cursor.isNull(_cursorIndexOfShareAppLink)) {
                _tmpLink = null;
              } else {
                _tmpLink = _cursor.getString(_cursorIndexOfShareAppLink);
              }
              final int _tmpId_3;
              _tmpId_3 = _cursor.getInt(_cursorIndexOfShareAppId);
              final DataLang _tmpMes;
              // The message gets its own all-NULL test inside an already present ShareAppDT,
              // following the same rule as the outer groups.
              final boolean _tmpMes_1Null = _cursor.isNull(_cursorIndexOfShareAppMesAr) && _cursor.isNull(_cursorIndexOfShareAppMesEn);
              if (!_tmpMes_1Null) {
                final String _tmpAr_3;
                if (_cursor.isNull(_cursorIndexOfShareAppMesAr)) {
                  _tmpAr_3 = null;
                } else {
                  _tmpAr_3 = _cursor.getString(_cursorIndexOfShareAppMesAr);
                }
                final String _tmpEn_3;
                if (_cursor.isNull(_cursorIndexOfShareAppMesEn)) {
                  _tmpEn_3 = null;
                } else {
                  _tmpEn_3 = _cursor.getString(_cursorIndexOfShareAppMesEn);
                }
                _tmpMes = new DataLang(_tmpAr_3,_tmpEn_3);
              } else {
                _tmpMes = null;
              }
              _tmpShareApp = new ShareAppDT(_tmpLink,_tmpMes,_tmpId_3);
            } else {
              _tmpShareApp = null;
            }
            // The nested parts are passed in constructor order: id, name, currency, logo, contact,
            // feature, shareApp.
            _result = new SettingDT(_tmpId,_tmpName,_tmpCurrency,_tmpLogo,_tmpContact,_tmpFeature,_tmpShareApp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, and both run even when
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Every column maps straight to an int, long or string, so no type converters are needed and the
  // list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
