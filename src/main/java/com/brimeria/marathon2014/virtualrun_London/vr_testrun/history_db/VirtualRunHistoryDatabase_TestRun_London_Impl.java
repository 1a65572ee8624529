/*
 * Builds and opens the two-table practice-history store. createOpenHelper gives RoomOpenHelper a
 * version-2 delegate that creates both tables and records the schema identity. The same delegate
 * drops both tables on destructive migration and checks both against the expected layout on open.
 * The invalidation tracker watches both tables, so LiveData queries in either DAO refresh after
 * writes. Each DAO is built lazily, once per database object, under the same lock. onOpen must
 * finish before observed queries work, because it stores the handle and starts the tracker.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.history_db;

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
 * Room database implementation for the London practice-run history (version 2, tables `history_tb`
 * and `user_location_history`), written in the shape room-compiler 2.4 generates from
 * VirtualRunHistoryDatabase_TestRun_London and its entities. The commit ships no generated code for it.
 * Note: the database file name "vr_history_db_file_2022" is the same one VirtualRunHistoryDatabase
 * (version 9) and VirtualRunHistoryDatabase_TestRun (version 1) use; all builders fall back to
 * destructive migration. The identity hash is the MD5 of the CREATE statements (sorted by table,
 * joined as Room joins them).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VirtualRunHistoryDatabase_TestRun_London_Impl extends VirtualRunHistoryDatabase_TestRun_London {
  // Volatile, so the unlocked read in historyDaoAccess only ever sees a fully built DAO published
  // by another thread.
  private volatile VirtualRunHistoryDao_TestRun_London _virtualRunHistoryDaoTestRunLondon;

  // Volatile for the same reason, serving the unlocked read in userHistoryDaoAccess.
  private volatile VirtualRunUserHistoryDao_TestRun_London _virtualRunUserHistoryDaoTestRunLondon;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The opened file's stored version is compared with version 2, and a different version sends
    // the open through migration handling before validation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The history_tb columns must stay in step with the DAO's insert column list and with the
        // expected TableInfo in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_tb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `run_date` TEXT, `run_start_time` TEXT, `run_total_time` TEXT, `run_distance` TEXT, `run_pace` TEXT, `run_calories` TEXT)");
        // run_id is NOT NULL because the entity's runId is a non-null Int defaulting to 1. Every
        // other field is nullable, and the Boolean fields are stored as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_location_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `run_id` INTEGER NOT NULL, `runElapsedTiem` INTEGER, `run_duration` INTEGER, `time` TEXT, `totalActiveTime` INTEGER, `runActiveTime` INTEGER, `runDistance` TEXT, `distance_km` TEXT, `splitDistance` TEXT, `splitTime` TEXT, `run_pace` TEXT, `kcal` TEXT, `latlng` TEXT, `latitude` REAL, `longitude` REAL, `location_id` INTEGER, `location_name` TEXT, `mockProvider` INTEGER, `provider` TEXT, `run_status` TEXT, `inPowerMode` INTEGER, `splitCount` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The same hash is passed to RoomOpenHelper after the delegate. On later opens, a stored
        // value that differs from it stops the open with an error.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e32eafbafbe531705f38b04ef4c89d80')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Both tables are dropped first, so the callbacks run only once the whole schema is gone.
        _db.execSQL("DROP TABLE IF EXISTS `history_tb`");
        _db.execSQL("DROP TABLE IF EXISTS `user_location_history`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a newly created file, after createAllTables has built both tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the handle and starts tracking before any callback, so callback queries and
        // LiveData both find the tracker ready.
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
        // Drops FTS sync triggers ahead of a migration. Neither table here uses FTS.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // There are seven columns. Each entry gives name, SQLite type, not-null flag, primary-key
        // position and default, so only id is not-null and part of the key.
        final HashMap<String, TableInfo.Column> _columnsHistoryTb = new HashMap<String, TableInfo.Column>(7);
        _columnsHistoryTb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTb.put("run_date", new TableInfo.Column("run_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTb.put("run_start_time", new TableInfo.Column("run_start_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTb.put("run_total_time", new TableInfo.Column("run_total_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTb.put("run_distance", new TableInfo.Column("run_distance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTb.put("run_pace", new TableInfo.Column("run_pace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTb.put("run_calories", new TableInfo.Column("run_calories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoHistoryTb = new TableInfo("history_tb", _columnsHistoryTb, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingHistoryTb = TableInfo.read(_db, "history_tb");
        // history_tb is checked first and the method returns on the first mismatch, so when both
        // tables differ only this one is reported.
        if (! _infoHistoryTb.equals(_existingHistoryTb)) {
          return new RoomOpenHelper.ValidationResult(false, "history_tb(com.brimeria.marathon2014.virtualrun_London.vr_testrun.history_db.HistoryEntity_TestRun_London).\n"
                  + " Expected:\n" + _infoHistoryTb + "\n"
                  + " Found:\n" + _existingHistoryTb);
        }
        // There are twenty-three entries, one per column in the CREATE statement. Only id and
        // run_id are not-null, and only id has key position 1.
        final HashMap<String, TableInfo.Column> _columnsUserLocationHistory = new HashMap<String, TableInfo.Column>(23);
        _columnsUserLocationHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("run_id", new TableInfo.Column("run_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("runElapsedTiem", new TableInfo.Column("runElapsedTiem", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("run_duration", new TableInfo.Column("run_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("totalActiveTime", new TableInfo.Column("totalActiveTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("runActiveTime", new TableInfo.Column("runActiveTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("runDistance", new TableInfo.Column("runDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("distance_km", new TableInfo.Column("distance_km", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("splitDistance", new TableInfo.Column("splitDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("splitTime", new TableInfo.Column("splitTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("run_pace", new TableInfo.Column("run_pace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("kcal", new TableInfo.Column("kcal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("latlng", new TableInfo.Column("latlng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("location_id", new TableInfo.Column("location_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("location_name", new TableInfo.Column("location_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("mockProvider", new TableInfo.Column("mockProvider", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("run_status", new TableInfo.Column("run_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("inPowerMode", new TableInfo.Column("inPowerMode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocationHistory.put("splitCount", new TableInfo.Column("splitCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoUserLocationHistory = new TableInfo("user_location_history", _columnsUserLocationHistory, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Reads the live columns of the opened file. A renamed column, a changed type or a changed
        // nullability all make equals fail.
        final TableInfo _existingUserLocationHistory = TableInfo.read(_db, "user_location_history");
        if (! _infoUserLocationHistory.equals(_existingUserLocationHistory)) {
          // The failure text names the entity class and prints the expected and found layouts to
          // help locate the mismatched column.
          return new RoomOpenHelper.ValidationResult(false, "user_location_history(com.brimeria.marathon2014.virtualrun_London.vr_testrun.history_db.UserLocationHistory_TestRun_London).\n"
                  + " Expected:\n" + _infoUserLocationHistory + "\n"
                  + " Found:\n" + _existingUserLocationHistory);
        }
        // Reached only when both tables match, and the open then continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e32eafbafbe531705f38b04ef4c89d80", "e32eafbafbe531705f38b04ef4c89d80");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory taken from the builder decides which SQLite implementation opens the file named
    // in the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both table names are tracked. Any table name a DAO passes to createLiveData must be one of
    // these, or creating that LiveData throws.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history_tb","user_location_history");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming block, so the call is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction: either both tables are emptied or, if a delete throws,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `history_tb`");
      _db.execSQL("DELETE FROM `user_location_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoints the write-ahead log after the transaction, so the deletions are in the main
      // file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM within a transaction, so this step is skipped while a caller still
      // holds one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface is keyed separately so Room can check converters per DAO. The history
    // DAO's list is empty.
    _typeConvertersMap.put(VirtualRunHistoryDao_TestRun_London.class, VirtualRunHistoryDao_TestRun_London_Impl.getRequiredConverters());
    _typeConvertersMap.put(VirtualRunUserHistoryDao_TestRun_London.class, VirtualRunUserHistoryDao_TestRun_London_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: this database declares no automatic migration specs, which matches the empty list
    // from getAutoMigrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public VirtualRunHistoryDao_TestRun_London historyDaoAccess() {
    // The fast path skips the lock once the DAO exists. The check repeated inside the lock keeps
    // two threads from each creating one.
    if (_virtualRunHistoryDaoTestRunLondon != null) {
      return _virtualRunHistoryDaoTestRunLondon;
    } else {
      synchronized(this) {
        if(_virtualRunHistoryDaoTestRunLondon == null) {
          _virtualRunHistoryDaoTestRunLondon = new VirtualRunHistoryDao_TestRun_London_Impl(this);
        }
        return _virtualRunHistoryDaoTestRunLondon;
      }
    }
  }

  @Override
  public VirtualRunUserHistoryDao_TestRun_London userHistoryDaoAccess() {
    // Uses the same lazy pattern and the same lock as historyDaoAccess, so both DAOs share this
    // database object and its tracker.
    if (_virtualRunUserHistoryDaoTestRunLondon != null) {
      return _virtualRunUserHistoryDaoTestRunLondon;
    } else {
      synchronized(this) {
        if(_virtualRunUserHistoryDaoTestRunLondon == null) {
          _virtualRunUserHistoryDaoTestRunLondon = new VirtualRunUserHistoryDao_TestRun_London_Impl(this);
        }
        return _virtualRunUserHistoryDaoTestRunLondon;
      }
    }
  }
}
