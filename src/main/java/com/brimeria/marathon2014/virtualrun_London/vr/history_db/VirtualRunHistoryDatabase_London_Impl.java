/*
 * Builds and checks the SQLite store behind four run-history tables through Room, and hands out
 * the DAOs that read and write it. createOpenHelper wires a RoomOpenHelper delegate that creates,
 * drops, opens and validates the schema. Room then uses that helper for every connection. The
 * invalidation tracker is told about the same four tables so that observers learn of changes.
 * clearAllTables empties those tables in one transaction. Three DAO getters each build their DAO
 * lazily, once per database instance, and cache it in a volatile field that later calls share.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.history_db;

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
 * Concrete database that Room instantiates for the abstract VirtualRunHistoryDatabase_London; all
 * table names, column lists and hashes below must stay in step with the entity classes, or
 * validation fails on open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VirtualRunHistoryDatabase_London_Impl extends VirtualRunHistoryDatabase_London {
  // Cached DAO, null until locationSlotDaoAccess first runs; volatile so a DAO published inside
  // the synchronized block is seen fully built by threads that read it without locking.
  private volatile LocationSlotDao_London _locationSlotDaoLondon;

  // Cached DAO for historyDaoAccess, with the same lazy, volatile publication rule as the slot DAO
  // field.
  private volatile VirtualRunHistoryDao_London _virtualRunHistoryDaoLondon;

  // Cached DAO for userHistoryDaoAccess, with the same lazy, volatile publication rule as the slot
  // DAO field.
  private volatile VirtualRunUserHistoryDao_London _virtualRunUserHistoryDaoLondon;

  // Called by Room when the database is built; the returned helper opens connections lazily and
  // routes create, upgrade and open events through the delegate below.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 9 is the schema version Room compares against the file on disk to decide
    // whether migrations or a destructive rebuild are needed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      // Runs only when the database file is new; all four tables get an AUTOINCREMENT integer id,
      // and every other column is nullable.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vr_history_table_2022` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `runDate` TEXT, `runStartTime` TEXT, `runTotalTime` TEXT, `runDistance` TEXT, `runPace` TEXT, `runCalories` TEXT)");
        // Column names are used exactly as written, including runElapsedTiem; renaming one here
        // without the matching entity field and validation entry makes onValidateSchema reject the
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vr_user_history_table_2022` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `runElapsedTiem` INTEGER, `totalElapsedTime` INTEGER, `time` TEXT, `totalActiveTime` INTEGER, `runActiveTime` INTEGER, `totalDistance` TEXT, `graphDistance` TEXT, `splitDistance` TEXT, `splitTime` TEXT, `pace` TEXT, `latlng` TEXT, `latitude` REAL, `longitude` REAL, `isMockProvider` INTEGER, `provider` TEXT, `status` TEXT, `powerSaving` INTEGER, `splitCount` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vr_splits_table_2022` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `distanceOfSplit` TEXT, `targetDistanceOfSplit` TEXT, `totalDistanceTillSplit` TEXT, `splitNumber` TEXT, `startTimeOfSplit` TEXT, `endTimeOfSplit` TEXT, `elapsedTimeOfSplit` TEXT, `activeTimeOfSplit` TEXT, `paceOfSplit` TEXT, `paceOfSplitWithRE` TEXT, `serverStatus` INTEGER, `elapsedTimeTillSplit` TEXT)");
        // serverStatus appears both here and in the splits table as a nullable INTEGER column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vr_slot_table_2022` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `slot` TEXT, `latlong` TEXT, `serverStatus` INTEGER)");
        // Room stores the schema identity hash in this table and checks it on later opens to
        // detect a schema that no longer matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same string passed as the identity hash at the end of the
        // RoomOpenHelper constructor; the two must be changed together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a7c58f1823a855bb5122e9252fac5ac4')");
      }

      // Used when a destructive fallback rebuilds the schema; it removes only the four app tables,
      // leaving room_master_table, so the following createAllTables call can overwrite its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `vr_history_table_2022`");
        _db.execSQL("DROP TABLE IF EXISTS `vr_user_history_table_2022`");
        _db.execSQL("DROP TABLE IF EXISTS `vr_splits_table_2022`");
        _db.execSQL("DROP TABLE IF EXISTS `vr_slot_table_2022`");
        // mCallbacks may be null when no callbacks were registered on the builder, so every loop
        // over it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Fires after createAllTables on a fresh database, letting registered callbacks seed or
      // inspect the new file.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the live connection before anything else so that code reached from the callbacks
        // can already use the database.
        mDatabase = _db;
        // Sets up change tracking on this connection before callbacks run, so writes made inside
        // onOpen callbacks are still observed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step touches the schema.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers so a migration can alter tables without
        // them firing; Room recreates what it needs afterwards.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs to run after a migration finishes.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the expected shape of each table with what is actually in the file; the first
      // mismatch ends the check and is reported with both the expected and the found description.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 7 matches the seven columns put into this map.
        final HashMap<String, TableInfo.Column> _columnsVirtualRunHistoryTable2022 = new HashMap<String, TableInfo.Column>(7);
        // Column arguments are name, SQLite type, not-null flag, position in the primary key (1
        // for id, 0 for all others), default value (none) and origin; id is the only not-null
        // column.
        _columnsVirtualRunHistoryTable2022.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRunHistoryTable2022.put("runDate", new TableInfo.Column("runDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRunHistoryTable2022.put("runStartTime", new TableInfo.Column("runStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRunHistoryTable2022.put("runTotalTime", new TableInfo.Column("runTotalTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRunHistoryTable2022.put("runDistance", new TableInfo.Column("runDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRunHistoryTable2022.put("runPace", new TableInfo.Column("runPace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVirtualRunHistoryTable2022.put("runCalories", new TableInfo.Column("runCalories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so the empty sets must also match empty sets
        // read from the file.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVirtualRunHistoryTable2022 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVirtualRunHistoryTable2022 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVirtualRunHistoryTable2022 = new TableInfo("vr_history_table_2022", _columnsVirtualRunHistoryTable2022, _foreignKeysVirtualRunHistoryTable2022, _indicesVirtualRunHistoryTable2022);
        // Reads the live table definition, including columns, foreign keys and indices, from the
        // open database so it can be compared field by field.
        final TableInfo _existingVirtualRunHistoryTable2022 = TableInfo.read(_db, "vr_history_table_2022");
        // Any difference, such as a missing column, a changed type or a flipped nullability, fails
        // validation here.
        if (!_infoVirtualRunHistoryTable2022.equals(_existingVirtualRunHistoryTable2022)) {
          // The message names the table and its entity class, then prints both descriptions so the
          // differing column can be located.
          return new RoomOpenHelper.ValidationResult(false, "vr_history_table_2022(com.brimeria.marathon2014.virtualrun_London.vr.history_db.HistoryEntity_London).\n"
                  + " Expected:\n" + _infoVirtualRunHistoryTable2022 + "\n"
                  + " Found:\n" + _existingVirtualRunHistoryTable2022);
        }
        // Capacity 19 matches the nineteen columns listed below for the user history table.
        final HashMap<String, TableInfo.Column> _columnsVrUserHistoryTable2022 = new HashMap<String, TableInfo.Column>(19);
        _columnsVrUserHistoryTable2022.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("runElapsedTiem", new TableInfo.Column("runElapsedTiem", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("totalElapsedTime", new TableInfo.Column("totalElapsedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("totalActiveTime", new TableInfo.Column("totalActiveTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("runActiveTime", new TableInfo.Column("runActiveTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("totalDistance", new TableInfo.Column("totalDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("graphDistance", new TableInfo.Column("graphDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("splitDistance", new TableInfo.Column("splitDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("splitTime", new TableInfo.Column("splitTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("pace", new TableInfo.Column("pace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("latlng", new TableInfo.Column("latlng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // latitude and longitude are stored as REAL, while latlng holds a TEXT copy in the same
        // row.
        _columnsVrUserHistoryTable2022.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("isMockProvider", new TableInfo.Column("isMockProvider", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("powerSaving", new TableInfo.Column("powerSaving", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("splitCount", new TableInfo.Column("splitCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVrUserHistoryTable2022 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVrUserHistoryTable2022 = new HashSet<TableInfo.Index>(0);
        // Same comparison pattern as the first table: build the expected description, read the
        // live one, and compare them.
        final TableInfo _infoVrUserHistoryTable2022 = new TableInfo("vr_user_history_table_2022", _columnsVrUserHistoryTable2022, _foreignKeysVrUserHistoryTable2022, _indicesVrUserHistoryTable2022);
        final TableInfo _existingVrUserHistoryTable2022 = TableInfo.read(_db, "vr_user_history_table_2022");
        if (!_infoVrUserHistoryTable2022.equals(_existingVrUserHistoryTable2022)) {
          return new RoomOpenHelper.ValidationResult(false, "vr_user_history_table_2022(com.brimeria.marathon2014.virtualrun_London.vr.history_db.UserLocationHistory_London).\n"
                  + " Expected:\n" + _infoVrUserHistoryTable2022 + "\n"
                  + " Found:\n" + _existingVrUserHistoryTable2022);
        }
        // Capacity 13 matches the thirteen split columns; split times and paces are all declared
        // as TEXT, so the validator expects TEXT for them.
        final HashMap<String, TableInfo.Column> _columnsVrSplitsTable2022 = new HashMap<String, TableInfo.Column>(13);
        _columnsVrSplitsTable2022.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrSplitsTable2022.put("distanceOfSplit", new TableInfo.Column("distanceOfSplit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrSplitsTable2022.put("targetDistanceOfSplit", new TableInfo.Column("targetDistanceOfSplit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrSplitsTable2022.put("totalDistanceTillSplit", new TableInfo.Column("totalDistanceTillSplit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrSplitsTable2022.put("splitNumber", new TableInfo.Column("splitNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrSplitsTable2022.put("startTimeOfSplit", new TableInfo.Column("startTimeOfSplit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrSplitsTable2022.put("endTimeOfSplit", new TableInfo.Column("endTimeOfSplit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrSplitsTable2022.put("elapsedTimeOfSplit", new TableInfo.Column("elapsedTimeOfSplit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrSplitsTable2022.put("activeTimeOfSplit", new TableInfo.Column("activeTimeOfSplit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrSplitsTable2022.put("paceOfSplit", new TableInfo.Column("paceOfSplit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrSplitsTable2022.put("paceOfSplitWithRE", new TableInfo.Column("paceOfSplitWithRE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrSplitsTable2022.put("serverStatus", new TableInfo.Column("serverStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrSplitsTable2022.put("elapsedTimeTillSplit", new TableInfo.Column("elapsedTimeTillSplit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVrSplitsTable2022 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVrSplitsTable2022 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVrSplitsTable2022 = new TableInfo("vr_splits_table_2022", _columnsVrSplitsTable2022, _foreignKeysVrSplitsTable2022, _indicesVrSplitsTable2022);
        final TableInfo _existingVrSplitsTable2022 = TableInfo.read(_db, "vr_splits_table_2022");
        if (!_infoVrSplitsTable2022.equals(_existingVrSplitsTable2022)) {
          return new RoomOpenHelper.ValidationResult(false, "vr_splits_table_2022(com.brimeria.marathon2014.virtualrun_London.vr.history_db.SplitsEntity_London).\n"
                  + " Expected:\n" + _infoVrSplitsTable2022 + "\n"
                  + " Found:\n" + _existingVrSplitsTable2022);
        }
        // Capacity 4 matches the slot table's four columns.
        final HashMap<String, TableInfo.Column> _columnsVrSlotTable2022 = new HashMap<String, TableInfo.Column>(4);
        _columnsVrSlotTable2022.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrSlotTable2022.put("slot", new TableInfo.Column("slot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrSlotTable2022.put("latlong", new TableInfo.Column("latlong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrSlotTable2022.put("serverStatus", new TableInfo.Column("serverStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVrSlotTable2022 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVrSlotTable2022 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVrSlotTable2022 = new TableInfo("vr_slot_table_2022", _columnsVrSlotTable2022, _foreignKeysVrSlotTable2022, _indicesVrSlotTable2022);
        final TableInfo _existingVrSlotTable2022 = TableInfo.read(_db, "vr_slot_table_2022");
        if (!_infoVrSlotTable2022.equals(_existingVrSlotTable2022)) {
          return new RoomOpenHelper.ValidationResult(false, "vr_slot_table_2022(com.brimeria.marathon2014.virtualrun_London.vr.history_db.LocationSlotEntity_London).\n"
                  + " Expected:\n" + _infoVrSlotTable2022 + "\n"
                  + " Found:\n" + _existingVrSlotTable2022);
        }
        // Reached only when all four tables matched, so the open can proceed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a7c58f1823a855bb5122e9252fac5ac4", "163404e2c555b57f2defcc8bbad5a501");
    // Builds the helper configuration with the app context, database name and the RoomOpenHelper
    // callback defined above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the database builder, so the concrete SQLite helper can be swapped
    // without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches the four app tables; it has no shadow tables and no views to map.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Table names here must match the CREATE statements exactly, because observers register by
    // these names.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "vr_history_table_2022","vr_user_history_table_2022","vr_splits_table_2022","vr_slot_table_2022");
  }

  // Deletes every row from all four tables while keeping the schema in place.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes, checkpoint and VACUUM below can
    // block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Wrapping the deletes in one transaction means either all four tables are emptied or, if
      // one statement throws, none of the deletes is kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `vr_history_table_2022`");
      _db.execSQL("DELETE FROM `vr_user_history_table_2022`");
      _db.execSQL("DELETE FROM `vr_splits_table_2022`");
      _db.execSQL("DELETE FROM `vr_slot_table_2022`");
      // Without this mark, endTransaction rolls back all four deletes.
      super.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, even after an exception, so the connection is not left inside
      // an open transaction.
      super.endTransaction();
      // A full WAL checkpoint writes the logged deletes into the main file before it is compacted;
      // close() releases the result cursor right away.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller had already
      // opened an outer one and this call was nested.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is given back.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares; the three DAOs
  // with getters below are listed.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VirtualRunHistoryDao_London.class, VirtualRunHistoryDao_London_Impl.getRequiredConverters());
    _typeConvertersMap.put(VirtualRunUserHistoryDao_London.class, VirtualRunUserHistoryDao_London_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocationSlotDao_London.class, LocationSlotDao_London_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so an empty set is returned.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  // No automatic migrations exist, so only migrations added on the builder, or a destructive
  // fallback, can move between schema versions.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked lazy getter: the first read skips the lock once the DAO exists, and the second
  // check inside the lock stops two threads from each building one.
  @Override
  public VirtualRunHistoryDao_London historyDaoAccess() {
    if (_virtualRunHistoryDaoLondon != null) {
      return _virtualRunHistoryDaoLondon;
    } else {
      // Locks on the database instance, which all three DAO getters share, so they serialize with
      // each other only on first creation.
      synchronized(this) {
        if(_virtualRunHistoryDaoLondon == null) {
          _virtualRunHistoryDaoLondon = new VirtualRunHistoryDao_London_Impl(this);
        }
        return _virtualRunHistoryDaoLondon;
      }
    }
  }

  // Same lazy, locked creation as historyDaoAccess, caching the user history DAO.
  @Override
  public VirtualRunUserHistoryDao_London userHistoryDaoAccess() {
    if (_virtualRunUserHistoryDaoLondon != null) {
      return _virtualRunUserHistoryDaoLondon;
    } else {
      synchronized(this) {
        if(_virtualRunUserHistoryDaoLondon == null) {
          _virtualRunUserHistoryDaoLondon = new VirtualRunUserHistoryDao_London_Impl(this);
        }
        return _virtualRunUserHistoryDaoLondon;
      }
    }
  }

  // Same lazy, locked creation as historyDaoAccess, caching the location slot DAO.
  @Override
  public LocationSlotDao_London locationSlotDaoAccess() {
    if (_locationSlotDaoLondon != null) {
      return _locationSlotDaoLondon;
    } else {
      synchronized(this) {
        if(_locationSlotDaoLondon == null) {
          _locationSlotDaoLondon = new LocationSlotDao_London_Impl(this);
        }
        return _locationSlotDaoLondon;
      }
    }
  }
}
