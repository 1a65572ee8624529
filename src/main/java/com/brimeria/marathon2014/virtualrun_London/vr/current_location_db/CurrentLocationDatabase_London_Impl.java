/*
 * Builds and checks the SQLite schema for a version-2 Room database with the single table
 * vr_currentLoc_table, and hands out its DAO. createOpenHelper wraps a RoomOpenHelper delegate
 * that creates the tables on first open and drops them on destructive migration. On every open it
 * compares the live table with the expected columns before any callback runs. The invalidation
 * tracker watches the same table, clearAllTables empties it, and daoAccess lazily builds one DAO
 * instance that all callers share.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.current_location_db;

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
 * Room database implementation for CurrentLocationDatabase_London (version 2, one table `vr_currentLoc_table`), written in the shape
 * room-compiler 2.4 generates. The commit ships no generated code for this database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrentLocationDatabase_London_Impl extends CurrentLocationDatabase_London {
  // Written once under the lock in daoAccess; volatile, so a thread that reads it without the lock
  // sees the fully built DAO.
  private volatile CurrentLocationDao_London _dao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version; RoomOpenHelper compares the hash stored in room_master_table
    // with the identity hash and legacy hash passed below to decide whether the file matches this
    // schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the only NOT NULL column and AUTOINCREMENT fills it when no value is given; the
        // seven other columns are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vr_currentLoc_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `runStatus` TEXT, `speed` TEXT, `sStartLatlng` TEXT, `sEndLatlng` TEXT, `splitTime` TEXT, `splitDistance` TEXT, `calDistance` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row in the master table, so running this again only
        // rewrites the stored hash with the same value.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f1c2a9e5b7d4c08a6e1f2d3c4b5a697')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped; room_master_table survives, and createAllTables, which
        // RoomOpenHelper runs next, rewrites its hash.
        _db.execSQL("DROP TABLE IF EXISTS `vr_currentLoc_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker is set up on it before user
        // callbacks run, so a callback that queries this database finds both ready.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of the table: each Column gives name, SQL type, NOT NULL flag, position
        // in the primary key (1 for id, 0 for the rest) and default value.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(8);
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("sStartLatlng", new TableInfo.Column("sStartLatlng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("sEndLatlng", new TableInfo.Column("sEndLatlng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("calDistance", new TableInfo.Column("calDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("splitDistance", new TableInfo.Column("splitDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("runStatus", new TableInfo.Column("runStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("speed", new TableInfo.Column("speed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("splitTime", new TableInfo.Column("splitTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("vr_currentLoc_table", _columns, _foreignKeys, _indices);
        // equals compares columns by name plus foreign keys and indices, so an extra column, a
        // changed type or a lost NOT NULL fails the check.
        final TableInfo _existing = TableInfo.read(_db, "vr_currentLoc_table");
        if (! _info.equals(_existing)) {
          // The message carries the expected and found descriptions, and RoomOpenHelper refuses
          // the open instead of letting queries run against a mismatched table.
          return new RoomOpenHelper.ValidationResult(false, "vr_currentLoc_table(com.brimeria.marathon2014.virtualrun_London.vr.current_location_db.CurrentLocationEntity_London).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3f1c2a9e5b7d4c08a6e1f2d3c4b5a697", "9a8b7c6d5e4f30211203f4e5d6c7b8a9");
    // A null configuration.name gives an in-memory database rather than a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so only vr_currentLoc_table is observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "vr_currentLoc_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `vr_currentLoc_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves WAL content into the main file, and its cursor is closed at once
      // because only the side effect matters. VACUUM is skipped when this call is nested in an
      // outer transaction, since SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by DAO interface; Room checks that every converter class listed here was supplied to
    // the builder.
    _typeConvertersMap.put(CurrentLocationDao_London.class, CurrentLocationDao_London_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public CurrentLocationDao_London daoAccess() {
    // Double-checked locking: the unlocked read serves every call after the first, and the second
    // check under the lock stops two threads from each building a DAO.
    if (_dao != null) {
      return _dao;
    } else {
      synchronized(this) {
        if(_dao == null) {
          _dao = new CurrentLocationDao_London_Impl(this);
        }
        return _dao;
      }
    }
  }
}
