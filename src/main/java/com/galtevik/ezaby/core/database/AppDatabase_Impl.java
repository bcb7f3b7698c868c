/*
 * Runs the app's Room database at schema version 1 with six tables. It creates the tables in a new
 * file and drops them on a destructive reset. On every open it checks that each live table still
 * has the expected columns, and it hands out one lazily built DAO per interface. createOpenHelper
 * wires these steps into a RoomOpenHelper callback that the configured SQLite factory drives.
 * onOpen stores the connection and starts the invalidation tracker, which lists the same six
 * tables so observers hear about writes to them. clearAllTables empties every table in one
 * transaction and leaves the schema in place.
 */
package com.galtevik.ezaby.core.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galtevik.ezaby.core.database.dao.BranchDao;
import com.galtevik.ezaby.core.database.dao.BranchDao_Impl;
import com.galtevik.ezaby.core.database.dao.SettingDao;
import com.galtevik.ezaby.core.database.dao.SettingDao_Impl;
import com.galtevik.ezaby.core.database.dao.BrandDao;
import com.galtevik.ezaby.core.database.dao.BrandDao_Impl;
import com.galtevik.ezaby.core.database.dao.InsuranceProviderDao;
import com.galtevik.ezaby.core.database.dao.InsuranceProviderDao_Impl;
import com.galtevik.ezaby.core.database.dao.UserDao;
import com.galtevik.ezaby.core.database.dao.UserDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile and starts null. Its getter below builds the DAO on first use, and
  // every later call returns that same instance.
  private volatile BranchDao _branchDao;

  private volatile SettingDao _settingDao;

  private volatile BrandDao _brandDao;

  private volatile InsuranceProviderDao _insuranceProviderDao;

  private volatile UserDao _userDao;

  // The delegate given to RoomOpenHelper holds the steps that run when the file is opened: table
  // creation, reset, migration hooks and schema validation.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate version 1 is the schema version. A new file goes through createAllTables, while a
    // stored file at a different version goes through Room's migration path instead.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on a new file, and again after dropAllTables during a destructive reset. IF NOT
        // EXISTS keeps it from failing when a table is already present. Every branch_ and
        // location_ column is nullable, so a row can hold just an id and the isDeliveryCycle
        // value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DeliveryCycleDT` (`id` INTEGER NOT NULL, `isDeliveryCycle` INTEGER NOT NULL, `branch_id` INTEGER NOT NULL, `branch_status` INTEGER, `branch_locationName` TEXT, `branch_address_ar` TEXT, `branch_address_en` TEXT, `branch_latitude` REAL, `branch_longitude` REAL, `branch_name_ar` TEXT, `branch_name_en` TEXT, `location_latitude` REAL, `location_longitude` REAL, PRIMARY KEY(`id`))");
        // The key covers all three columns, so one day can have several rows as long as each
        // from/to pair differs. from and to are SQL keywords and must stay in backticks.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTimesDT` (`day` TEXT NOT NULL, `from` TEXT NOT NULL, `to` TEXT NOT NULL, PRIMARY KEY(`day`, `from`, `to`))");
        // Only id is NOT NULL. The other 22 columns accept null, which matches the false notNull
        // flags that onValidateSchema checks.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SettingDT` (`id` INTEGER NOT NULL, `name_ar` TEXT, `name_en` TEXT, `currency_ar` TEXT, `currency_en` TEXT, `logo_ar` TEXT, `logo_en` TEXT, `contact_whatsApp` TEXT, `contact_phoneCode` TEXT, `contact_phone` TEXT, `contact_email` TEXT, `contact_id` INTEGER, `feature_doseReminder` INTEGER, `feature_supportChat` INTEGER, `feature_sectionBanner` INTEGER, `feature_prescription` INTEGER, `feature_insurance` INTEGER, `feature_loyalty` INTEGER, `feature_id` INTEGER, `share_APPlink` TEXT, `share_APPid` INTEGER, `share_APPshare_app_ar` TEXT, `share_APPshare_app_en` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `brand` (`id` INTEGER NOT NULL, `image` TEXT, `name_ar` TEXT, `name_en` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `insurance_provider` (`id` INTEGER NOT NULL, `logo` TEXT, `name_ar` TEXT, `name_en` TEXT, PRIMARY KEY(`id`))");
        // id is the primary key even though it is declared sixth. Column order in this statement
        // does not affect validation, because validation compares columns by name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`associationNumber` TEXT, `birthdate` TEXT, `code` TEXT, `email` TEXT, `gender` TEXT, `id` INTEGER NOT NULL, `name` TEXT, `phone` TEXT, `verified` INTEGER, `image` TEXT, `avatarDT` TEXT, PRIMARY KEY(`id`))");
        // room_master_table is not in dropAllTables or the invalidation tracker, so it survives
        // both a reset and clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE keeps a single row at a fixed id, so rewriting it after a reset overwrites
        // the row instead of adding one. The hash must stay equal to the first string passed to
        // RoomOpenHelper below, because later opens compare against it.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a8d1faddc33a11ec286cc8f927183575')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Room calls this when it falls back to a destructive reset. Tables are dropped in the
        // order they were created, and room_master_table stays so createAllTables can overwrite
        // its row.
        db.execSQL("DROP TABLE IF EXISTS `DeliveryCycleDT`");
        db.execSQL("DROP TABLE IF EXISTS `WorkTimesDT`");
        db.execSQL("DROP TABLE IF EXISTS `SettingDT`");
        db.execSQL("DROP TABLE IF EXISTS `brand`");
        db.execSQL("DROP TABLE IF EXISTS `insurance_provider`");
        db.execSQL("DROP TABLE IF EXISTS `user`");
        // mCallbacks is read into a local and null-checked because it may be null when no
        // callbacks were registered. Listeners are told only after every table is gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after createAllTables, so registered callbacks already see the new tables and can
        // write to them.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The order matters here. The connection is recorded first, the invalidation tracker is
        // then set up on it, and callbacks are told last, so any write a callback makes on open is
        // already tracked.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration step and removes Room's FTS content-sync triggers. None of the
        // six tables here is an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares each expected table with what the file actually holds and stops at the first
      // mismatch. It then returns false with a message showing both descriptions, and Room refuses
      // to open the file. Each block below follows the same pattern: build a column map, add empty
      // foreign-key and index sets, read the live table, and compare.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The map is sized to the column count and keyed by column name. The check therefore
        // ignores declaration order but compares names, types, nullability and primary-key
        // position.
        final HashMap<String, TableInfo.Column> _columnsDeliveryCycleDT = new HashMap<String, TableInfo.Column>(13);
        // Column arguments are, in order: name, type, notNull, primary-key position, default value
        // and origin. Position 0 means the column is not in the key, and positions count from 1
        // within a composite key. Here, for example, id is INTEGER, NOT NULL and the first key
        // column, which matches PRIMARY KEY(`id`).
        _columnsDeliveryCycleDT.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryCycleDT.put("isDeliveryCycle", new TableInfo.Column("isDeliveryCycle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryCycleDT.put("branch_id", new TableInfo.Column("branch_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable columns pass notNull as false. If NOT NULL changes in createAllTables without
        // the same change here, files created with the new statement stop matching.
        _columnsDeliveryCycleDT.put("branch_status", new TableInfo.Column("branch_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryCycleDT.put("branch_locationName", new TableInfo.Column("branch_locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryCycleDT.put("branch_address_ar", new TableInfo.Column("branch_address_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryCycleDT.put("branch_address_en", new TableInfo.Column("branch_address_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryCycleDT.put("branch_latitude", new TableInfo.Column("branch_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryCycleDT.put("branch_longitude", new TableInfo.Column("branch_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryCycleDT.put("branch_name_ar", new TableInfo.Column("branch_name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryCycleDT.put("branch_name_en", new TableInfo.Column("branch_name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryCycleDT.put("location_latitude", new TableInfo.Column("location_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryCycleDT.put("location_longitude", new TableInfo.Column("location_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected on this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeliveryCycleDT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeliveryCycleDT = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeliveryCycleDT = new TableInfo("DeliveryCycleDT", _columnsDeliveryCycleDT, _foreignKeysDeliveryCycleDT, _indicesDeliveryCycleDT);
        final TableInfo _existingDeliveryCycleDT = TableInfo.read(db, "DeliveryCycleDT");
        if (!_infoDeliveryCycleDT.equals(_existingDeliveryCycleDT)) {
          // The message names the table, the model class and both descriptions, so a mismatch can
          // be traced to the entity that changed.
          return new RoomOpenHelper.ValidationResult(false, "DeliveryCycleDT(com.galtevik.ezaby.feature.app.branch.data.model.DeliveryCycleDT).\n"
                  + " Expected:\n" + _infoDeliveryCycleDT + "\n"
                  + " Found:\n" + _existingDeliveryCycleDT);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkTimesDT = new HashMap<String, TableInfo.Column>(3);
        // Key positions 1, 2 and 3 must follow the order in PRIMARY KEY(`day`, `from`, `to`).
        // Swapping the order in either place fails validation.
        _columnsWorkTimesDT.put("day", new TableInfo.Column("day", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkTimesDT.put("from", new TableInfo.Column("from", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkTimesDT.put("to", new TableInfo.Column("to", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkTimesDT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkTimesDT = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkTimesDT = new TableInfo("WorkTimesDT", _columnsWorkTimesDT, _foreignKeysWorkTimesDT, _indicesWorkTimesDT);
        final TableInfo _existingWorkTimesDT = TableInfo.read(db, "WorkTimesDT");
        if (!_infoWorkTimesDT.equals(_existingWorkTimesDT)) {
          return new RoomOpenHelper.ValidationResult(false, "WorkTimesDT(com.galtevik.ezaby.feature.app.branch.data.model.WorkTimesDT).\n"
                  + " Expected:\n" + _infoWorkTimesDT + "\n"
                  + " Found:\n" + _existingWorkTimesDT);
        }
        // Sized for 23 entries: id plus 22 nullable columns in the name, currency, logo, contact,
        // feature and share groups.
        final HashMap<String, TableInfo.Column> _columnsSettingDT = new HashMap<String, TableInfo.Column>(23);
        _columnsSettingDT.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("currency_ar", new TableInfo.Column("currency_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("currency_en", new TableInfo.Column("currency_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("logo_ar", new TableInfo.Column("logo_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("logo_en", new TableInfo.Column("logo_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("contact_whatsApp", new TableInfo.Column("contact_whatsApp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("contact_phoneCode", new TableInfo.Column("contact_phoneCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("contact_phone", new TableInfo.Column("contact_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("contact_email", new TableInfo.Column("contact_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("feature_doseReminder", new TableInfo.Column("feature_doseReminder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("feature_supportChat", new TableInfo.Column("feature_supportChat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("feature_sectionBanner", new TableInfo.Column("feature_sectionBanner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("feature_prescription", new TableInfo.Column("feature_prescription", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("feature_insurance", new TableInfo.Column("feature_insurance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("feature_loyalty", new TableInfo.Column("feature_loyalty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("feature_id", new TableInfo.Column("feature_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("share_APPlink", new TableInfo.Column("share_APPlink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("share_APPid", new TableInfo.Column("share_APPid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("share_APPshare_app_ar", new TableInfo.Column("share_APPshare_app_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingDT.put("share_APPshare_app_en", new TableInfo.Column("share_APPshare_app_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettingDT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettingDT = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingDT = new TableInfo("SettingDT", _columnsSettingDT, _foreignKeysSettingDT, _indicesSettingDT);
        final TableInfo _existingSettingDT = TableInfo.read(db, "SettingDT");
        if (!_infoSettingDT.equals(_existingSettingDT)) {
          return new RoomOpenHelper.ValidationResult(false, "SettingDT(com.galtevik.ezaby.feature.app.setting.data.model.SettingDT).\n"
                  + " Expected:\n" + _infoSettingDT + "\n"
                  + " Found:\n" + _existingSettingDT);
        }
        // These four columns must match both the brand CREATE statement and the column list that
        // BrandDao_Impl binds and reads. A rename has to happen in all three places.
        final HashMap<String, TableInfo.Column> _columnsBrand = new HashMap<String, TableInfo.Column>(4);
        _columnsBrand.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrand = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrand = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrand = new TableInfo("brand", _columnsBrand, _foreignKeysBrand, _indicesBrand);
        final TableInfo _existingBrand = TableInfo.read(db, "brand");
        if (!_infoBrand.equals(_existingBrand)) {
          return new RoomOpenHelper.ValidationResult(false, "brand(com.galtevik.ezaby.feature.app.brand.data.model.BrandDT).\n"
                  + " Expected:\n" + _infoBrand + "\n"
                  + " Found:\n" + _existingBrand);
        }
        // Same shape as brand, except that the text column is logo instead of image.
        final HashMap<String, TableInfo.Column> _columnsInsuranceProvider = new HashMap<String, TableInfo.Column>(4);
        _columnsInsuranceProvider.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsuranceProvider.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsuranceProvider.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsuranceProvider.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInsuranceProvider = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInsuranceProvider = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInsuranceProvider = new TableInfo("insurance_provider", _columnsInsuranceProvider, _foreignKeysInsuranceProvider, _indicesInsuranceProvider);
        final TableInfo _existingInsuranceProvider = TableInfo.read(db, "insurance_provider");
        if (!_infoInsuranceProvider.equals(_existingInsuranceProvider)) {
          return new RoomOpenHelper.ValidationResult(false, "insurance_provider(com.galtevik.ezaby.feature.user.insurance.data.model.InsuranceProviderDT).\n"
                  + " Expected:\n" + _infoInsuranceProvider + "\n"
                  + " Found:\n" + _existingInsuranceProvider);
        }
        // Eleven entries. Only id is NOT NULL, and every other user column, including verified and
        // avatarDT, may be null.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(11);
        _columnsUser.put("associationNumber", new TableInfo.Column("associationNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("birthdate", new TableInfo.Column("birthdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id has key position 1 even though it is declared sixth, because the position refers to
        // the key, not to column order.
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("verified", new TableInfo.Column("verified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("avatarDT", new TableInfo.Column("avatarDT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(db, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.galtevik.ezaby.feature.user.profile.data.model.UserDT).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Reached only when all six tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a8d1faddc33a11ec286cc8f927183575", "fc507efc1b6d37e0c5eb2a49de58b58a");
    // Takes the file name from the builder configuration and sets the RoomOpenHelper as the
    // callback, so every open passes through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the configuration, so the same delegate works with whichever SQLite
    // implementation the builder chose.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views. The six names must
    // match createAllTables exactly, since writes to a table left out of this list are never
    // reported to observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DeliveryCycleDT","WorkTimesDT","SettingDT","brand","insurance_provider","user");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction calls go through the database rather than the raw connection, so change
      // tracking is notified when the transaction ends.
      super.beginTransaction();
      // Deletes only rows. The tables and room_master_table remain, so the next open still passes
      // validation.
      _db.execSQL("DELETE FROM `DeliveryCycleDT`");
      _db.execSQL("DELETE FROM `WorkTimesDT`");
      _db.execSQL("DELETE FROM `SettingDT`");
      _db.execSQL("DELETE FROM `brand`");
      _db.execSQL("DELETE FROM `insurance_provider`");
      _db.execSQL("DELETE FROM `user`");
      super.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful was not reached, the deletes are rolled back, but the
      // checkpoint and VACUUM below run either way.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file. The cursor is closed at
      // once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is therefore skipped when an outer transaction
      // is still open, for example when clearAllTables is called from inside runInTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, and Room checks
    // these against the converters given to the builder. BrandDao_Impl, for example, contributes
    // an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BranchDao.class, BranchDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SettingDao.class, SettingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BrandDao.class, BrandDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InsuranceProviderDao.class, InsuranceProviderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto migrations are declared, so no specs are required and the set stays empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list whatever specs are passed, because this schema has no auto migrations.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public BranchDao branchDao() {
    // Uses double-checked lazy creation. The unlocked read covers the usual case, and the second
    // null check inside the lock stops two threads from each building a BranchDao_Impl.
    if (_branchDao != null) {
      return _branchDao;
    } else {
      // Locks on the database object itself. All five getters share this lock, so building one DAO
      // briefly blocks the others.
      synchronized(this) {
        if(_branchDao == null) {
          _branchDao = new BranchDao_Impl(this);
        }
        return _branchDao;
      }
    }
  }

  @Override
  public SettingDao settingDao() {
    if (_settingDao != null) {
      return _settingDao;
    } else {
      synchronized(this) {
        if(_settingDao == null) {
          _settingDao = new SettingDao_Impl(this);
        }
        return _settingDao;
      }
    }
  }

  @Override
  public BrandDao brandDao() {
    // Builds the BrandDao_Impl that writes and reads the brand table, passing it this database.
    if (_brandDao != null) {
      return _brandDao;
    } else {
      synchronized(this) {
        if(_brandDao == null) {
          _brandDao = new BrandDao_Impl(this);
        }
        return _brandDao;
      }
    }
  }

  @Override
  public InsuranceProviderDao insuranceProviderDao() {
    if (_insuranceProviderDao != null) {
      return _insuranceProviderDao;
    } else {
      synchronized(this) {
        if(_insuranceProviderDao == null) {
          _insuranceProviderDao = new InsuranceProviderDao_Impl(this);
        }
        return _insuranceProviderDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    // The last of the five getters, with the same pattern and the same lock as branchDao.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
