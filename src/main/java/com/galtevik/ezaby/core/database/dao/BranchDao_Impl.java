/*
 * Room DAO that keeps one delivery cycle, read back by id 1, and a table of work-time rows. Every
 * write goes through CoroutinesRoom.execute with an explicit begin, mark-successful and end
 * transaction, so a failure rolls the write back. The bind code flattens the nested BranchDT, its
 * DataLang address and name, and two CoordinatesDT values into prefixed columns. The read code
 * rebuilds those nested objects, turning an all-NULL column group back into a null object. The
 * one-shot reads and the Flow share the same mapping, and any column change must be made in the
 * bind code and in both reads.
 */
package com.galtevik.ezaby.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galtevik.ezaby.feature.app.branch.data.model.BranchDT;
import com.galtevik.ezaby.feature.app.branch.data.model.CoordinatesDT;
import com.galtevik.ezaby.feature.app.branch.data.model.DeliveryCycleDT;
import com.galtevik.ezaby.feature.app.branch.data.model.WorkTimesDT;
import com.galtevik.ezaby.feature.app.setting.data.model.DataLang;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BranchDao_Impl implements BranchDao {
  // Database that every adapter, shared statement and transaction in this class is bound to.
  private final RoomDatabase __db;

  // Insert uses INSERT OR REPLACE, so a row that conflicts on a key is replaced instead of making
  // the insert fail.
  private final EntityInsertionAdapter<DeliveryCycleDT> __insertionAdapterOfDeliveryCycleDT;

  private final EntityInsertionAdapter<WorkTimesDT> __insertionAdapterOfWorkTimesDT;

  // Deletes by id alone; the other fields of the passed object are ignored.
  private final EntityDeletionOrUpdateAdapter<DeliveryCycleDT> __deletionAdapterOfDeliveryCycleDT;

  // One reusable DELETE statement; callers must acquire it and release it after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTimes;

  public BranchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeliveryCycleDT = new EntityInsertionAdapter<DeliveryCycleDT>(__db) {
      @Override
      protected String createQuery() {
        // 13 placeholders: cycle id and flag, branch_ columns for the nested BranchDT with its
        // address and name split into _ar/_en pairs, then location_ columns for the cycle's own
        // coordinates.
        return "INSERT OR REPLACE INTO `DeliveryCycleDT` (`id`,`isDeliveryCycle`,`branch_id`,`branch_status`,`branch_locationName`,`branch_address_ar`,`branch_address_en`,`branch_latitude`,`branch_longitude`,`branch_name_ar`,`branch_name_en`,`location_latitude`,`location_longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeliveryCycleDT value) {
        stmt.bindLong(1, value.getId());
        // Stored as 1 or 0; the reads map any nonzero value back to true.
        final int _tmp = value.isDeliveryCycle() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final BranchDT _tmpBranchDT = value.getBranchDT();
        // getBranchDT() must not be null here, because it is dereferenced with no check while the
        // other nested values are checked.
        stmt.bindLong(3, _tmpBranchDT.getId());
        if (_tmpBranchDT.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmpBranchDT.getStatus());
        }
        if (_tmpBranchDT.getLocationName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpBranchDT.getLocationName());
        }
        final DataLang _tmpAddress = _tmpBranchDT.getAddress();
        // A null address writes NULL to both columns, and the reads turn two NULLs back into a
        // null DataLang, so null survives a save and load.
        if (_tmpAddress != null) {
          if (_tmpAddress.getAr() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpAddress.getAr());
          }
          if (_tmpAddress.getEn() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpAddress.getEn());
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        final CoordinatesDT _tmpCoordinates = _tmpBranchDT.getCoordinates();
        // A null CoordinatesDT becomes two NULL columns, which the reads map back to null.
        if (_tmpCoordinates != null) {
          stmt.bindDouble(8, _tmpCoordinates.getLatitude());
          stmt.bindDouble(9, _tmpCoordinates.getLongitude());
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        final DataLang _tmpName = _tmpBranchDT.getName();
        if (_tmpName != null) {
          if (_tmpName.getAr() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpName.getAr());
          }
          if (_tmpName.getEn() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpName.getEn());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        // The cycle's own coordinates are kept apart from the branch coordinates through the
        // location_ prefix.
        final CoordinatesDT _tmpCoordinatesDT = value.getCoordinatesDT();
        if (_tmpCoordinatesDT != null) {
          stmt.bindDouble(12, _tmpCoordinatesDT.getLatitude());
          stmt.bindDouble(13, _tmpCoordinatesDT.getLongitude());
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    this.__insertionAdapterOfWorkTimesDT = new EntityInsertionAdapter<WorkTimesDT>(__db) {
      @Override
      protected String createQuery() {
        // The backquotes let `from` and `to`, both SQL keywords, work as column names.
        return "INSERT OR REPLACE INTO `WorkTimesDT` (`day`,`from`,`to`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WorkTimesDT value) {
        if (value.getDay() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDay());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFrom());
        }
        if (value.getTo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTo());
        }
      }
    };
    this.__deletionAdapterOfDeliveryCycleDT = new EntityDeletionOrUpdateAdapter<DeliveryCycleDT>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DeliveryCycleDT` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeliveryCycleDT value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllTimes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row; the lower-case table name still matches because SQLite table names
        // are case-insensitive.
        final String _query = "DELETE FROM worktimesdt";
        return _query;
      }
    };
  }

  @Override
  public Object saveDeliveryCycle(final DeliveryCycleDT deliveryCycleDT,
      Continuation<? super Unit> $completion) {
    // The true flag asks Room to run the callable as a write transaction off the caller's thread.
    // Inside it, setTransactionSuccessful is reached only when the insert returns normally, so a
    // throw makes endTransaction roll back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDeliveryCycleDT.insert(deliveryCycleDT);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveDeliveryTimes(final List<WorkTimesDT> timesDT,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction, so a failure on any element discards the
          // earlier ones too. An empty list writes nothing.
          __insertionAdapterOfWorkTimesDT.insert(timesDT);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteDeliveryCycle(final DeliveryCycleDT deliveryCycleDT,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A DeliveryCycleDT whose id has no row deletes nothing and raises no error.
          __deletionAdapterOfDeliveryCycleDT.handle(deliveryCycleDT);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllTimes(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back for reuse even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTimes.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllTimes.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getDeliveryCycle(Continuation<? super DeliveryCycleDT> $completion) {
    // Only the row with id 1 is read, so a cycle saved under any other id is never returned here
    // or by the Flow.
    final String _sql = "select * from deliverycycledt where id=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancellation of the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False means no transaction is opened for this read-only query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeliveryCycleDT>() {
      @Override
      public DeliveryCycleDT call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the column is missing, so a schema without any of these 13 names
          // fails here instead of reading wrong columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsDeliveryCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeliveryCycle");
          final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_id");
          final int _cursorIndexOfBranchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_status");
          final int _cursorIndexOfBranchLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_locationName");
          final int _cursorIndexOfBranchAddressAr = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_address_ar");
          final int _cursorIndexOfBranchAddressEn = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_address_en");
          final int _cursorIndexOfBranchLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_latitude");
          final int _cursorIndexOfBranchLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_longitude");
          final int _cursorIndexOfBranchNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_name_ar");
          final int _cursorIndexOfBranchNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_name_en");
          final int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "location_latitude");
          final int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "location_longitude");
          final DeliveryCycleDT _result;
          // At most the first row is mapped. With no row the result is null, which the suspending
          // caller receives as a null DeliveryCycleDT.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpIsDeliveryCycle;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeliveryCycle);
            _tmpIsDeliveryCycle = _tmp != 0;
            final BranchDT _tmpBranchDT;
            final int _tmpId_1;
            _tmpId_1 = _cursor.getInt(_cursorIndexOfBranchId);
            final Integer _tmpStatus;
            // Status is a nullable Integer, so NULL stays null instead of becoming 0.
            if (_cursor.isNull(_cursorIndexOfBranchStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfBranchStatus);
            }
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfBranchLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfBranchLocationName);
            }
            final DataLang _tmpAddress;
            // A DataLang is built when at least one of the pair is non-NULL. For example, ar "x"
            // with en NULL gives DataLang("x", null); both NULL gives a null address.
            if (! (_cursor.isNull(_cursorIndexOfBranchAddressAr) && _cursor.isNull(_cursorIndexOfBranchAddressEn))) {
              final String _tmpAr;
              if (_cursor.isNull(_cursorIndexOfBranchAddressAr)) {
                _tmpAr = null;
              } else {
                _tmpAr = _cursor.getString(_cursorIndexOfBranchAddressAr);
              }
              final String _tmpEn;
              if (_cursor.isNull(_cursorIndexOfBranchAddressEn)) {
                _tmpEn = null;
              } else {
                _tmpEn = _cursor.getString(_cursorIndexOfBranchAddressEn);
              }
              _tmpAddress = new DataLang(_tmpAr,_tmpEn);
            } else {
              _tmpAddress = null;
            }
            final CoordinatesDT _tmpCoordinates;
            // A CoordinatesDT is built unless both columns are NULL, which matches how bind writes
            // a null CoordinatesDT.
            if (! (_cursor.isNull(_cursorIndexOfBranchLatitude) && _cursor.isNull(_cursorIndexOfBranchLongitude))) {
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfBranchLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfBranchLongitude);
              _tmpCoordinates = new CoordinatesDT(_tmpLatitude,_tmpLongitude);
            } else {
              _tmpCoordinates = null;
            }
            final DataLang _tmpName;
            if (! (_cursor.isNull(_cursorIndexOfBranchNameAr) && _cursor.isNull(_cursorIndexOfBranchNameEn))) {
              final String _tmpAr_1;
              if (_cursor.isNull(_cursorIndexOfBranchNameAr)) {
                _tmpAr_1 = null;
              } else {
                _tmpAr_1 = _cursor.getString(_cursorIndexOfBranchNameAr);
              }
              final String _tmpEn_1;
              if (_cursor.isNull(_cursorIndexOfBranchNameEn)) {
                _tmpEn_1 = null;
              } else {
                _tmpEn_1 = _cursor.getString(_cursorIndexOfBranchNameEn);
              }
              _tmpName = new DataLang(_tmpAr_1,_tmpEn_1);
            } else {
              _tmpName = null;
            }
            // Argument order is address, coordinates, id, name, status, location name, which is
            // not the column order; keep it in step with the BranchDT constructor.
            _tmpBranchDT = new BranchDT(_tmpAddress,_tmpCoordinates,_tmpId_1,_tmpName,_tmpStatus,_tmpLocationName);
            final CoordinatesDT _tmpCoordinatesDT;
            if (! (_cursor.isNull(_cursorIndexOfLocationLatitude) && _cursor.isNull(_cursorIndexOfLocationLongitude))) {
              final double _tmpLatitude_1;
              _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLocationLatitude);
              final double _tmpLongitude_1;
              _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLocationLongitude);
              _tmpCoordinatesDT = new CoordinatesDT(_tmpLatitude_1,_tmpLongitude_1);
            } else {
              _tmpCoordinatesDT = null;
            }
            // Constructor order is id, branch, own coordinates, flag.
            _result = new DeliveryCycleDT(_tmpId,_tmpBranchDT,_tmpCoordinatesDT,_tmpIsDeliveryCycle);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement serves a single query, so it is released once the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<DeliveryCycleDT> getDeliveryCycleFlow() {
    final String _sql = "select * from deliverycycledt where id=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow reruns the callable and emits the new value each time the deliverycycledt table
    // changes. It emits null while no row has id 1.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"deliverycycledt"}, new Callable<DeliveryCycleDT>() {
      @Override
      public DeliveryCycleDT call() throws Exception {
        // Same column mapping as getDeliveryCycle; a change to one must be copied to the other.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsDeliveryCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeliveryCycle");
          final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_id");
          final int _cursorIndexOfBranchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_status");
          final int _cursorIndexOfBranchLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_locationName");
          final int _cursorIndexOfBranchAddressAr = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_address_ar");
          final int _cursorIndexOfBranchAddressEn = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_address_en");
          final int _cursorIndexOfBranchLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_latitude");
          final int _cursorIndexOfBranchLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_longitude");
          final int _cursorIndexOfBranchNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_name_ar");
          final int _cursorIndexOfBranchNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_name_en");
          final int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "location_latitude");
          final int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "location_longitude");
          final DeliveryCycleDT _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpIsDeliveryCycle;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeliveryCycle);
            _tmpIsDeliveryCycle = _tmp != 0;
            final BranchDT _tmpBranchDT;
            final int _tmpId_1;
            _tmpId_1 = _cursor.getInt(_cursorIndexOfBranchId);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfBranchStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfBranchStatus);
            }
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfBranchLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfBranchLocationName);
            }
            final DataLang _tmpAddress;
            if (! (_cursor.isNull(_cursorIndexOfBranchAddressAr) && _cursor.isNull(_cursorIndexOfBranchAddressEn))) {
              final String _tmpAr;
              if (_cursor.isNull(_cursorIndexOfBranchAddressAr)) {
                _tmpAr = null;
              } else {
                _tmpAr = _cursor.getString(_cursorIndexOfBranchAddressAr);
              }
              final String _tmpEn;
              if (_cursor.isNull(_cursorIndexOfBranchAddressEn)) {
                _tmpEn = null;
              } else {
                _tmpEn = _cursor.getString(_cursorIndexOfBranchAddressEn);
              }
              _tmpAddress = new DataLang(_tmpAr,_tmpEn);
            } else {
              _tmpAddress = null;
            }
            final CoordinatesDT _tmpCoordinates;
            if (! (_cursor.isNull(_cursorIndexOfBranchLatitude) && _cursor.isNull(_cursorIndexOfBranchLongitude))) {
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfBranchLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfBranchLongitude);
              _tmpCoordinates = new CoordinatesDT(_tmpLatitude,_tmpLongitude);
            } else {
              _tmpCoordinates = null;
            }
            final DataLang _tmpName;
            if (! (_cursor.isNull(_cursorIndexOfBranchNameAr) && _cursor.isNull(_cursorIndexOfBranchNameEn))) {
              final String _tmpAr_1;
              if (_cursor.isNull(_cursorIndexOfBranchNameAr)) {
                _tmpAr_1 = null;
              } else {
                _tmpAr_1 = _cursor.getString(_cursorIndexOfBranchNameAr);
              }
              final String _tmpEn_1;
              if (_cursor.isNull(_cursorIndexOfBranchNameEn)) {
                _tmpEn_1 = null;
              } else {
                _tmpEn_1 = _cursor.getString(_cursorIndexOfBranchNameEn);
              }
              _tmpName = new DataLang(_tmpAr_1,_tmpEn_1);
            } else {
              _tmpName = null;
            }
            _tmpBranchDT = new BranchDT(_tmpAddress,_tmpCoordinates,_tmpId_1,_tmpName,_tmpStatus,_tmpLocationName);
            final CoordinatesDT _tmpCoordinatesDT;
            if (! (_cursor.isNull(_cursorIndexOfLocationLatitude) && _cursor.isNull(_cursorIndexOfLocationLongitude))) {
              final double _tmpLatitude_1;
              _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLocationLatitude);
              final double _tmpLongitude_1;
              _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLocationLongitude);
              _tmpCoordinatesDT = new CoordinatesDT(_tmpLatitude_1,_tmpLongitude_1);
            } else {
              _tmpCoordinatesDT = null;
            }
            _result = new DeliveryCycleDT(_tmpId,_tmpBranchDT,_tmpCoordinatesDT,_tmpIsDeliveryCycle);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement is reused on every rerun of the
          // Flow.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this callable is finalized, since each emission
        // needs it.
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllTimes(Continuation<? super List<WorkTimesDT>> $completion) {
    final String _sql = "SELECT * FROM worktimesdt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WorkTimesDT>>() {
      @Override
      public List<WorkTimesDT> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
          // Sized to the row count; an empty table gives an empty list, never null.
          final List<WorkTimesDT> _result = new ArrayList<WorkTimesDT>(_cursor.getCount());
          // The query has no ORDER BY, so rows come in whatever order SQLite returns them.
          while(_cursor.moveToNext()) {
            final WorkTimesDT _item;
            final String _tmpDay;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmpDay = null;
            } else {
              _tmpDay = _cursor.getString(_cursorIndexOfDay);
            }
            final String _tmpFrom;
            if (_cursor.isNull(_cursorIndexOfFrom)) {
              _tmpFrom = null;
            } else {
              _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            }
            final String _tmpTo;
            if (_cursor.isNull(_cursorIndexOfTo)) {
              _tmpTo = null;
            } else {
              _tmpTo = _cursor.getString(_cursorIndexOfTo);
            }
            _item = new WorkTimesDT(_tmpDay,_tmpFrom,_tmpTo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The mapping needs no type converters: every stored value is an int, double, boolean or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
