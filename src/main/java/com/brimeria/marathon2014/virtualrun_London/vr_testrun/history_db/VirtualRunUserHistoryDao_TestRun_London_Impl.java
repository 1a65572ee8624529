/*
 * Stores and reads practice-run GPS points in the user_location_history table through Room. Writes
 * use one insert adapter and one shared delete statement. The adapter binds 23 entity properties
 * in column order, and both writes run inside a transaction on the RoomDatabase given to the
 * constructor. Each read acquires a pooled query, walks a Cursor, and either maps whole rows
 * through one converter that matches columns by name or reads a single column directly. Most reads
 * skip rows whose run_status is PAUSE, STOP or START, and take the newest point as the one with
 * the highest id; two reads return LiveData that re-runs when the table changes.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.history_db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRRunLondon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data-access implementation for the London practice-run point table `user_location_history`, in
 * the shape room-compiler 2.4 generates; every query is the SQL VirtualRunUserHistoryDao_TestRun_London
 * declares, as written. Rows are read by column name, so fields without a selected column keep their
 * defaults. Every column those queries name is a column of UserLocationHistory_TestRun_London.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VirtualRunUserHistoryDao_TestRun_London_Impl implements VirtualRunUserHistoryDao_TestRun_London {
  // The database that runs every statement and query; it also supplies the transaction calls and
  // the invalidation tracker used by the LiveData reads.
  private final RoomDatabase __db;

  // Holds the INSERT statement and the binding of one entity; insertData is its only user.
  private final EntityInsertionAdapter<UserLocationHistory_TestRun_London> __insertionAdapterOfUserLocationHistory_TestRun_London;

  // One reusable compiled DELETE; deleteAll borrows it with acquire and must hand it back with
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds both write helpers against the given database, so each instance is tied to that one
  // RoomDatabase.
  public VirtualRunUserHistoryDao_TestRun_London_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserLocationHistory_TestRun_London = new EntityInsertionAdapter<UserLocationHistory_TestRun_London>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row whose key clashes with an existing row replaces it instead
        // of failing. nullif(?, 0) sends an id of 0 as NULL, so a new entity with id 0 is not
        // stored under key 0. The 23 placeholders follow the column list, and bind must fill them
        // in that same order.
        return "INSERT OR REPLACE INTO `user_location_history` (`id`,`run_id`,`runElapsedTiem`,`run_duration`,`time`,`totalActiveTime`,`runActiveTime`,`runDistance`,`distance_km`,`splitDistance`,`splitTime`,`run_pace`,`kcal`,`latlng`,`latitude`,`longitude`,`location_id`,`location_name`,`mockProvider`,`provider`,`run_status`,`inPowerMode`,`splitCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each placeholder is filled from one getter, and a boxed getter that returns null becomes
      // SQL NULL, not 0. Four columns differ from their property names: index 4 (run_duration)
      // takes getTotalElapsedTime, 9 (distance_km) takes getGraphDistance, 12 (run_pace) takes
      // getPace and 21 (run_status) takes getStatus.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserLocationHistory_TestRun_London value) {
        // id and run_id are bound without a null check, unlike the boxed values below; an id of 0
        // turns into NULL through nullif.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRunId());
        if (value.getRunElapsedTiem() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getRunElapsedTiem());
        }
        if (value.getTotalElapsedTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTotalElapsedTime());
        }
        // time is stored as text, so reads hand back exactly the string that was bound.
        bindText(stmt, 5, value.getTime());
        if (value.getTotalActiveTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTotalActiveTime());
        }
        if (value.getRunActiveTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getRunActiveTime());
        }
        bindText(stmt, 8, value.getRunDistance());
        bindText(stmt, 9, value.getGraphDistance());
        bindText(stmt, 10, value.getSplitDistance());
        bindText(stmt, 11, value.getSplitTime());
        bindText(stmt, 12, value.getPace());
        bindText(stmt, 13, value.getKcal());
        bindText(stmt, 14, value.getLatlng());
        // Coordinates are bound as doubles, and the converter reads them back with getDouble,
        // keeping NULL as null.
        if (value.getLatitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getLongitude());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getLocationId());
        }
        bindText(stmt, 18, value.getLocationName());
        // The Boolean is stored as an integer: true gives 1, false gives 0 and null gives NULL;
        // __entityCursorConverter turns it back with != 0.
        final Integer _tmpMockProvider = value.getMockProvider() == null ? null : (value.getMockProvider() ? 1 : 0);
        if (_tmpMockProvider == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmpMockProvider);
        }
        bindText(stmt, 20, value.getProvider());
        // A NULL run_status never passes the != filters of the reads below, because comparing NULL
        // yields NULL. Such a row shows up only in fetchFirst, fetchLast, fetchDistance and
        // fetchFinalDataService, which have no status filter.
        bindText(stmt, 21, value.getStatus());
        final Integer _tmpInPowerMode = value.getInPowerMode() == null ? null : (value.getInPowerMode() ? 1 : 0);
        if (_tmpInPowerMode == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmpInPowerMode);
        }
        if (value.getSplitCount() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getSplitCount());
        }
      }
    };
    // The delete has no WHERE clause, so it empties the whole table, every run included.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from user_location_history";
        return _query;
      }
    };
  }

  // Used by bind for every String column: null binds SQL NULL, and any other value binds as text.
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Inserts one point inside its own transaction, so the row is either fully written or not at
  // all. assertNotSuspendingTransaction throws if this is called inside a Room suspending
  // transaction. endTransaction in finally commits only once setTransactionSuccessful has run, and
  // rolls back if insert threw.
  @Override
  public void insertData(final UserLocationHistory_TestRun_London data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserLocationHistory_TestRun_London.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every point whose status is not PAUSE, STOP or START, in the order SQLite yields them,
  // since there is no ORDER BY. Each row is mapped by __entityCursorConverter, and an empty table
  // gives an empty list, never null.
  @Override
  public List<UserLocationHistory_TestRun_London> fetchDataActive() {
    final String _sql = "select * from user_location_history where run_status != 'PAUSE' and run_status != 'STOP' and run_status != 'START'";
    // The second argument is the number of bind arguments, none here. The pooled query must go
    // back through release, which happens in finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount only presizes the list; the loop alone decides what it holds.
      final List<UserLocationHistory_TestRun_London> _result = new ArrayList<UserLocationHistory_TestRun_London>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads run_duration of the newest moving point, the one with the largest id. The column is
  // bound as a long and getString returns its text, so 1500 comes back as "1500". Returns null
  // when no row qualifies or the value is NULL.
  @Override
  public String fetchDataDistance() {
    final String _sql = "select run_duration from user_location_history where run_status != 'PAUSE' and run_status != 'STOP' and run_status != 'START' order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // moveToFirst is false on an empty result and isNull catches a stored NULL; both give null
      // rather than an exception.
      if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same lookup as fetchDataDistance, but of run_pace, the text stored from getPace for the newest
  // moving point; null when there is no row or the value is NULL.
  @Override
  public String fetchAveragePaceData() {
    final String _sql = "select run_pace from user_location_history where run_status != 'PAUSE' and run_status != 'STOP' and run_status != 'START' order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // GROUP BY distance_km yields one run_pace per distinct distance_km value, and the groups are
  // then ordered by id, newest first. For example, three points at "1.0" and two at "2.0" give two
  // entries. Rows whose distance_km is NULL form one group of their own.
  @Override
  public List<String> fetchSplitpaceDistance() {
    final String _sql = "select run_pace from user_location_history where run_status != 'PAUSE' and run_status != 'STOP' and run_status != 'START' group by distance_km order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns distance_km of every moving point, oldest first, with duplicates kept; unlike
  // fetchSplitpaceDistance there is no grouping, and a NULL value appears as a null element.
  @Override
  public List<String> fetchSplitDistanceDistance() {
    final String _sql = "select distance_km from user_location_history where run_status != 'PAUSE' and run_status != 'STOP' and run_status != 'START' order by id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns full rows, one per distinct distance_km, with the groups ordered by id ascending.
  // Columns that are neither grouped nor aggregated come from one row of each group, as SQLite
  // allows.
  @Override
  public List<UserLocationHistory_TestRun_London> fetchAllData() {
    final String _sql = "select * from user_location_history where run_status != 'PAUSE' and run_status != 'STOP' and run_status != 'START' group by distance_km order by id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<UserLocationHistory_TestRun_London> _result = new ArrayList<UserLocationHistory_TestRun_London>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the newest point whose status is PAUSE or STOP, or null when there is none; == never
  // matches a NULL status either.
  @Override
  public UserLocationHistory_TestRun_London fetchDataStatus() {
    final String _sql = "select * from user_location_history where run_status == 'PAUSE' or run_status == 'STOP' order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final UserLocationHistory_TestRun_London _result;
      // A row found here is always mapped, so a null result means only that no row matched.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all STOP points that belong to a run, newest first; run_id != 0 drops rows with run_id
  // 0 and, by SQL NULL rules, any row whose run_id is NULL.
  @Override
  public List<UserLocationHistory_TestRun_London> fetchFinishData() {
    final String _sql = "select * from user_location_history where run_status == 'STOP' and run_id !=0 order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<UserLocationHistory_TestRun_London> _result = new ArrayList<UserLocationHistory_TestRun_London>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same shape for RESUME points: newest first, run_id 0 excluded, and an empty list when none
  // exist.
  @Override
  public List<UserLocationHistory_TestRun_London> fetchDataResumes() {
    final String _sql = "select * from user_location_history where run_status == 'RESUME' and run_id !=0 order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<UserLocationHistory_TestRun_London> _result = new ArrayList<UserLocationHistory_TestRun_London>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the oldest point in the whole table by smallest id, with no status filter; null on an
  // empty table.
  @Override
  public UserLocationHistory_TestRun_London fetchFirst() {
    final String _sql = "select * from user_location_history ORDER BY id ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final UserLocationHistory_TestRun_London _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Mirror of fetchFirst: returns the row with the largest id, whatever its status.
  @Override
  public UserLocationHistory_TestRun_London fetchLast() {
    final String _sql = "select * from user_location_history ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final UserLocationHistory_TestRun_London _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an observable list of points that are not PAUSE or STOP, oldest first; START rows stay
  // in, unlike the synchronous reads above. The tracker re-runs call whenever
  // user_location_history changes, and false means the query is not wrapped in a transaction.
  @Override
  public LiveData<List<UserLocationHistory_TestRun_London>> fetchData() {
    final String _sql = "select * from user_location_history where run_status != 'PAUSE' and run_status != 'STOP' ORDER BY id ASC";
    // The statement is made once and reused by every re-run of call, so it is released only in
    // finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_location_history"}, false, new Callable<List<UserLocationHistory_TestRun_London>>() {
      @Override
      public List<UserLocationHistory_TestRun_London> call() throws Exception {
        // There is no assertNotSuspendingTransaction here, because call is run by the LiveData and
        // not by the caller of fetchData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<UserLocationHistory_TestRun_London> _result = new ArrayList<UserLocationHistory_TestRun_London>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement stays open for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes the kcal column of the newest point that is not PAUSE or STOP. The value is null when
  // no such row exists or its kcal is NULL, and it updates after each write to the table.
  @Override
  public LiveData<String> fetchAveragePace() {
    final String _sql = "select kcal from user_location_history where run_status != 'PAUSE' and run_status != 'STOP' order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_location_history"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // count always yields exactly one row, so the result is 0, not null, when nothing qualifies. For
  // example, rows with statuses START, START and PAUSE give 2: the PAUSE row is skipped and both
  // START rows count. count(run_id) also skips rows whose run_id is NULL.
  @Override
  public Integer fetchCount() {
    final String _sql = "select count(run_id) from user_location_history where run_status != 'PAUSE' and run_status != 'STOP' limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getInt(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns distance_km of every row with no filter and no ORDER BY, so every status comes back
  // and NULL values appear as null elements.
  @Override
  public List<String> fetchDistance() {
    final String _sql = "select distance_km from user_location_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empties the table in one transaction, guarded by assertNotSuspendingTransaction as in
  // insertData.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // The shared statement is acquired before the transaction begins and released in finally even
    // if the delete throws, so later calls can reuse it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * VRRunLondon(latitude, longitude, time, runnerStatus) is filled by column name; the query selects
   * those columns (run_status as runnerStatus), and a null value takes its default (0.0 or "") because
   * VRRunLondon's fields are non-null.
   */
  @Override
  public List<VRRunLondon> fetchFinalDataService() {
    // LIMIT 1 with id DESC means the list holds at most the newest point and is empty on an empty
    // table; no status filter applies.
    final String _sql = "select latitude,longitude,time,run_status as runnerStatus from user_location_history ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookup is by name, so the alias runnerStatus in the SQL must match the name used here;
      // otherwise the index is -1 and the status falls back to "".
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
      final int _cursorIndexOfRunnerStatus = CursorUtil.getColumnIndex(_cursor, "runnerStatus");
      final List<VRRunLondon> _result = new ArrayList<VRRunLondon>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final double _tmpLatitude = _cursorIndexOfLatitude == -1 || _cursor.isNull(_cursorIndexOfLatitude) ? 0.0 : _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude = _cursorIndexOfLongitude == -1 || _cursor.isNull(_cursorIndexOfLongitude) ? 0.0 : _cursor.getDouble(_cursorIndexOfLongitude);
        final String _tmpTime = _cursorIndexOfTime == -1 || _cursor.isNull(_cursorIndexOfTime) ? "" : _cursor.getString(_cursorIndexOfTime);
        final String _tmpRunnerStatus = _cursorIndexOfRunnerStatus == -1 || _cursor.isNull(_cursorIndexOfRunnerStatus) ? "" : _cursor.getString(_cursorIndexOfRunnerStatus);
        _result.add(new VRRunLondon(_tmpLatitude, _tmpLongitude, _tmpTime, _tmpRunnerStatus));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps the cursor's current row onto a new entity by column name, which is why it serves every
  // SELECT * read above. Column indices are looked up again on each call, so once per row.
  // CursorUtil.getColumnIndex returns -1 for a missing column, and that field then keeps whatever
  // the no-argument constructor gave it.
  private UserLocationHistory_TestRun_London __entityCursorConverter(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfRunId = CursorUtil.getColumnIndex(_cursor, "run_id");
    final int _cursorIndexOfRunElapsedTiem = CursorUtil.getColumnIndex(_cursor, "runElapsedTiem");
    // run_duration feeds TotalElapsedTime, distance_km feeds GraphDistance, run_pace feeds Pace
    // and run_status feeds Status, the same pairs bind uses in the insert adapter.
    final int _cursorIndexOfTotalElapsedTime = CursorUtil.getColumnIndex(_cursor, "run_duration");
    final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
    final int _cursorIndexOfTotalActiveTime = CursorUtil.getColumnIndex(_cursor, "totalActiveTime");
    final int _cursorIndexOfRunActiveTime = CursorUtil.getColumnIndex(_cursor, "runActiveTime");
    final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndex(_cursor, "runDistance");
    final int _cursorIndexOfGraphDistance = CursorUtil.getColumnIndex(_cursor, "distance_km");
    final int _cursorIndexOfSplitDistance = CursorUtil.getColumnIndex(_cursor, "splitDistance");
    final int _cursorIndexOfSplitTime = CursorUtil.getColumnIndex(_cursor, "splitTime");
    final int _cursorIndexOfPace = CursorUtil.getColumnIndex(_cursor, "run_pace");
    final int _cursorIndexOfKcal = CursorUtil.getColumnIndex(_cursor, "kcal");
    final int _cursorIndexOfLatlng = CursorUtil.getColumnIndex(_cursor, "latlng");
    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "location_id");
    final int _cursorIndexOfLocationName = CursorUtil.getColumnIndex(_cursor, "location_name");
    final int _cursorIndexOfMockProvider = CursorUtil.getColumnIndex(_cursor, "mockProvider");
    final int _cursorIndexOfProvider = CursorUtil.getColumnIndex(_cursor, "provider");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "run_status");
    final int _cursorIndexOfInPowerMode = CursorUtil.getColumnIndex(_cursor, "inPowerMode");
    final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndex(_cursor, "splitCount");
    final UserLocationHistory_TestRun_London _item = new UserLocationHistory_TestRun_London();
    // id and run_id are read with getInt and no isNull check, so they always receive a number, and
    // a stored value must fit in an int.
    if (_cursorIndexOfId != -1) {
      _item.setId(_cursor.getInt(_cursorIndexOfId));
    }
    if (_cursorIndexOfRunId != -1) {
      _item.setRunId(_cursor.getInt(_cursorIndexOfRunId));
    }
    if (_cursorIndexOfRunElapsedTiem != -1) {
      // Long.valueOf runs only for a non-NULL value, so a NULL column leaves the property null
      // rather than 0.
      _item.setRunElapsedTiem(_cursor.isNull(_cursorIndexOfRunElapsedTiem) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRunElapsedTiem)));
    }
    if (_cursorIndexOfTotalElapsedTime != -1) {
      _item.setTotalElapsedTime(_cursor.isNull(_cursorIndexOfTotalElapsedTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfTotalElapsedTime)));
    }
    if (_cursorIndexOfTime != -1) {
      _item.setTime(_cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime));
    }
    if (_cursorIndexOfTotalActiveTime != -1) {
      _item.setTotalActiveTime(_cursor.isNull(_cursorIndexOfTotalActiveTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfTotalActiveTime)));
    }
    if (_cursorIndexOfRunActiveTime != -1) {
      _item.setRunActiveTime(_cursor.isNull(_cursorIndexOfRunActiveTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRunActiveTime)));
    }
    if (_cursorIndexOfRunDistance != -1) {
      _item.setRunDistance(_cursor.isNull(_cursorIndexOfRunDistance) ? null : _cursor.getString(_cursorIndexOfRunDistance));
    }
    if (_cursorIndexOfGraphDistance != -1) {
      _item.setGraphDistance(_cursor.isNull(_cursorIndexOfGraphDistance) ? null : _cursor.getString(_cursorIndexOfGraphDistance));
    }
    if (_cursorIndexOfSplitDistance != -1) {
      _item.setSplitDistance(_cursor.isNull(_cursorIndexOfSplitDistance) ? null : _cursor.getString(_cursorIndexOfSplitDistance));
    }
    if (_cursorIndexOfSplitTime != -1) {
      _item.setSplitTime(_cursor.isNull(_cursorIndexOfSplitTime) ? null : _cursor.getString(_cursorIndexOfSplitTime));
    }
    if (_cursorIndexOfPace != -1) {
      _item.setPace(_cursor.isNull(_cursorIndexOfPace) ? null : _cursor.getString(_cursorIndexOfPace));
    }
    if (_cursorIndexOfKcal != -1) {
      _item.setKcal(_cursor.isNull(_cursorIndexOfKcal) ? null : _cursor.getString(_cursorIndexOfKcal));
    }
    if (_cursorIndexOfLatlng != -1) {
      _item.setLatlng(_cursor.isNull(_cursorIndexOfLatlng) ? null : _cursor.getString(_cursorIndexOfLatlng));
    }
    if (_cursorIndexOfLatitude != -1) {
      _item.setLatitude(_cursor.isNull(_cursorIndexOfLatitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfLatitude)));
    }
    if (_cursorIndexOfLongitude != -1) {
      _item.setLongitude(_cursor.isNull(_cursorIndexOfLongitude) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfLongitude)));
    }
    if (_cursorIndexOfLocationId != -1) {
      _item.setLocationId(_cursor.isNull(_cursorIndexOfLocationId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLocationId)));
    }
    if (_cursorIndexOfLocationName != -1) {
      _item.setLocationName(_cursor.isNull(_cursorIndexOfLocationName) ? null : _cursor.getString(_cursorIndexOfLocationName));
    }
    if (_cursorIndexOfMockProvider != -1) {
      // Any non-zero integer reads as true: a stored 2 gives true, 0 gives false and NULL gives
      // null.
      _item.setMockProvider(_cursor.isNull(_cursorIndexOfMockProvider) ? null : Boolean.valueOf(_cursor.getInt(_cursorIndexOfMockProvider) != 0));
    }
    if (_cursorIndexOfProvider != -1) {
      _item.setProvider(_cursor.isNull(_cursorIndexOfProvider) ? null : _cursor.getString(_cursorIndexOfProvider));
    }
    if (_cursorIndexOfStatus != -1) {
      _item.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus));
    }
    if (_cursorIndexOfInPowerMode != -1) {
      _item.setInPowerMode(_cursor.isNull(_cursorIndexOfInPowerMode) ? null : Boolean.valueOf(_cursor.getInt(_cursorIndexOfInPowerMode) != 0));
    }
    if (_cursorIndexOfSplitCount != -1) {
      _item.setSplitCount(_cursor.isNull(_cursorIndexOfSplitCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSplitCount)));
    }
    return _item;
  }

  // The list is empty because no TypeConverter is needed: every property is a number or a string,
  // or a boolean stored as an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
