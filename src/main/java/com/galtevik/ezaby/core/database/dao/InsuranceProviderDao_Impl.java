/*
 * Persists insurance providers in the insurance_provider table and reads them back, running every
 * call as a suspending Room operation. The constructor builds two adapters that share the database
 * handle. One turns an entity into an insert-or-replace row; the other binds only its id for a
 * delete. saveProvider and deleteAll each wrap one adapter in a write transaction.
 * getLocalProvider runs a plain select and maps each row back, folding the two name columns into
 * one DataLang object or null.
 */
package com.galtevik.ezaby.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galtevik.ezaby.feature.app.setting.data.model.DataLang;
import com.galtevik.ezaby.feature.user.insurance.data.model.InsuranceProviderDT;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InsuranceProviderDao_Impl implements InsuranceProviderDao {
  private final RoomDatabase __db;

  // Binds id, logo and the two name columns in the same order as the placeholders in its INSERT,
  // so the bind indexes must move together with that column list.
  private final EntityInsertionAdapter<InsuranceProviderDT> __insertionAdapterOfInsuranceProviderDT;

  // Matches rows by id alone, so every other field of the entity passed to a delete is ignored.
  private final EntityDeletionOrUpdateAdapter<InsuranceProviderDT> __deletionAdapterOfInsuranceProviderDT;

  public InsuranceProviderDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInsuranceProviderDT = new EntityInsertionAdapter<InsuranceProviderDT>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that saving a provider whose key is already stored overwrites that row
        // instead of failing on the conflict.
        return "INSERT OR REPLACE INTO `insurance_provider` (`id`,`logo`,`name_ar`,`name_en`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InsuranceProviderDT entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getLogo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLogo());
        }
        // The name is spread across name_ar and name_en. A null DataLang stores both as NULL,
        // which the read path turns back into a null name.
        final DataLang _tmpName = entity.getName();
        if (_tmpName != null) {
          if (_tmpName.getAr() == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, _tmpName.getAr());
          }
          if (_tmpName.getEn() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, _tmpName.getEn());
          }
        } else {
          statement.bindNull(3);
          statement.bindNull(4);
        }
      }
    };
    this.__deletionAdapterOfInsuranceProviderDT = new EntityDeletionOrUpdateAdapter<InsuranceProviderDT>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `insurance_provider` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InsuranceProviderDT entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public Object saveProvider(final List<InsuranceProviderDT> item,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the Callable as a write inside a transaction, and the Continuation
    // resumes with Unit once it returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // All items are inserted inside one transaction. If any insert throws,
        // setTransactionSuccessful is never reached and endTransaction rolls back the whole list.
        __db.beginTransaction();
        try {
          __insertionAdapterOfInsuranceProviderDT.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final List<InsuranceProviderDT> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the id delete once per item. An id with no stored row deletes
          // nothing, and an empty list changes nothing.
          __deletionAdapterOfInsuranceProviderDT.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLocalProvider(final Continuation<? super List<InsuranceProviderDT>> $completion) {
    // There is no WHERE or ORDER BY, so every stored provider is returned in whatever order SQLite
    // yields them.
    final String _sql = "SELECT * FROM insurance_provider";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InsuranceProviderDT>>() {
      @Override
      @NonNull
      public List<InsuranceProviderDT> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once, before the loop; a missing column throws
          // rather than reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
          final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
          // The list is presized from the row count, so an empty table yields an empty list, never
          // null.
          final List<InsuranceProviderDT> _result = new ArrayList<InsuranceProviderDT>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InsuranceProviderDT _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final DataLang _tmpName;
            // A DataLang is built when at least one name column is non-null. For example, name_ar
            // NULL with name_en set gives DataLang(null, en), while both NULL gives a null name.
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
              _tmpName = new DataLang(_tmpAr,_tmpEn);
            } else {
              _tmpName = null;
            }
            _item = new InsuranceProviderDT(_tmpId,_tmpLogo,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when mapping throws, so the
          // RoomSQLiteQuery always returns to its pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column maps straight to an int or a String, so no type converter classes are required.
    return Collections.emptyList();
  }
}
