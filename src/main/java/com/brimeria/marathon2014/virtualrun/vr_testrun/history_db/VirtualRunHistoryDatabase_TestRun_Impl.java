/*
 * Opens and maintains the store for VirtualRunHistoryDatabase_TestRun, which holds two tables: one
 * summary row per run, and one tracking row per recorded point. createOpenHelper supplies the
 * delegate that creates, drops, validates and opens both tables. Both lazily built DAOs work
 * through the database handle this delegate records on open. The invalidation tracker watches both
 * tables, so LiveData queries refresh after writes to either, and clearAllTables empties both in
 * one transaction. Each CREATE statement must agree with the TableInfo expected in
 * onValidateSchema, and the schema must agree with the identity hash stored on create.
 */
package com.brimeria.marathon2014.virtualrun.vr_testrun.history_db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for the practice-run history (version 1, tables `vr_tbl_history`
 * and `vr_tbl_user_history_tracking`), written in the shape room-compiler 2.4 generates from
 * VirtualRunHistoryDatabase_TestRun and its entities. The commit ships no generated code for it.
 * Note: the database file name "vr_history_db_file_2022" is the same one VirtualRunHistoryDatabase
 * (version 9) uses; both builders fall back to destructive migration.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VirtualRunHistoryDatabase_TestRun_Impl extends VirtualRunHistoryDatabase_TestRun {
  // Each DAO field is written once under this instance's lock and is volatile, so the unlocked
  // read in its accessor sees a finished object.
  private volatile VirtualRunHistoryDao_TestRun _virtualRunHistoryDaoTestRun;

  // Built only when userHistoryDaoAccess is first called.
  private volatile VirtualRunUserHistoryDao_TestRun _virtualRunUserHistoryDaoTestRun;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; on open, RoomOpenHelper compares it with the file's stored version to
    // choose between create, migrate, or drop and recreate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vr_tbl_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `start_time` TEXT, `total_time` TEXT, `distance` TEXT, `pace` TEXT, `calories` TEXT)");
        // The entity's Long and Int fields map to INTEGER, Double to REAL, and Boolean to INTEGER
        // holding 0 or 1; every column is nullable because every entity field is nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vr_tbl_user_history_tracking` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `runElapsedTiem` INTEGER, `totalElapsedTime` INTEGER, `time` TEXT, `totalActiveTime` INTEGER, `runActiveTime` INTEGER, `runDistance` TEXT, `graphDistance` TEXT, `splitDistance` TEXT, `splitTime` TEXT, `pace` TEXT, `latlng` TEXT, `latitude` REAL, `longitude` REAL, `mockProvider` INTEGER, `provider` TEXT, `status` TEXT, `inPowerMode` INTEGER, `splitCount` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Must equal the first hash passed to RoomOpenHelper below; if the stored hash differs,
        // the open fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '57f26f1ee4880fc66d669f68c7102d90')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Both tables are dropped before callbacks hear of the destructive migration;
        // room_master_table stays, and createAllTables runs next to rebuild the schema.
        _db.execSQL("DROP TABLE IF EXISTS `vr_tbl_history`");
        _db.execSQL("DROP TABLE IF EXISTS `vr_tbl_user_history_tracking`");
        // mCallbacks may be null when no callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the file is first created, after createAllTables has built the tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set before the tracker and callbacks run, so they find the open database on this
        // instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Neither table uses FTS; this only removes any FTS sync triggers before a migration step.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of vr_tbl_history: id is the only non-null column and has primary-key
        // position 1, while the six text columns have position 0 and no default.
        final HashMap<String, TableInfo.Column> _columnsVrTblHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsVrTblHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblHistory.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblHistory.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblHistory.put("total_time", new TableInfo.Column("total_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblHistory.put("distance", new TableInfo.Column("distance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblHistory.put("pace", new TableInfo.Column("pace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblHistory.put("calories", new TableInfo.Column("calories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoVrTblHistory = new TableInfo("vr_tbl_history", _columnsVrTblHistory, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingVrTblHistory = TableInfo.read(_db, "vr_tbl_history");
        // Validation stops at the first table that differs, so when this table fails,
        // vr_tbl_user_history_tracking is never checked.
        if (! _infoVrTblHistory.equals(_existingVrTblHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "vr_tbl_history(com.brimeria.marathon2014.virtualrun.vr_testrun.history_db.HistoryEntity_TestRun).\n"
                  + " Expected:\n" + _infoVrTblHistory + "\n"
                  + " Found:\n" + _existingVrTblHistory);
        }
        // Nineteen columns, matching the entity fields and the second CREATE statement, including
        // the name runElapsedTiem as spelled there.
        final HashMap<String, TableInfo.Column> _columnsVrTblUserHistoryTracking = new HashMap<String, TableInfo.Column>(19);
        _columnsVrTblUserHistoryTracking.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblUserHistoryTracking.put("runElapsedTiem", new TableInfo.Column("runElapsedTiem", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblUserHistoryTracking.put("totalElapsedTime", new TableInfo.Column("totalElapsedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblUserHistoryTracking.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblUserHistoryTracking.put("totalActiveTime", new TableInfo.Column("totalActiveTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblUserHistoryTracking.put("runActiveTime", new TableInfo.Column("runActiveTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblUserHistoryTracking.put("runDistance", new TableInfo.Column("runDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblUserHistoryTracking.put("graphDistance", new TableInfo.Column("graphDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblUserHistoryTracking.put("splitDistance", new TableInfo.Column("splitDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblUserHistoryTracking.put("splitTime", new TableInfo.Column("splitTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblUserHistoryTracking.put("pace", new TableInfo.Column("pace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblUserHistoryTracking.put("latlng", new TableInfo.Column("latlng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // latitude and longitude come from Double fields, hence REAL.
        _columnsVrTblUserHistoryTracking.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblUserHistoryTracking.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Boolean fields such as this one and inPowerMode are stored as INTEGER.
        _columnsVrTblUserHistoryTracking.put("mockProvider", new TableInfo.Column("mockProvider", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblUserHistoryTracking.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblUserHistoryTracking.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblUserHistoryTracking.put("inPowerMode", new TableInfo.Column("inPowerMode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrTblUserHistoryTracking.put("splitCount", new TableInfo.Column("splitCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoVrTblUserHistoryTracking = new TableInfo("vr_tbl_user_history_tracking", _columnsVrTblUserHistoryTracking, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingVrTblUserHistoryTracking = TableInfo.read(_db, "vr_tbl_user_history_tracking");
        // Returning this result makes RoomOpenHelper fail the open with a message naming the table
        // and entity, followed by the expected and the found schema.
        if (! _infoVrTblUserHistoryTracking.equals(_existingVrTblUserHistoryTracking)) {
          return new RoomOpenHelper.ValidationResult(false, "vr_tbl_user_history_tracking(com.brimeria.marathon2014.virtualrun.vr_testrun.history_db.UserLocationHistory_TestRun).\n"
                  + " Expected:\n" + _infoVrTblUserHistoryTracking + "\n"
                  + " Found:\n" + _existingVrTblUserHistoryTracking);
        }
        // Reached only when both tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "57f26f1ee4880fc66d669f68c7102d90", "760495fe4ed22ef9830c4da2c53eb71d");
    // Uses the builder's context and file name, and the callback above drives create, upgrade and
    // open on the resulting helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are registered, so a write to either one notifies the observers of that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "vr_tbl_history","vr_tbl_user_history_tracking");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `vr_tbl_history`");
      _db.execSQL("DELETE FROM `vr_tbl_user_history_tracking`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction closes, the checkpoint writes WAL pages into the main file; VACUUM
      // is skipped while an enclosing transaction is still open, because SQLite cannot vacuum
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // One entry per DAO; the history DAO's list is empty.
    _typeConvertersMap.put(VirtualRunHistoryDao_TestRun.class, VirtualRunHistoryDao_TestRun_Impl.getRequiredConverters());
    _typeConvertersMap.put(VirtualRunUserHistoryDao_TestRun.class, VirtualRunUserHistoryDao_TestRun_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs; since getAutoMigrations also returns none, version changes depend
    // on the migrations registered on the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public VirtualRunHistoryDao_TestRun historyDaoAccess() {
    // Double-checked locking: the fast path skips the lock once the DAO is built, and the re-check
    // under the lock stops two threads from each creating one.
    if (_virtualRunHistoryDaoTestRun != null) {
      return _virtualRunHistoryDaoTestRun;
    } else {
      synchronized(this) {
        if(_virtualRunHistoryDaoTestRun == null) {
          _virtualRunHistoryDaoTestRun = new VirtualRunHistoryDao_TestRun_Impl(this);
        }
        return _virtualRunHistoryDaoTestRun;
      }
    }
  }

  @Override
  public VirtualRunUserHistoryDao_TestRun userHistoryDaoAccess() {
    // Same pattern as historyDaoAccess, guarding its own field under the same instance lock.
    if (_virtualRunUserHistoryDaoTestRun != null) {
      return _virtualRunUserHistoryDaoTestRun;
    } else {
      synchronized(this) {
        if(_virtualRunUserHistoryDaoTestRun == null) {
          _virtualRunUserHistoryDaoTestRun = new VirtualRunUserHistoryDao_TestRun_Impl(this);
        }
        return _virtualRunUserHistoryDaoTestRun;
      }
    }
  }
}
