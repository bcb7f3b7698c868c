/*
 * Stores a user profile in the user table and reads it back, either once or as a stream of
 * updates. Writes go through an insert-or-replace adapter and an id-based delete adapter, each
 * wrapped in its own transaction. Reads select at most one row and map its eleven columns into a
 * UserDT. The gender and avatar enums are kept as their constant names through four private switch
 * converters, and the verified flag as 1, 0 or NULL. getUser and getUserFlow repeat the same row
 * mapping, so a column change must be made in both.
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

import com.galtevik.ezaby.feature.user.profile.data.model.GenderTypeDT;
import com.galtevik.ezaby.feature.user.profile.data.model.ProfileAvatarDT;
import com.galtevik.ezaby.feature.user.profile.data.model.UserDT;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  // Binds the eleven columns in the exact order listed in its INSERT; the bind indexes 1 to 11
  // must stay aligned with that column list.
  private final EntityInsertionAdapter<UserDT> __insertionAdapterOfUserDT;

  // Deletes by id only; the other fields of the passed UserDT play no part.
  private final EntityDeletionOrUpdateAdapter<UserDT> __deletionAdapterOfUserDT;

  public UserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserDT = new EntityInsertionAdapter<UserDT>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a save that conflicts with an existing row's key replace that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `user` (`associationNumber`,`birthdate`,`code`,`email`,`gender`,`id`,`name`,`phone`,`verified`,`image`,`avatarDT`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserDT entity) {
        if (entity.getAssociationNumber() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAssociationNumber());
        }
        if (entity.getBirthdate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBirthdate());
        }
        if (entity.getCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCode());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmail());
        }
        if (entity.getGender() == null) {
          statement.bindNull(5);
        } else {
          // The enum is stored by its constant name through the converter below, so renaming a
          // constant makes rows saved earlier unreadable.
          statement.bindString(5, __GenderTypeDT_enumToString(entity.getGender()));
        }
        // id is a primitive and is always bound; it is the only column here that is never written
        // as NULL.
        statement.bindLong(6, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getName());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPhone());
        }
        // The nullable Boolean is stored in three states: true becomes 1, false becomes 0 and null
        // stays NULL.
        final Integer _tmp = entity.getVerified() == null ? null : (entity.getVerified() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        if (entity.getImage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getImage());
        }
        if (entity.getAvatarDT() == null) {
          statement.bindNull(11);
        } else {
          // The avatar is stored by constant name too, for example AV3 as the text "AV3".
          statement.bindString(11, __ProfileAvatarDT_enumToString(entity.getAvatarDT()));
        }
      }
    };
    this.__deletionAdapterOfUserDT = new EntityDeletionOrUpdateAdapter<UserDT>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `user` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserDT entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public Object saveUser(final UserDT user, final Continuation<? super Unit> $completion) {
    // The true flag runs this as a write inside a transaction off the caller's coroutine.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the write
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserDT.insert(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteUser(final UserDT user, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle deletes the row matching the user's id; if no row has that id, the table is
          // left unchanged.
          __deletionAdapterOfUserDT.handle(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUser(final Continuation<? super UserDT> $completion) {
    // LIMIT 1 has no ORDER BY, so if several users are stored, which one comes back is not fixed.
    final String _sql = "SELECT * FROM user LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserDT>() {
      @Override
      @Nullable
      public UserDT call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAssociationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associationNumber");
          final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAvatarDT = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarDT");
          final UserDT _result;
          // moveToFirst is false on an empty table, so the call completes with null rather than
          // throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpAssociationNumber;
            if (_cursor.isNull(_cursorIndexOfAssociationNumber)) {
              _tmpAssociationNumber = null;
            } else {
              _tmpAssociationNumber = _cursor.getString(_cursorIndexOfAssociationNumber);
            }
            final String _tmpBirthdate;
            if (_cursor.isNull(_cursorIndexOfBirthdate)) {
              _tmpBirthdate = null;
            } else {
              _tmpBirthdate = _cursor.getString(_cursorIndexOfBirthdate);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final GenderTypeDT _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              // A stored gender outside MALE, FEMALE and OTHER makes the converter throw
              // IllegalArgumentException, which fails the whole read.
              _tmpGender = __GenderTypeDT_stringToEnum(_cursor.getString(_cursorIndexOfGender));
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final Boolean _tmpVerified;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfVerified)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfVerified);
            }
            // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and NULL gives
            // null.
            _tmpVerified = _tmp == null ? null : _tmp != 0;
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final ProfileAvatarDT _tmpAvatarDT;
            if (_cursor.isNull(_cursorIndexOfAvatarDT)) {
              _tmpAvatarDT = null;
            } else {
              _tmpAvatarDT = __ProfileAvatarDT_stringToEnum(_cursor.getString(_cursorIndexOfAvatarDT));
            }
            _result = new UserDT(_tmpAssociationNumber,_tmpBirthdate,_tmpCode,_tmpEmail,_tmpGender,_tmpId,_tmpName,_tmpPhone,_tmpVerified,_tmpImage,_tmpAvatarDT);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the one-shot query released even if mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<UserDT> getUserFlow() {
    final String _sql = "SELECT * FROM user LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow re-runs the Callable whenever the user table is invalidated. Each save or delete
    // therefore emits the current first row, or null once the table is empty.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user"}, new Callable<UserDT>() {
      @Override
      @Nullable
      public UserDT call() throws Exception {
        // The mapping below matches getUser column for column.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAssociationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "associationNumber");
          final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAvatarDT = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarDT");
          final UserDT _result;
          if (_cursor.moveToFirst()) {
            final String _tmpAssociationNumber;
            if (_cursor.isNull(_cursorIndexOfAssociationNumber)) {
              _tmpAssociationNumber = null;
            } else {
              _tmpAssociationNumber = _cursor.getString(_cursorIndexOfAssociationNumber);
            }
            final String _tmpBirthdate;
            if (_cursor.isNull(_cursorIndexOfBirthdate)) {
              _tmpBirthdate = null;
            } else {
              _tmpBirthdate = _cursor.getString(_cursorIndexOfBirthdate);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final GenderTypeDT _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = __GenderTypeDT_stringToEnum(_cursor.getString(_cursorIndexOfGender));
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final Boolean _tmpVerified;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfVerified)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfVerified);
            }
            _tmpVerified = _tmp == null ? null : _tmp != 0;
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final ProfileAvatarDT _tmpAvatarDT;
            if (_cursor.isNull(_cursorIndexOfAvatarDT)) {
              _tmpAvatarDT = null;
            } else {
              _tmpAvatarDT = __ProfileAvatarDT_stringToEnum(_cursor.getString(_cursorIndexOfAvatarDT));
            }
            _result = new UserDT(_tmpAssociationNumber,_tmpBirthdate,_tmpCode,_tmpEmail,_tmpGender,_tmpId,_tmpName,_tmpPhone,_tmpVerified,_tmpImage,_tmpAvatarDT);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run, because the same query object is reused by
          // every re-run of the flow.
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is finalized, since the flow may run
      // it many times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Enum conversion is handled by the private methods below, so no external converter classes
    // are listed.
    return Collections.emptyList();
  }

  // Writes the enum as its constant name. The default branch throws for a GenderTypeDT constant
  // that has no case here.
  private String __GenderTypeDT_enumToString(@NonNull final GenderTypeDT _value) {
    switch (_value) {
      case MALE: return "MALE";
      case FEMALE: return "FEMALE";
      case OTHER: return "OTHER";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the method above. Java string switches match exactly, so "male" in lowercase throws
  // instead of mapping to MALE.
  private GenderTypeDT __GenderTypeDT_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "MALE": return GenderTypeDT.MALE;
      case "FEMALE": return GenderTypeDT.FEMALE;
      case "OTHER": return GenderTypeDT.OTHER;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Writes each avatar constant as its own name. A constant added to ProfileAvatarDT without a
  // case here reaches the throwing default.
  private String __ProfileAvatarDT_enumToString(@NonNull final ProfileAvatarDT _value) {
    switch (_value) {
      case AV1: return "AV1";
      case AV2: return "AV2";
      case AV3: return "AV3";
      case AV4: return "AV4";
      case AV5: return "AV5";
      case AV6: return "AV6";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverses the mapping above. Any stored text other than AV1 through AV6 throws, which fails the
  // read that called it.
  private ProfileAvatarDT __ProfileAvatarDT_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "AV1": return ProfileAvatarDT.AV1;
      case "AV2": return ProfileAvatarDT.AV2;
      case "AV3": return ProfileAvatarDT.AV3;
      case "AV4": return ProfileAvatarDT.AV4;
      case "AV5": return ProfileAvatarDT.AV5;
      case "AV6": return ProfileAvatarDT.AV6;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
