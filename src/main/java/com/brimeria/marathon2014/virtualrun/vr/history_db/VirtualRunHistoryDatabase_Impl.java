/*
 * Backs the virtual-run history store with SQLite through Room. createOpenHelper wires a callback
 * that builds, drops and checks four tables (run summaries, per-location user history, splits and
 * location slots) and keeps the open database on the base class. createInvalidationTracker watches
 * those same four tables, and clearAllTables empties them in one transaction before checkpointing
 * and compacting the file. The three DAO accessors each build their implementation once and share
 * it afterwards. mDatabase and mCallbacks are state inherited from the base class, read and
 * written by the open callback.
 */
package com.brimeria.marathon2014.virtualrun.vr.history_db;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class VirtualRunHistoryDatabase_Impl extends VirtualRunHistoryDatabase {
  // Cached DAO, null until historyDaoAccess first runs; volatile so a thread that sees it non-null
  // also sees the fully built instance.
  private volatile VirtualRunHistoryDao _virtualRunHistoryDao;

  // Cached DAO, filled lazily by userHistoryDaoAccess under the same locking scheme.
  private volatile VirtualRunUserHistoryDao _virtualRunUserHistoryDao;

  // Cached DAO, filled lazily by locationSlotDaoAccess under the same locking scheme.
  private volatile LocationSlotDao _locationSlotDao;

  // Returns the helper that opens the named database file; the callback it carries runs create,
  // validate and migrate through the delegate below.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 9, which RoomOpenHelper compares with the version
    // stored in the file to choose between create, migrate or plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every table has an autoincrementing integer id as its only NOT NULL column; all other
        // columns accept NULL, matching the nullable columns checked in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vr_history_table_2022` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `runDate` TEXT, `runStartTime` TEXT, `runTotalTime` TEXT, `runDistance` TEXT, `runPace` TEXT, `runCalories` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `vr_user_history_table_2022` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `runElapsedTiem` INTEGER, `totalElapsedTime` INTEGER, `time` TEXT, `totalActiveTime` INTEGER, `runActiveTime` INTEGER, `totalDistance` TEXT, `graphDistance` TEXT, `splitDistance` TEXT, `splitTime` TEXT, `pace` TEXT, `latlng` TEXT, `latitude` REAL, `longitude` REAL, `isMockProvider` INTEGER, `provider` TEXT, `status` TEXT, `powerSaving` INTEGER, `splitCount` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `vr_splits_table_2022` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `distanceOfSplit` TEXT, `targetDistanceOfSplit` TEXT, `totalDistanceTillSplit` TEXT, `splitNumber` TEXT, `startTimeOfSplit` TEXT, `endTimeOfSplit` TEXT, `elapsedTimeOfSplit` TEXT, `activeTimeOfSplit` TEXT, `paceOfSplit` TEXT, `paceOfSplitWithRE` TEXT, `serverStatus` INTEGER, `elapsedTimeTillSplit` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `vr_slot_table_2022` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `slot` TEXT, `latlong` TEXT, `serverStatus` INTEGER)");
        // The master table holds the schema identity string that RoomOpenHelper reads back on
        // later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This string must stay equal to the first hash passed to the RoomOpenHelper constructor;
        // if the stored and expected values differ on open, the helper treats the schema as
        // mismatched.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a7c58f1823a855bb5122e9252fac5ac4')");
      }

      // Drops the four data tables and then tells each registered callback, so listeners run only
      // after the tables are gone. The master table is not dropped here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `vr_history_table_2022`");
        db.execSQL("DROP TABLE IF EXISTS `vr_user_history_table_2022`");
        db.execSQL("DROP TABLE IF EXISTS `vr_splits_table_2022`");
        db.execSQL("DROP TABLE IF EXISTS `vr_slot_table_2022`");
        // mCallbacks may be null when no callbacks were registered, so every notification loop
        // guards for it.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a fresh file and only forwards the event to the registered
      // callbacks in list order.
      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Stores the database on the base class and starts invalidation tracking before any user
      // callback runs, so callbacks see a database that is already tracked.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Removes any FTS sync triggers before a migration so they can be rebuilt afterwards;
      // nothing is needed after migrating, hence the empty onPostMigrate.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Compares each table's expected shape with what TableInfo.read finds in the file, table by
      // table, and returns on the first mismatch with a message naming the table and its entity
      // class. Only when all four match does it report success.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsVrHistoryTable2022 = new HashMap<String, TableInfo.Column>(7);
        // Column arguments are name, SQL type, not-null flag, primary-key position, default value
        // and origin; id is the only not-null column and sits at key position 1, while the others
        // use position 0 (not part of the key) and no default.
        _columnsVrHistoryTable2022.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrHistoryTable2022.put("runDate", new TableInfo.Column("runDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrHistoryTable2022.put("runStartTime", new TableInfo.Column("runStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrHistoryTable2022.put("runTotalTime", new TableInfo.Column("runTotalTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrHistoryTable2022.put("runDistance", new TableInfo.Column("runDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrHistoryTable2022.put("runPace", new TableInfo.Column("runPace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrHistoryTable2022.put("runCalories", new TableInfo.Column("runCalories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the found table must also have none, or equals
        // fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVrHistoryTable2022 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVrHistoryTable2022 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVrHistoryTable2022 = new TableInfo("vr_history_table_2022", _columnsVrHistoryTable2022, _foreignKeysVrHistoryTable2022, _indicesVrHistoryTable2022);
        final TableInfo _existingVrHistoryTable2022 = TableInfo.read(db, "vr_history_table_2022");
        // A false result carries both expected and found descriptions, so the message shows
        // exactly which column, type or flag differs.
        if (! _infoVrHistoryTable2022.equals(_existingVrHistoryTable2022)) {
          return new RoomOpenHelper.ValidationResult(false, "vr_history_table_2022(com.brimeria.marathon2014.virtualrun.vr.history_db.HistoryEntity).\n"
                  + " Expected:\n" + _infoVrHistoryTable2022 + "\n"
                  + " Found:\n" + _existingVrHistoryTable2022);
        }
        // Nineteen columns are expected here, so the column names, including runElapsedTiem, must
        // match the created table exactly.
        final HashMap<String, TableInfo.Column> _columnsVrUserHistoryTable2022 = new HashMap<String, TableInfo.Column>(19);
        _columnsVrUserHistoryTable2022.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The column is named runElapsedTiem in both the CREATE statement and this check; renaming
        // it in only one place makes validation fail.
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
        _columnsVrUserHistoryTable2022.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("isMockProvider", new TableInfo.Column("isMockProvider", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("powerSaving", new TableInfo.Column("powerSaving", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrUserHistoryTable2022.put("splitCount", new TableInfo.Column("splitCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVrUserHistoryTable2022 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVrUserHistoryTable2022 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVrUserHistoryTable2022 = new TableInfo("vr_user_history_table_2022", _columnsVrUserHistoryTable2022, _foreignKeysVrUserHistoryTable2022, _indicesVrUserHistoryTable2022);
        final TableInfo _existingVrUserHistoryTable2022 = TableInfo.read(db, "vr_user_history_table_2022");
        if (! _infoVrUserHistoryTable2022.equals(_existingVrUserHistoryTable2022)) {
          return new RoomOpenHelper.ValidationResult(false, "vr_user_history_table_2022(com.brimeria.marathon2014.virtualrun.vr.history_db.UserLocationHistory).\n"
                  + " Expected:\n" + _infoVrUserHistoryTable2022 + "\n"
                  + " Found:\n" + _existingVrUserHistoryTable2022);
        }
        // Thirteen expected columns mirror the splits CREATE statement column for column.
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
        final TableInfo _existingVrSplitsTable2022 = TableInfo.read(db, "vr_splits_table_2022");
        if (! _infoVrSplitsTable2022.equals(_existingVrSplitsTable2022)) {
          return new RoomOpenHelper.ValidationResult(false, "vr_splits_table_2022(com.brimeria.marathon2014.virtualrun.vr.history_db.SplitsEntity).\n"
                  + " Expected:\n" + _infoVrSplitsTable2022 + "\n"
                  + " Found:\n" + _existingVrSplitsTable2022);
        }
        // Four expected columns mirror the slot CREATE statement; serverStatus also appears in the
        // splits table as a separate column.
        final HashMap<String, TableInfo.Column> _columnsVrSlotTable2022 = new HashMap<String, TableInfo.Column>(4);
        _columnsVrSlotTable2022.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrSlotTable2022.put("slot", new TableInfo.Column("slot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrSlotTable2022.put("latlong", new TableInfo.Column("latlong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVrSlotTable2022.put("serverStatus", new TableInfo.Column("serverStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVrSlotTable2022 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVrSlotTable2022 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVrSlotTable2022 = new TableInfo("vr_slot_table_2022", _columnsVrSlotTable2022, _foreignKeysVrSlotTable2022, _indicesVrSlotTable2022);
        final TableInfo _existingVrSlotTable2022 = TableInfo.read(db, "vr_slot_table_2022");
        if (! _infoVrSlotTable2022.equals(_existingVrSlotTable2022)) {
          return new RoomOpenHelper.ValidationResult(false, "vr_slot_table_2022(com.brimeria.marathon2014.virtualrun.vr.history_db.LocationSlotEntity).\n"
                  + " Expected:\n" + _infoVrSlotTable2022 + "\n"
                  + " Found:\n" + _existingVrSlotTable2022);
        }
        // Reached only after all four tables compared equal.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a7c58f1823a855bb5122e9252fac5ac4", "163404e2c555b57f2defcc8bbad5a501");
    // The file name and the callback above come from the caller's configuration; with a null name
    // the helper opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides the concrete helper, so this method only supplies
    // the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // No shadow tables or views exist, so both maps are empty and the tracker observes the four
  // table names directly. These names must match the created tables, or writes to a missing one go
  // unreported.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "vr_history_table_2022","vr_user_history_table_2022","vr_splits_table_2022","vr_slot_table_2022");
  }

  // Deletes every row from all four tables but keeps the tables and the master row. It throws when
  // called on the main thread.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so a failure in any of them leaves every table
      // unchanged once endTransaction rolls back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `vr_history_table_2022`");
      _db.execSQL("DELETE FROM `vr_user_history_table_2022`");
      _db.execSQL("DELETE FROM `vr_splits_table_2022`");
      _db.execSQL("DELETE FROM `vr_slot_table_2022`");
      // Without this mark, endTransaction in the finally block rolls the deletes back instead of
      // committing them.
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction even when a delete throws, then checkpoints the
      // write-ahead log; the query result is unused and closed at once.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open, for example when the caller already holds one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares it needs, so the
  // base class can check that the required converters are available.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VirtualRunHistoryDao.class, VirtualRunHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VirtualRunUserHistoryDao.class, VirtualRunUserHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocationSlotDao.class, LocationSlotDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed, so an empty set is returned.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist; Arrays.asList over an empty array returns a fixed-size empty list.
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // Lazy creation with a second check under the lock: the unlocked read returns quickly once the
  // DAO exists, and the inner null check stops two racing threads from each building one.
  @Override
  public VirtualRunHistoryDao historyDaoAccess() {
    if (_virtualRunHistoryDao != null) {
      return _virtualRunHistoryDao;
    } else {
      // All three accessors lock on this database object, so building one DAO briefly blocks the
      // first call to the others.
      synchronized(this) {
        if(_virtualRunHistoryDao == null) {
          _virtualRunHistoryDao = new VirtualRunHistoryDao_Impl(this);
        }
        return _virtualRunHistoryDao;
      }
    }
  }

  // Same double-checked lazy creation as historyDaoAccess, for the user history DAO.
  @Override
  public VirtualRunUserHistoryDao userHistoryDaoAccess() {
    if (_virtualRunUserHistoryDao != null) {
      return _virtualRunUserHistoryDao;
    } else {
      synchronized(this) {
        if(_virtualRunUserHistoryDao == null) {
          _virtualRunUserHistoryDao = new VirtualRunUserHistoryDao_Impl(this);
        }
        return _virtualRunUserHistoryDao;
      }
    }
  }

  // Same double-checked lazy creation as historyDaoAccess, for the location slot DAO.
  @Override
  public LocationSlotDao locationSlotDaoAccess() {
    if (_locationSlotDao != null) {
      return _locationSlotDao;
    } else {
      synchronized(this) {
        if(_locationSlotDao == null) {
          _locationSlotDao = new LocationSlotDao_Impl(this);
        }
        return _locationSlotDao;
      }
    }
  }
}
