/*
 * Stores a run's tracked location samples and its per-split summaries in two SQLite tables through
 * Room, and reads them back in several shapes. Writes go through insertion adapters and shared
 * DELETE/UPDATE statements, each inside its own transaction. Reads acquire a pooled
 * RoomSQLiteQuery, map cursor columns by name or by position into UserLocationHistory, VRRun,
 * VRDebugRun, VRSplitDetails, strings or counts, and release the query in a finally block. Two
 * reads return LiveData that re-runs whenever vr_user_history_table_2022 changes. Split summaries
 * are either computed on the fly from samples (fetchSplitsData) or stored with insertSplitsData,
 * read with fetchSplits and flagged by updateSplits.
 */
package com.brimeria.marathon2014.virtualrun.vr.history_db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRDebugRun;
import com.brimeria.marathon2014.virtualrun.response_data.vr.beans.gpstracking.VRRun;
import com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint.VRSplitDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements VirtualRunUserHistoryDao over a single RoomDatabase. Its only state is that database
 * plus write helpers built once in the constructor and reused on every call, so one instance
 * serves any number of reads and writes. Every method runs on the calling thread except the two
 * LiveData reads, whose queries run when Room's invalidation tracker refreshes them.
 */
public final class VirtualRunUserHistoryDao_Impl implements VirtualRunUserHistoryDao {
  /**
   * Database that every statement and query runs against; it also provides the transaction calls
   * used by the writes and the invalidation tracker behind fetchData and fetchAveragePace.
   */
  private final RoomDatabase __db;

  /**
   * Inserts one UserLocationHistory row with INSERT OR REPLACE, so a row whose id already exists
   * is overwritten instead of causing a constraint failure.
   */
  private final EntityInsertionAdapter<UserLocationHistory> __insertionAdapterOfUserLocationHistory;

  /**
   * Same replace-on-conflict insert for SplitsEntity rows in vr_splits_table_2022;
   * insertSplitsData uses it to get the new row id back.
   */
  private final EntityInsertionAdapter<SplitsEntity> __insertionAdapterOfSplitsEntity;

  /**
   * Shared DELETE for the samples table; acquire and release in deleteAll let repeated calls reuse
   * one compiled statement instead of preparing it each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared DELETE for the splits table, used only by deleteAllSplits with the same acquire/release
   * pairing.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSplits;

  /**
   * Shared UPDATE with one parameter, which updateSplits binds on each call before executing.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSplits;

  /**
   * Builds every write helper against the given database; each one takes its SQL from its own
   * createQuery, so the text of a write can be changed in one place without touching the method
   * that uses it.
   */
  public VirtualRunUserHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter's bind must fill exactly the placeholders its createQuery declares, in the same
    // order; insertData is its only caller here.
    this.__insertionAdapterOfUserLocationHistory = new EntityInsertionAdapter<UserLocationHistory>(__db) {
      @Override
      public String createQuery() {
        // Nineteen placeholders, one per listed column, so bind index n must carry the value of
        // the n-th column. nullif(?, 0) writes an id of 0 as NULL, which lets SQLite assign the
        // key instead of storing 0; a nonzero id addresses that row, and OR REPLACE then
        // overwrites it.
        return "INSERT OR REPLACE INTO `vr_user_history_table_2022` (`id`,`runElapsedTiem`,`totalElapsedTime`,`time`,`totalActiveTime`,`runActiveTime`,`totalDistance`,`graphDistance`,`splitDistance`,`splitTime`,`pace`,`latlng`,`latitude`,`longitude`,`isMockProvider`,`provider`,`status`,`powerSaving`,`splitCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserLocationHistory value) {
        // id is a primitive and always bound; every other field is boxed, so each is tested for
        // null and written as SQL NULL, since bindLong, bindDouble and bindString need a real
        // value.
        stmt.bindLong(1, value.getId());
        if (value.getRunElapsedTiem() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getRunElapsedTiem());
        }
        if (value.getTotalElapsedTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTotalElapsedTime());
        }
        if (value.getTime() == null) {
          stmt.bindNull(4);
        } else {
          // time is stored as text, not as a number, which matters for the min(time), max(time)
          // and ORDER BY time used in fetchSplitsData: those compare it as text.
          stmt.bindString(4, value.getTime());
        }
        if (value.getTotalActiveTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTotalActiveTime());
        }
        if (value.getRunActiveTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getRunActiveTime());
        }
        // Column 7 is totalDistance, but the value comes from getRunDistance; every reader maps
        // totalDistance back through setRunDistance, so the pairing must stay the same in both
        // directions.
        if (value.getRunDistance() == null) {
          stmt.bindNull(7);
        } else {
          // Distances, pace and split values are bound as strings; the SQL that does arithmetic on
          // them (fetchAveragePace, fetchSplitsData) relies on SQLite turning numeric text into
          // numbers.
          stmt.bindString(7, value.getRunDistance());
        }
        if (value.getGraphDistance() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGraphDistance());
        }
        if (value.getSplitDistance() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSplitDistance());
        }
        if (value.getSplitTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSplitTime());
        }
        if (value.getPace() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPace());
        }
        if (value.getLatlng() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLatlng());
        }
        // Latitude and longitude are the only real-valued columns; fetchFinalDataService and
        // fetchFinalDataDebugService read them back as primitive doubles.
        if (value.getLatitude() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getLongitude());
        }
        // Boolean fields are stored as integers with three states: null becomes NULL, true 1 and
        // false 0. Readers reverse this with != 0, so any nonzero stored value reads as true.
        final Integer _tmp;
        if (value.isMockProvider() == null) {
          _tmp = null;
        } else {
          _tmp = value.isMockProvider() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        if (value.getProvider() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getProvider());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStatus());
        }
        // Same three-state mapping for isInPowerMode, whose column is named powerSaving; readers
        // look it up under that column name.
        final Integer _tmp_1;
        if (value.isInPowerMode() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isInPowerMode() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
        // splitCount is the per-sample split index that fetchSplitsData selects and subtracts from
        // (splitCount - 1), so it must be written as an integer for those comparisons to match.
        if (value.getSplitCount() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getSplitCount());
        }
      }
    };
    // Adapter for the stored split summaries; its SQL and bind follow the same pattern as the
    // samples adapter above.
    this.__insertionAdapterOfSplitsEntity = new EntityInsertionAdapter<SplitsEntity>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders matching the listed columns; nullif(?, 0) again turns an id of 0
        // into NULL so SQLite picks the key, which insertSplitsData then returns.
        return "INSERT OR REPLACE INTO `vr_splits_table_2022` (`id`,`distanceOfSplit`,`targetDistanceOfSplit`,`totalDistanceTillSplit`,`splitNumber`,`startTimeOfSplit`,`endTimeOfSplit`,`elapsedTimeOfSplit`,`activeTimeOfSplit`,`paceOfSplit`,`paceOfSplitWithRE`,`serverStatus`,`elapsedTimeTillSplit`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SplitsEntity value) {
        // Every split measure, including splitNumber, is bound as text; that is why updateSplits
        // must CAST splitNumber before comparing it with a number.
        stmt.bindLong(1, value.getId());
        if (value.getDistanceOfSplit() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDistanceOfSplit());
        }
        if (value.getTargetDistanceOfSplit() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTargetDistanceOfSplit());
        }
        if (value.getTotalDistanceTillSplit() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTotalDistanceTillSplit());
        }
        if (value.getSplitNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSplitNumber());
        }
        if (value.getStartTimeOfSplit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartTimeOfSplit());
        }
        if (value.getEndTimeOfSplit() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndTimeOfSplit());
        }
        if (value.getElapsedTimeOfSplit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getElapsedTimeOfSplit());
        }
        if (value.getActiveTimeOfSplit() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getActiveTimeOfSplit());
        }
        if (value.getPaceOfSplit() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPaceOfSplit());
        }
        if (value.getPaceOfSplitWithRE() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPaceOfSplitWithRE());
        }
        // serverStatus keeps the three-state Boolean mapping: null becomes NULL, true 1, false 0.
        // updateSplits writes 1 directly, which fetchSplits reads back as true.
        final Integer _tmp;
        if (value.getServerStatus() == null) {
          _tmp = null;
        } else {
          _tmp = value.getServerStatus() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        if (value.getElapsedTimeTillSplit() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getElapsedTimeTillSplit());
        }
      }
    };
    // Statement holders like this one compile their SQL on first use and hand the same statement
    // out again after release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every sample in the table is removed, whatever its status or split.
        final String _query = "DELETE FROM vr_user_history_table_2022";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSplits = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every stored split row, independent of the samples table.
        final String _query = "DELETE FROM vr_splits_table_2022";
        return _query;
      }
    };
    // Holder for the only UPDATE in this class; its single placeholder is bound in updateSplits.
    this.__preparedStmtOfUpdateSplits = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // CAST makes the comparison numeric because splitNumber is stored as text: with 3 bound,
        // rows '1' and '2' get serverStatus 1 and '10' does not, whereas a text comparison would
        // put '10' before '3'. A NULL splitNumber casts to NULL, the test is not true and the row
        // is left alone.
        final String _query = "UPDATE vr_splits_table_2022 SET serverStatus = 1 where CAST(splitNumber AS INTEGER) < ?";
        return _query;
      }
    };
  }

  /**
   * Writes one sample inside its own transaction; if the insert throws, the transaction is ended
   * without being marked successful, so nothing is committed.
   */
  @Override
  public void insertData(final UserLocationHistory data) {
    // Room's assertNotSuspendingTransaction check runs before the transaction opens, matching
    // every other blocking method here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserLocationHistory.insert(data);
      // Marking success before endTransaction is what commits; when insert throws, this line is
      // skipped and endTransaction in finally rolls back instead.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one split and returns the row id SQLite gives the inserted row; with OR REPLACE on an
   * existing id, the old row is removed and the returned id belongs to the new one.
   */
  @Override
  public long insertSplitsData(final SplitsEntity data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSplitsEntity.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs finally, so the transaction is ended after the id is
      // captured and before the caller receives it.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the samples table. The shared statement is acquired before the transaction and
   * released after endTransaction in finally, so it goes back to its holder even if the delete
   * fails.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows were removed, but the count is dropped and the
      // method returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Same pattern for the splits table. The two deletes use separate transactions, so clearing both
   * tables takes two calls and is only atomic if the caller wraps them in an outer transaction.
   */
  @Override
  public void deleteAllSplits() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSplits.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSplits.release(_stmt);
    }
  }

  /**
   * Sets serverStatus to 1 for every stored split numbered below splitCount; the bound value
   * itself is excluded, e.g. 5 updates splits 1 to 4 and leaves 5 untouched.
   */
  @Override
  public void updateSplits(final int splitCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSplits.acquire();
    int _argIndex = 1;
    // Binding before beginTransaction is fine: it changes only the compiled statement, not any
    // data, and the UPDATE runs inside the transaction.
    _stmt.bindLong(_argIndex, splitCount);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSplits.release(_stmt);
    }
  }

  /**
   * Returns every sample as LiveData. The invalidation tracker re-runs the callable whenever
   * vr_user_history_table_2022 changes while the LiveData is active, so observers see inserts and
   * deletes without polling; false means the query is not wrapped in a transaction.
   */
  @Override
  public LiveData<List<UserLocationHistory>> fetchData() {
    final String _sql = "SELECT * FROM vr_user_history_table_2022";
    // Acquired once for the lifetime of the LiveData and reused on every re-run, which is why its
    // release is tied to finalize rather than to each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"vr_user_history_table_2022"}, false, new Callable<List<UserLocationHistory>>() {
      @Override
      public List<UserLocationHistory> call() throws Exception {
        // A fresh cursor is opened on each re-run and closed in the finally below, so each refresh
        // reads the table as it is at that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name once per run, so the mapping does not depend on the
          // table's column order; getColumnIndexOrThrow throws if a named column is missing from
          // the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRunElapsedTiem = CursorUtil.getColumnIndexOrThrow(_cursor, "runElapsedTiem");
          final int _cursorIndexOfTotalElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalElapsedTime");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfTotalActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveTime");
          final int _cursorIndexOfRunActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "runActiveTime");
          // The runDistance field is read from column totalDistance, mirroring the insert binding
          // at column 7.
          final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
          final int _cursorIndexOfGraphDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "graphDistance");
          final int _cursorIndexOfSplitDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "splitDistance");
          final int _cursorIndexOfSplitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "splitTime");
          final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
          final int _cursorIndexOfLatlng = CursorUtil.getColumnIndexOrThrow(_cursor, "latlng");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsMockProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "isMockProvider");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // isInPowerMode is read from the powerSaving column, again mirroring the insert.
          final int _cursorIndexOfIsInPowerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaving");
          final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "splitCount");
          // Sized from the row count; an empty table yields an empty list, never null.
          final List<UserLocationHistory> _result = new ArrayList<UserLocationHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserLocationHistory _item;
            _item = new UserLocationHistory();
            // Each nullable column is checked with isNull before reading, because getLong,
            // getDouble and getInt return primitives and cannot express NULL; only id is read
            // without that check.
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Long _tmpRunElapsedTiem;
            if (_cursor.isNull(_cursorIndexOfRunElapsedTiem)) {
              _tmpRunElapsedTiem = null;
            } else {
              _tmpRunElapsedTiem = _cursor.getLong(_cursorIndexOfRunElapsedTiem);
            }
            _item.setRunElapsedTiem(_tmpRunElapsedTiem);
            final Long _tmpTotalElapsedTime;
            if (_cursor.isNull(_cursorIndexOfTotalElapsedTime)) {
              _tmpTotalElapsedTime = null;
            } else {
              _tmpTotalElapsedTime = _cursor.getLong(_cursorIndexOfTotalElapsedTime);
            }
            _item.setTotalElapsedTime(_tmpTotalElapsedTime);
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            _item.setTime(_tmpTime);
            final Long _tmpTotalActiveTime;
            if (_cursor.isNull(_cursorIndexOfTotalActiveTime)) {
              _tmpTotalActiveTime = null;
            } else {
              _tmpTotalActiveTime = _cursor.getLong(_cursorIndexOfTotalActiveTime);
            }
            _item.setTotalActiveTime(_tmpTotalActiveTime);
            final Long _tmpRunActiveTime;
            if (_cursor.isNull(_cursorIndexOfRunActiveTime)) {
              _tmpRunActiveTime = null;
            } else {
              _tmpRunActiveTime = _cursor.getLong(_cursorIndexOfRunActiveTime);
            }
            _item.setRunActiveTime(_tmpRunActiveTime);
            final String _tmpRunDistance;
            if (_cursor.isNull(_cursorIndexOfRunDistance)) {
              _tmpRunDistance = null;
            } else {
              _tmpRunDistance = _cursor.getString(_cursorIndexOfRunDistance);
            }
            _item.setRunDistance(_tmpRunDistance);
            final String _tmpGraphDistance;
            if (_cursor.isNull(_cursorIndexOfGraphDistance)) {
              _tmpGraphDistance = null;
            } else {
              _tmpGraphDistance = _cursor.getString(_cursorIndexOfGraphDistance);
            }
            _item.setGraphDistance(_tmpGraphDistance);
            final String _tmpSplitDistance;
            if (_cursor.isNull(_cursorIndexOfSplitDistance)) {
              _tmpSplitDistance = null;
            } else {
              _tmpSplitDistance = _cursor.getString(_cursorIndexOfSplitDistance);
            }
            _item.setSplitDistance(_tmpSplitDistance);
            final String _tmpSplitTime;
            if (_cursor.isNull(_cursorIndexOfSplitTime)) {
              _tmpSplitTime = null;
            } else {
              _tmpSplitTime = _cursor.getString(_cursorIndexOfSplitTime);
            }
            _item.setSplitTime(_tmpSplitTime);
            final String _tmpPace;
            if (_cursor.isNull(_cursorIndexOfPace)) {
              _tmpPace = null;
            } else {
              _tmpPace = _cursor.getString(_cursorIndexOfPace);
            }
            _item.setPace(_tmpPace);
            final String _tmpLatlng;
            if (_cursor.isNull(_cursorIndexOfLatlng)) {
              _tmpLatlng = null;
            } else {
              _tmpLatlng = _cursor.getString(_cursorIndexOfLatlng);
            }
            _item.setLatlng(_tmpLatlng);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
            // The integer column goes back to a Boolean in two steps: NULL stays null, 0 becomes
            // false and any other value true, e.g. 1 or 2 both give true.
            final Boolean _tmpIsMockProvider;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsMockProvider)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsMockProvider);
            }
            if (_tmp == null) {
              _tmpIsMockProvider = null;
            } else {
              _tmpIsMockProvider = _tmp != 0;
            }
            _item.setMockProvider(_tmpIsMockProvider);
            final String _tmpProvider;
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null;
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            }
            _item.setProvider(_tmpProvider);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
            // Same two-step Boolean conversion for powerSaving, which fills isInPowerMode.
            final Boolean _tmpIsInPowerMode;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsInPowerMode)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsInPowerMode);
            }
            if (_tmp_1 == null) {
              _tmpIsInPowerMode = null;
            } else {
              _tmpIsInPowerMode = _tmp_1 != 0;
            }
            _item.setInPowerMode(_tmpIsInPowerMode);
            final Integer _tmpSplitCount;
            if (_cursor.isNull(_cursorIndexOfSplitCount)) {
              _tmpSplitCount = null;
            } else {
              _tmpSplitCount = _cursor.getInt(_cursorIndexOfSplitCount);
            }
            _item.setSplitCount(_tmpSplitCount);
            // Items are added in cursor order; SELECT * has no ORDER BY, so the list follows the
            // order SQLite returns.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor on each refresh even when mapping throws; the
          // pooled query stays acquired for the next refresh.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the callable is garbage-collected, since until then the
        // tracker may run it any number of times.
        _statement.release();
      }
    });
  }

  /**
   * Returns each distinct totalDistance string once. DISTINCT compares the stored text, so '5' and
   * '5.0' both appear, and NULL distances collapse into a single null element.
   */
  @Override
  public List<String> fetchDistance() {
    final String _sql = "SELECT DISTINCT totalDistance from vr_user_history_table_2022";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read: runs on the calling thread, unlike the LiveData queries, and the assertion
    // before it applies to all such reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor has one column, so every value is read at index 0.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to the shared pool only after the cursor is closed; from then on it
      // may be handed to another caller and must not be touched again.
      _statement.release();
    }
  }

  /**
   * Returns one VRDebugRun per sample, with status and isMockProvider renamed to runnerStatus and
   * fake; the split columns are commented out inside the SQL, so they are neither selected nor
   * read.
   */
  @Override
  public List<VRDebugRun> fetchFinalDataDebugService() {
    // Columns are read by position, so their order here must match indexes 0 to 8 below; moving a
    // column in the SELECT shifts every later value into the wrong argument.
    final String _sql = "SELECT isMockProvider as fake,latitude,longitude,pace,time,status as runnerStatus,totalDistance,/*splitDistance, splitTime,*/ totalActiveTime, totalElapsedTime /*, splitCount*/ FROM vr_user_history_table_2022";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<VRDebugRun> _result = new ArrayList<VRDebugRun>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VRDebugRun _item;
        final boolean _tmpFake;
        // fake, latitude and longitude are read as primitives without an isNull check, unlike the
        // string columns that follow; fake is true for any nonzero stored value.
        _tmpFake = _cursor.getInt(0) != 0;
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(1);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(2);
        final String _tmpPace;
        if (_cursor.isNull(3)) {
          _tmpPace = null;
        } else {
          _tmpPace = _cursor.getString(3);
        }
        final String _tmpTime;
        if (_cursor.isNull(4)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(4);
        }
        final String _tmpRunnerStatus;
        if (_cursor.isNull(5)) {
          _tmpRunnerStatus = null;
        } else {
          _tmpRunnerStatus = _cursor.getString(5);
        }
        final String _tmpTotalDistance;
        if (_cursor.isNull(6)) {
          _tmpTotalDistance = null;
        } else {
          _tmpTotalDistance = _cursor.getString(6);
        }
        // totalActiveTime and totalElapsedTime are integer columns read with getString, which
        // yields their decimal text, e.g. 1800 becomes "1800".
        final String _tmpTotalActiveTime;
        if (_cursor.isNull(7)) {
          _tmpTotalActiveTime = null;
        } else {
          _tmpTotalActiveTime = _cursor.getString(7);
        }
        final String _tmpTotalElapsedTime;
        if (_cursor.isNull(8)) {
          _tmpTotalElapsedTime = null;
        } else {
          _tmpTotalElapsedTime = _cursor.getString(8);
        }
        // Arguments are positional and must follow VRDebugRun's parameter order: fake, latitude,
        // longitude, pace, time, runnerStatus, totalDistance, totalActiveTime, totalElapsedTime.
        _item = new VRDebugRun(_tmpFake,_tmpLatitude,_tmpLongitude,_tmpPace,_tmpTime,_tmpRunnerStatus,_tmpTotalDistance,_tmpTotalActiveTime,_tmpTotalElapsedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a lighter VRRun per sample holding only position, time and status; no ORDER BY is
   * given, so the list follows the order SQLite returns.
   */
  @Override
  public List<VRRun> fetchFinalDataService() {
    // Four columns read by position 0 to 3, so the SELECT order and the indexes below must change
    // together.
    final String _sql = "SELECT latitude,longitude,time,status as runnerStatus FROM vr_user_history_table_2022";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<VRRun> _result = new ArrayList<VRRun>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VRRun _item;
        final double _tmpLatitude;
        // Latitude and longitude are read as primitive doubles with no isNull check, while time
        // and status keep null.
        _tmpLatitude = _cursor.getDouble(0);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(1);
        final String _tmpTime;
        if (_cursor.isNull(2)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(2);
        }
        final String _tmpRunnerStatus;
        if (_cursor.isNull(3)) {
          _tmpRunnerStatus = null;
        } else {
          _tmpRunnerStatus = _cursor.getString(3);
        }
        // Positional arguments follow VRRun's parameter order: latitude, longitude, time,
        // runnerStatus.
        _item = new VRRun(_tmpLatitude,_tmpLongitude,_tmpTime,_tmpRunnerStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every sample whose status matches 'P', highest id first. LIKE without wildcards
   * matches the whole value and ignores ASCII case in SQLite, so 'p' matches too, unlike the =
   * tests in fetchDataStatus.
   */
  @Override
  public List<UserLocationHistory> fetchDataActive() {
    final String _sql = "SELECT * FROM vr_user_history_table_2022 where status like 'P' order by id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocking read; the returned list is complete when the method returns, with no later updates.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup and row mapping are the same as in fetchData, including runDistance from
      // totalDistance and isInPowerMode from powerSaving.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRunElapsedTiem = CursorUtil.getColumnIndexOrThrow(_cursor, "runElapsedTiem");
      final int _cursorIndexOfTotalElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalElapsedTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTotalActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveTime");
      final int _cursorIndexOfRunActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "runActiveTime");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
      final int _cursorIndexOfGraphDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "graphDistance");
      final int _cursorIndexOfSplitDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "splitDistance");
      final int _cursorIndexOfSplitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "splitTime");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfLatlng = CursorUtil.getColumnIndexOrThrow(_cursor, "latlng");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsMockProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "isMockProvider");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsInPowerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaving");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "splitCount");
      // An empty list, not null, is returned when no sample has this status.
      final List<UserLocationHistory> _result = new ArrayList<UserLocationHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserLocationHistory _item;
        _item = new UserLocationHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmpRunElapsedTiem;
        if (_cursor.isNull(_cursorIndexOfRunElapsedTiem)) {
          _tmpRunElapsedTiem = null;
        } else {
          _tmpRunElapsedTiem = _cursor.getLong(_cursorIndexOfRunElapsedTiem);
        }
        _item.setRunElapsedTiem(_tmpRunElapsedTiem);
        final Long _tmpTotalElapsedTime;
        if (_cursor.isNull(_cursorIndexOfTotalElapsedTime)) {
          _tmpTotalElapsedTime = null;
        } else {
          _tmpTotalElapsedTime = _cursor.getLong(_cursorIndexOfTotalElapsedTime);
        }
        _item.setTotalElapsedTime(_tmpTotalElapsedTime);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Long _tmpTotalActiveTime;
        if (_cursor.isNull(_cursorIndexOfTotalActiveTime)) {
          _tmpTotalActiveTime = null;
        } else {
          _tmpTotalActiveTime = _cursor.getLong(_cursorIndexOfTotalActiveTime);
        }
        _item.setTotalActiveTime(_tmpTotalActiveTime);
        final Long _tmpRunActiveTime;
        if (_cursor.isNull(_cursorIndexOfRunActiveTime)) {
          _tmpRunActiveTime = null;
        } else {
          _tmpRunActiveTime = _cursor.getLong(_cursorIndexOfRunActiveTime);
        }
        _item.setRunActiveTime(_tmpRunActiveTime);
        final String _tmpRunDistance;
        if (_cursor.isNull(_cursorIndexOfRunDistance)) {
          _tmpRunDistance = null;
        } else {
          _tmpRunDistance = _cursor.getString(_cursorIndexOfRunDistance);
        }
        _item.setRunDistance(_tmpRunDistance);
        final String _tmpGraphDistance;
        if (_cursor.isNull(_cursorIndexOfGraphDistance)) {
          _tmpGraphDistance = null;
        } else {
          _tmpGraphDistance = _cursor.getString(_cursorIndexOfGraphDistance);
        }
        _item.setGraphDistance(_tmpGraphDistance);
        final String _tmpSplitDistance;
        if (_cursor.isNull(_cursorIndexOfSplitDistance)) {
          _tmpSplitDistance = null;
        } else {
          _tmpSplitDistance = _cursor.getString(_cursorIndexOfSplitDistance);
        }
        _item.setSplitDistance(_tmpSplitDistance);
        final String _tmpSplitTime;
        if (_cursor.isNull(_cursorIndexOfSplitTime)) {
          _tmpSplitTime = null;
        } else {
          _tmpSplitTime = _cursor.getString(_cursorIndexOfSplitTime);
        }
        _item.setSplitTime(_tmpSplitTime);
        final String _tmpPace;
        if (_cursor.isNull(_cursorIndexOfPace)) {
          _tmpPace = null;
        } else {
          _tmpPace = _cursor.getString(_cursorIndexOfPace);
        }
        _item.setPace(_tmpPace);
        final String _tmpLatlng;
        if (_cursor.isNull(_cursorIndexOfLatlng)) {
          _tmpLatlng = null;
        } else {
          _tmpLatlng = _cursor.getString(_cursorIndexOfLatlng);
        }
        _item.setLatlng(_tmpLatlng);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final Boolean _tmpIsMockProvider;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMockProvider)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMockProvider);
        }
        if (_tmp == null) {
          _tmpIsMockProvider = null;
        } else {
          _tmpIsMockProvider = _tmp != 0;
        }
        _item.setMockProvider(_tmpIsMockProvider);
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        _item.setProvider(_tmpProvider);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Boolean _tmpIsInPowerMode;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsInPowerMode)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsInPowerMode);
        }
        if (_tmp_1 == null) {
          _tmpIsInPowerMode = null;
        } else {
          _tmpIsInPowerMode = _tmp_1 != 0;
        }
        _item.setInPowerMode(_tmpIsInPowerMode);
        final Integer _tmpSplitCount;
        if (_cursor.isNull(_cursorIndexOfSplitCount)) {
          _tmpSplitCount = null;
        } else {
          _tmpSplitCount = _cursor.getInt(_cursorIndexOfSplitCount);
        }
        _item.setSplitCount(_tmpSplitCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every sample whose status matches 'R', highest id first. LIKE must match the whole
   * value, so rows with status 'RE' are not included, while 'r' is.
   */
  @Override
  public List<UserLocationHistory> fetchDataResumes() {
    final String _sql = "SELECT * FROM vr_user_history_table_2022 where status like 'R' order by id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocking read; an empty table or no matching status gives an empty list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based column lookup as the other full-row reads, so SELECT * can return columns
      // in any order.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRunElapsedTiem = CursorUtil.getColumnIndexOrThrow(_cursor, "runElapsedTiem");
      final int _cursorIndexOfTotalElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalElapsedTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTotalActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveTime");
      final int _cursorIndexOfRunActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "runActiveTime");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
      final int _cursorIndexOfGraphDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "graphDistance");
      final int _cursorIndexOfSplitDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "splitDistance");
      final int _cursorIndexOfSplitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "splitTime");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfLatlng = CursorUtil.getColumnIndexOrThrow(_cursor, "latlng");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsMockProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "isMockProvider");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsInPowerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaving");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "splitCount");
      final List<UserLocationHistory> _result = new ArrayList<UserLocationHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserLocationHistory _item;
        // Each row becomes a new UserLocationHistory filled through setters, exactly as in
        // fetchData.
        _item = new UserLocationHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmpRunElapsedTiem;
        if (_cursor.isNull(_cursorIndexOfRunElapsedTiem)) {
          _tmpRunElapsedTiem = null;
        } else {
          _tmpRunElapsedTiem = _cursor.getLong(_cursorIndexOfRunElapsedTiem);
        }
        _item.setRunElapsedTiem(_tmpRunElapsedTiem);
        final Long _tmpTotalElapsedTime;
        if (_cursor.isNull(_cursorIndexOfTotalElapsedTime)) {
          _tmpTotalElapsedTime = null;
        } else {
          _tmpTotalElapsedTime = _cursor.getLong(_cursorIndexOfTotalElapsedTime);
        }
        _item.setTotalElapsedTime(_tmpTotalElapsedTime);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Long _tmpTotalActiveTime;
        if (_cursor.isNull(_cursorIndexOfTotalActiveTime)) {
          _tmpTotalActiveTime = null;
        } else {
          _tmpTotalActiveTime = _cursor.getLong(_cursorIndexOfTotalActiveTime);
        }
        _item.setTotalActiveTime(_tmpTotalActiveTime);
        final Long _tmpRunActiveTime;
        if (_cursor.isNull(_cursorIndexOfRunActiveTime)) {
          _tmpRunActiveTime = null;
        } else {
          _tmpRunActiveTime = _cursor.getLong(_cursorIndexOfRunActiveTime);
        }
        _item.setRunActiveTime(_tmpRunActiveTime);
        final String _tmpRunDistance;
        if (_cursor.isNull(_cursorIndexOfRunDistance)) {
          _tmpRunDistance = null;
        } else {
          _tmpRunDistance = _cursor.getString(_cursorIndexOfRunDistance);
        }
        _item.setRunDistance(_tmpRunDistance);
        final String _tmpGraphDistance;
        if (_cursor.isNull(_cursorIndexOfGraphDistance)) {
          _tmpGraphDistance = null;
        } else {
          _tmpGraphDistance = _cursor.getString(_cursorIndexOfGraphDistance);
        }
        _item.setGraphDistance(_tmpGraphDistance);
        final String _tmpSplitDistance;
        if (_cursor.isNull(_cursorIndexOfSplitDistance)) {
          _tmpSplitDistance = null;
        } else {
          _tmpSplitDistance = _cursor.getString(_cursorIndexOfSplitDistance);
        }
        _item.setSplitDistance(_tmpSplitDistance);
        final String _tmpSplitTime;
        if (_cursor.isNull(_cursorIndexOfSplitTime)) {
          _tmpSplitTime = null;
        } else {
          _tmpSplitTime = _cursor.getString(_cursorIndexOfSplitTime);
        }
        _item.setSplitTime(_tmpSplitTime);
        final String _tmpPace;
        if (_cursor.isNull(_cursorIndexOfPace)) {
          _tmpPace = null;
        } else {
          _tmpPace = _cursor.getString(_cursorIndexOfPace);
        }
        _item.setPace(_tmpPace);
        final String _tmpLatlng;
        if (_cursor.isNull(_cursorIndexOfLatlng)) {
          _tmpLatlng = null;
        } else {
          _tmpLatlng = _cursor.getString(_cursorIndexOfLatlng);
        }
        _item.setLatlng(_tmpLatlng);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final Boolean _tmpIsMockProvider;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMockProvider)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMockProvider);
        }
        if (_tmp == null) {
          _tmpIsMockProvider = null;
        } else {
          _tmpIsMockProvider = _tmp != 0;
        }
        _item.setMockProvider(_tmpIsMockProvider);
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        _item.setProvider(_tmpProvider);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Boolean _tmpIsInPowerMode;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsInPowerMode)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsInPowerMode);
        }
        if (_tmp_1 == null) {
          _tmpIsInPowerMode = null;
        } else {
          _tmpIsInPowerMode = _tmp_1 != 0;
        }
        _item.setInPowerMode(_tmpIsInPowerMode);
        final Integer _tmpSplitCount;
        if (_cursor.isNull(_cursorIndexOfSplitCount)) {
          _tmpSplitCount = null;
        } else {
          _tmpSplitCount = _cursor.getInt(_cursorIndexOfSplitCount);
        }
        _item.setSplitCount(_tmpSplitCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the newest sample whose status is exactly 'S', 'P', 'A' or 'R', or null if none. = is
   * case-sensitive here and excludes 'RE', unlike the LIKE tests in fetchDataActive and
   * fetchDataResumes.
   */
  @Override
  public UserLocationHistory fetchDataStatus() {
    // order by id DESC limit 1 picks the highest id among qualifying rows, so at most one row
    // comes back.
    final String _sql = "SELECT * FROM vr_user_history_table_2022 where status = 'S' or status = 'P' or status = 'A' or status = 'R'  order by id DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Full-row column lookup, identical to the list reads; the result here is a single object.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRunElapsedTiem = CursorUtil.getColumnIndexOrThrow(_cursor, "runElapsedTiem");
      final int _cursorIndexOfTotalElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalElapsedTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTotalActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveTime");
      final int _cursorIndexOfRunActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "runActiveTime");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
      final int _cursorIndexOfGraphDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "graphDistance");
      final int _cursorIndexOfSplitDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "splitDistance");
      final int _cursorIndexOfSplitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "splitTime");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfLatlng = CursorUtil.getColumnIndexOrThrow(_cursor, "latlng");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsMockProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "isMockProvider");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsInPowerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaving");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "splitCount");
      final UserLocationHistory _result;
      // moveToFirst is false when no row qualifies, including on an empty table; the result is
      // then null rather than an empty object.
      if(_cursor.moveToFirst()) {
        _result = new UserLocationHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Long _tmpRunElapsedTiem;
        if (_cursor.isNull(_cursorIndexOfRunElapsedTiem)) {
          _tmpRunElapsedTiem = null;
        } else {
          _tmpRunElapsedTiem = _cursor.getLong(_cursorIndexOfRunElapsedTiem);
        }
        _result.setRunElapsedTiem(_tmpRunElapsedTiem);
        final Long _tmpTotalElapsedTime;
        if (_cursor.isNull(_cursorIndexOfTotalElapsedTime)) {
          _tmpTotalElapsedTime = null;
        } else {
          _tmpTotalElapsedTime = _cursor.getLong(_cursorIndexOfTotalElapsedTime);
        }
        _result.setTotalElapsedTime(_tmpTotalElapsedTime);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _result.setTime(_tmpTime);
        final Long _tmpTotalActiveTime;
        if (_cursor.isNull(_cursorIndexOfTotalActiveTime)) {
          _tmpTotalActiveTime = null;
        } else {
          _tmpTotalActiveTime = _cursor.getLong(_cursorIndexOfTotalActiveTime);
        }
        _result.setTotalActiveTime(_tmpTotalActiveTime);
        final Long _tmpRunActiveTime;
        if (_cursor.isNull(_cursorIndexOfRunActiveTime)) {
          _tmpRunActiveTime = null;
        } else {
          _tmpRunActiveTime = _cursor.getLong(_cursorIndexOfRunActiveTime);
        }
        _result.setRunActiveTime(_tmpRunActiveTime);
        final String _tmpRunDistance;
        if (_cursor.isNull(_cursorIndexOfRunDistance)) {
          _tmpRunDistance = null;
        } else {
          _tmpRunDistance = _cursor.getString(_cursorIndexOfRunDistance);
        }
        _result.setRunDistance(_tmpRunDistance);
        final String _tmpGraphDistance;
        if (_cursor.isNull(_cursorIndexOfGraphDistance)) {
          _tmpGraphDistance = null;
        } else {
          _tmpGraphDistance = _cursor.getString(_cursorIndexOfGraphDistance);
        }
        _result.setGraphDistance(_tmpGraphDistance);
        final String _tmpSplitDistance;
        if (_cursor.isNull(_cursorIndexOfSplitDistance)) {
          _tmpSplitDistance = null;
        } else {
          _tmpSplitDistance = _cursor.getString(_cursorIndexOfSplitDistance);
        }
        _result.setSplitDistance(_tmpSplitDistance);
        final String _tmpSplitTime;
        if (_cursor.isNull(_cursorIndexOfSplitTime)) {
          _tmpSplitTime = null;
        } else {
          _tmpSplitTime = _cursor.getString(_cursorIndexOfSplitTime);
        }
        _result.setSplitTime(_tmpSplitTime);
        final String _tmpPace;
        if (_cursor.isNull(_cursorIndexOfPace)) {
          _tmpPace = null;
        } else {
          _tmpPace = _cursor.getString(_cursorIndexOfPace);
        }
        _result.setPace(_tmpPace);
        final String _tmpLatlng;
        if (_cursor.isNull(_cursorIndexOfLatlng)) {
          _tmpLatlng = null;
        } else {
          _tmpLatlng = _cursor.getString(_cursorIndexOfLatlng);
        }
        _result.setLatlng(_tmpLatlng);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _result.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _result.setLongitude(_tmpLongitude);
        final Boolean _tmpIsMockProvider;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMockProvider)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMockProvider);
        }
        if (_tmp == null) {
          _tmpIsMockProvider = null;
        } else {
          _tmpIsMockProvider = _tmp != 0;
        }
        _result.setMockProvider(_tmpIsMockProvider);
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        _result.setProvider(_tmpProvider);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Boolean _tmpIsInPowerMode;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsInPowerMode)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsInPowerMode);
        }
        if (_tmp_1 == null) {
          _tmpIsInPowerMode = null;
        } else {
          _tmpIsInPowerMode = _tmp_1 != 0;
        }
        _result.setInPowerMode(_tmpIsInPowerMode);
        final Integer _tmpSplitCount;
        if (_cursor.isNull(_cursorIndexOfSplitCount)) {
          _tmpSplitCount = null;
        } else {
          _tmpSplitCount = _cursor.getInt(_cursorIndexOfSplitCount);
        }
        _result.setSplitCount(_tmpSplitCount);
      } else {
        // null here means no matching sample; a found row always yields a non-null object even if
        // all its nullable fields are null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the totalDistance text of the newest sample with status 'A' or 'R'. null comes back
   * both when no such sample exists and when its totalDistance is NULL, and the caller cannot tell
   * these apart.
   */
  @Override
  public String fetchDataDistance() {
    final String _sql = "SELECT totalDistance FROM vr_user_history_table_2022 where status = 'A' or status = 'R' order by id DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Single column and at most one row, so only index 0 of the first row is read.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns graphDistance for up to the first 1000 samples by ascending id where splitDistance is
   * not '0' and status is not 'RE'. Rows with NULL splitDistance or NULL status are dropped as
   * well, since a comparison with NULL is never true.
   */
  @Override
  public List<String> fetchSplitDistanceDistance() {
    // The test is against the text '0', so a stored '0.0' passes the filter while '0' does not.
    final String _sql = "SELECT graphDistance FROM vr_user_history_table_2022 where splitDistance != '0' and status != 'RE' order by id asc limit 1000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns pace using the same filter, order and 1000-row limit as fetchSplitDistanceDistance, so
   * element i of both lists comes from the same sample as long as no write happens between the two
   * calls.
   */
  @Override
  public List<String> fetchSplitpaceDistance() {
    final String _sql = "SELECT pace FROM vr_user_history_table_2022 where splitDistance != '0' and status != 'RE' order by id asc limit 1000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count, which the limit caps at 1000; no match gives an empty list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking counterpart of fetchData: same SELECT and mapping, returned once instead of through
   * LiveData.
   */
  @Override
  public List<UserLocationHistory> fetchAllData() {
    final String _sql = "SELECT * FROM vr_user_history_table_2022";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread, so on a large table the whole table is read and mapped before
    // the method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based lookup as fetchData; the property/column pairs runDistance/totalDistance
      // and isInPowerMode/powerSaving apply here too.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRunElapsedTiem = CursorUtil.getColumnIndexOrThrow(_cursor, "runElapsedTiem");
      final int _cursorIndexOfTotalElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalElapsedTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTotalActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveTime");
      final int _cursorIndexOfRunActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "runActiveTime");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
      final int _cursorIndexOfGraphDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "graphDistance");
      final int _cursorIndexOfSplitDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "splitDistance");
      final int _cursorIndexOfSplitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "splitTime");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfLatlng = CursorUtil.getColumnIndexOrThrow(_cursor, "latlng");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsMockProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "isMockProvider");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsInPowerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaving");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "splitCount");
      // An empty table gives an empty list.
      final List<UserLocationHistory> _result = new ArrayList<UserLocationHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserLocationHistory _item;
        _item = new UserLocationHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmpRunElapsedTiem;
        if (_cursor.isNull(_cursorIndexOfRunElapsedTiem)) {
          _tmpRunElapsedTiem = null;
        } else {
          _tmpRunElapsedTiem = _cursor.getLong(_cursorIndexOfRunElapsedTiem);
        }
        _item.setRunElapsedTiem(_tmpRunElapsedTiem);
        final Long _tmpTotalElapsedTime;
        if (_cursor.isNull(_cursorIndexOfTotalElapsedTime)) {
          _tmpTotalElapsedTime = null;
        } else {
          _tmpTotalElapsedTime = _cursor.getLong(_cursorIndexOfTotalElapsedTime);
        }
        _item.setTotalElapsedTime(_tmpTotalElapsedTime);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Long _tmpTotalActiveTime;
        if (_cursor.isNull(_cursorIndexOfTotalActiveTime)) {
          _tmpTotalActiveTime = null;
        } else {
          _tmpTotalActiveTime = _cursor.getLong(_cursorIndexOfTotalActiveTime);
        }
        _item.setTotalActiveTime(_tmpTotalActiveTime);
        final Long _tmpRunActiveTime;
        if (_cursor.isNull(_cursorIndexOfRunActiveTime)) {
          _tmpRunActiveTime = null;
        } else {
          _tmpRunActiveTime = _cursor.getLong(_cursorIndexOfRunActiveTime);
        }
        _item.setRunActiveTime(_tmpRunActiveTime);
        final String _tmpRunDistance;
        if (_cursor.isNull(_cursorIndexOfRunDistance)) {
          _tmpRunDistance = null;
        } else {
          _tmpRunDistance = _cursor.getString(_cursorIndexOfRunDistance);
        }
        _item.setRunDistance(_tmpRunDistance);
        final String _tmpGraphDistance;
        if (_cursor.isNull(_cursorIndexOfGraphDistance)) {
          _tmpGraphDistance = null;
        } else {
          _tmpGraphDistance = _cursor.getString(_cursorIndexOfGraphDistance);
        }
        _item.setGraphDistance(_tmpGraphDistance);
        final String _tmpSplitDistance;
        if (_cursor.isNull(_cursorIndexOfSplitDistance)) {
          _tmpSplitDistance = null;
        } else {
          _tmpSplitDistance = _cursor.getString(_cursorIndexOfSplitDistance);
        }
        _item.setSplitDistance(_tmpSplitDistance);
        final String _tmpSplitTime;
        if (_cursor.isNull(_cursorIndexOfSplitTime)) {
          _tmpSplitTime = null;
        } else {
          _tmpSplitTime = _cursor.getString(_cursorIndexOfSplitTime);
        }
        _item.setSplitTime(_tmpSplitTime);
        final String _tmpPace;
        if (_cursor.isNull(_cursorIndexOfPace)) {
          _tmpPace = null;
        } else {
          _tmpPace = _cursor.getString(_cursorIndexOfPace);
        }
        _item.setPace(_tmpPace);
        final String _tmpLatlng;
        if (_cursor.isNull(_cursorIndexOfLatlng)) {
          _tmpLatlng = null;
        } else {
          _tmpLatlng = _cursor.getString(_cursorIndexOfLatlng);
        }
        _item.setLatlng(_tmpLatlng);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final Boolean _tmpIsMockProvider;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMockProvider)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMockProvider);
        }
        if (_tmp == null) {
          _tmpIsMockProvider = null;
        } else {
          _tmpIsMockProvider = _tmp != 0;
        }
        _item.setMockProvider(_tmpIsMockProvider);
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        _item.setProvider(_tmpProvider);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Boolean _tmpIsInPowerMode;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsInPowerMode)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsInPowerMode);
        }
        if (_tmp_1 == null) {
          _tmpIsInPowerMode = null;
        } else {
          _tmpIsInPowerMode = _tmp_1 != 0;
        }
        _item.setInPowerMode(_tmpIsInPowerMode);
        final Integer _tmpSplitCount;
        if (_cursor.isNull(_cursorIndexOfSplitCount)) {
          _tmpSplitCount = null;
        } else {
          _tmpSplitCount = _cursor.getInt(_cursorIndexOfSplitCount);
        }
        _item.setSplitCount(_tmpSplitCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the sample with the lowest id, or null when the table is empty.
   */
  @Override
  public UserLocationHistory fetchFirst() {
    final String _sql = "SELECT * FROM vr_user_history_table_2022 order by id asc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Only one row can come back because of limit 1, so moveToFirst decides between a mapped
    // object and null.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based column lookup as the full-row list reads.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRunElapsedTiem = CursorUtil.getColumnIndexOrThrow(_cursor, "runElapsedTiem");
      final int _cursorIndexOfTotalElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalElapsedTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTotalActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveTime");
      final int _cursorIndexOfRunActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "runActiveTime");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
      final int _cursorIndexOfGraphDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "graphDistance");
      final int _cursorIndexOfSplitDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "splitDistance");
      final int _cursorIndexOfSplitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "splitTime");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfLatlng = CursorUtil.getColumnIndexOrThrow(_cursor, "latlng");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsMockProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "isMockProvider");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsInPowerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaving");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "splitCount");
      final UserLocationHistory _result;
      if(_cursor.moveToFirst()) {
        _result = new UserLocationHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Long _tmpRunElapsedTiem;
        if (_cursor.isNull(_cursorIndexOfRunElapsedTiem)) {
          _tmpRunElapsedTiem = null;
        } else {
          _tmpRunElapsedTiem = _cursor.getLong(_cursorIndexOfRunElapsedTiem);
        }
        _result.setRunElapsedTiem(_tmpRunElapsedTiem);
        final Long _tmpTotalElapsedTime;
        if (_cursor.isNull(_cursorIndexOfTotalElapsedTime)) {
          _tmpTotalElapsedTime = null;
        } else {
          _tmpTotalElapsedTime = _cursor.getLong(_cursorIndexOfTotalElapsedTime);
        }
        _result.setTotalElapsedTime(_tmpTotalElapsedTime);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _result.setTime(_tmpTime);
        final Long _tmpTotalActiveTime;
        if (_cursor.isNull(_cursorIndexOfTotalActiveTime)) {
          _tmpTotalActiveTime = null;
        } else {
          _tmpTotalActiveTime = _cursor.getLong(_cursorIndexOfTotalActiveTime);
        }
        _result.setTotalActiveTime(_tmpTotalActiveTime);
        final Long _tmpRunActiveTime;
        if (_cursor.isNull(_cursorIndexOfRunActiveTime)) {
          _tmpRunActiveTime = null;
        } else {
          _tmpRunActiveTime = _cursor.getLong(_cursorIndexOfRunActiveTime);
        }
        _result.setRunActiveTime(_tmpRunActiveTime);
        final String _tmpRunDistance;
        if (_cursor.isNull(_cursorIndexOfRunDistance)) {
          _tmpRunDistance = null;
        } else {
          _tmpRunDistance = _cursor.getString(_cursorIndexOfRunDistance);
        }
        _result.setRunDistance(_tmpRunDistance);
        final String _tmpGraphDistance;
        if (_cursor.isNull(_cursorIndexOfGraphDistance)) {
          _tmpGraphDistance = null;
        } else {
          _tmpGraphDistance = _cursor.getString(_cursorIndexOfGraphDistance);
        }
        _result.setGraphDistance(_tmpGraphDistance);
        final String _tmpSplitDistance;
        if (_cursor.isNull(_cursorIndexOfSplitDistance)) {
          _tmpSplitDistance = null;
        } else {
          _tmpSplitDistance = _cursor.getString(_cursorIndexOfSplitDistance);
        }
        _result.setSplitDistance(_tmpSplitDistance);
        final String _tmpSplitTime;
        if (_cursor.isNull(_cursorIndexOfSplitTime)) {
          _tmpSplitTime = null;
        } else {
          _tmpSplitTime = _cursor.getString(_cursorIndexOfSplitTime);
        }
        _result.setSplitTime(_tmpSplitTime);
        final String _tmpPace;
        if (_cursor.isNull(_cursorIndexOfPace)) {
          _tmpPace = null;
        } else {
          _tmpPace = _cursor.getString(_cursorIndexOfPace);
        }
        _result.setPace(_tmpPace);
        final String _tmpLatlng;
        if (_cursor.isNull(_cursorIndexOfLatlng)) {
          _tmpLatlng = null;
        } else {
          _tmpLatlng = _cursor.getString(_cursorIndexOfLatlng);
        }
        _result.setLatlng(_tmpLatlng);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _result.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _result.setLongitude(_tmpLongitude);
        final Boolean _tmpIsMockProvider;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMockProvider)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMockProvider);
        }
        if (_tmp == null) {
          _tmpIsMockProvider = null;
        } else {
          _tmpIsMockProvider = _tmp != 0;
        }
        _result.setMockProvider(_tmpIsMockProvider);
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        _result.setProvider(_tmpProvider);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Boolean _tmpIsInPowerMode;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsInPowerMode)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsInPowerMode);
        }
        if (_tmp_1 == null) {
          _tmpIsInPowerMode = null;
        } else {
          _tmpIsInPowerMode = _tmp_1 != 0;
        }
        _result.setInPowerMode(_tmpIsInPowerMode);
        final Integer _tmpSplitCount;
        if (_cursor.isNull(_cursorIndexOfSplitCount)) {
          _tmpSplitCount = null;
        } else {
          _tmpSplitCount = _cursor.getInt(_cursorIndexOfSplitCount);
        }
        _result.setSplitCount(_tmpSplitCount);
      } else {
        // Empty table: no row, so null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the sample with the highest id, or null when the table is empty.
   */
  @Override
  public UserLocationHistory fetchLast() {
    final String _sql = "SELECT * FROM vr_user_history_table_2022 order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same one-row pattern as fetchFirst with the sort reversed; after deleteAll this again
    // returns null.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup by name, identical to fetchFirst.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRunElapsedTiem = CursorUtil.getColumnIndexOrThrow(_cursor, "runElapsedTiem");
      final int _cursorIndexOfTotalElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalElapsedTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTotalActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveTime");
      final int _cursorIndexOfRunActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "runActiveTime");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
      final int _cursorIndexOfGraphDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "graphDistance");
      final int _cursorIndexOfSplitDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "splitDistance");
      final int _cursorIndexOfSplitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "splitTime");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfLatlng = CursorUtil.getColumnIndexOrThrow(_cursor, "latlng");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsMockProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "isMockProvider");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsInPowerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaving");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "splitCount");
      final UserLocationHistory _result;
      if(_cursor.moveToFirst()) {
        _result = new UserLocationHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Long _tmpRunElapsedTiem;
        if (_cursor.isNull(_cursorIndexOfRunElapsedTiem)) {
          _tmpRunElapsedTiem = null;
        } else {
          _tmpRunElapsedTiem = _cursor.getLong(_cursorIndexOfRunElapsedTiem);
        }
        _result.setRunElapsedTiem(_tmpRunElapsedTiem);
        final Long _tmpTotalElapsedTime;
        if (_cursor.isNull(_cursorIndexOfTotalElapsedTime)) {
          _tmpTotalElapsedTime = null;
        } else {
          _tmpTotalElapsedTime = _cursor.getLong(_cursorIndexOfTotalElapsedTime);
        }
        _result.setTotalElapsedTime(_tmpTotalElapsedTime);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _result.setTime(_tmpTime);
        final Long _tmpTotalActiveTime;
        if (_cursor.isNull(_cursorIndexOfTotalActiveTime)) {
          _tmpTotalActiveTime = null;
        } else {
          _tmpTotalActiveTime = _cursor.getLong(_cursorIndexOfTotalActiveTime);
        }
        _result.setTotalActiveTime(_tmpTotalActiveTime);
        final Long _tmpRunActiveTime;
        if (_cursor.isNull(_cursorIndexOfRunActiveTime)) {
          _tmpRunActiveTime = null;
        } else {
          _tmpRunActiveTime = _cursor.getLong(_cursorIndexOfRunActiveTime);
        }
        _result.setRunActiveTime(_tmpRunActiveTime);
        final String _tmpRunDistance;
        if (_cursor.isNull(_cursorIndexOfRunDistance)) {
          _tmpRunDistance = null;
        } else {
          _tmpRunDistance = _cursor.getString(_cursorIndexOfRunDistance);
        }
        _result.setRunDistance(_tmpRunDistance);
        final String _tmpGraphDistance;
        if (_cursor.isNull(_cursorIndexOfGraphDistance)) {
          _tmpGraphDistance = null;
        } else {
          _tmpGraphDistance = _cursor.getString(_cursorIndexOfGraphDistance);
        }
        _result.setGraphDistance(_tmpGraphDistance);
        final String _tmpSplitDistance;
        if (_cursor.isNull(_cursorIndexOfSplitDistance)) {
          _tmpSplitDistance = null;
        } else {
          _tmpSplitDistance = _cursor.getString(_cursorIndexOfSplitDistance);
        }
        _result.setSplitDistance(_tmpSplitDistance);
        final String _tmpSplitTime;
        if (_cursor.isNull(_cursorIndexOfSplitTime)) {
          _tmpSplitTime = null;
        } else {
          _tmpSplitTime = _cursor.getString(_cursorIndexOfSplitTime);
        }
        _result.setSplitTime(_tmpSplitTime);
        final String _tmpPace;
        if (_cursor.isNull(_cursorIndexOfPace)) {
          _tmpPace = null;
        } else {
          _tmpPace = _cursor.getString(_cursorIndexOfPace);
        }
        _result.setPace(_tmpPace);
        final String _tmpLatlng;
        if (_cursor.isNull(_cursorIndexOfLatlng)) {
          _tmpLatlng = null;
        } else {
          _tmpLatlng = _cursor.getString(_cursorIndexOfLatlng);
        }
        _result.setLatlng(_tmpLatlng);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _result.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _result.setLongitude(_tmpLongitude);
        final Boolean _tmpIsMockProvider;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMockProvider)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMockProvider);
        }
        if (_tmp == null) {
          _tmpIsMockProvider = null;
        } else {
          _tmpIsMockProvider = _tmp != 0;
        }
        _result.setMockProvider(_tmpIsMockProvider);
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        _result.setProvider(_tmpProvider);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Boolean _tmpIsInPowerMode;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsInPowerMode)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsInPowerMode);
        }
        if (_tmp_1 == null) {
          _tmpIsInPowerMode = null;
        } else {
          _tmpIsInPowerMode = _tmp_1 != 0;
        }
        _result.setInPowerMode(_tmpIsInPowerMode);
        final Integer _tmpSplitCount;
        if (_cursor.isNull(_cursorIndexOfSplitCount)) {
          _tmpSplitCount = null;
        } else {
          _tmpSplitCount = _cursor.getInt(_cursorIndexOfSplitCount);
        }
        _result.setSplitCount(_tmpSplitCount);
      } else {
        // null only when there are no samples at all.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every sample whose status matches 'F', ignoring ASCII case; the trailing space after
   * the pattern is outside the quotes and has no effect on matching.
   */
  @Override
  public List<UserLocationHistory> fetchFinishData() {
    final String _sql = "SELECT * FROM vr_user_history_table_2022 where status like 'F' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No ORDER BY, so the list follows the order SQLite returns; no match gives an empty list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same column lookup and mapping as the other full-row reads.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRunElapsedTiem = CursorUtil.getColumnIndexOrThrow(_cursor, "runElapsedTiem");
      final int _cursorIndexOfTotalElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalElapsedTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTotalActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveTime");
      final int _cursorIndexOfRunActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "runActiveTime");
      final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
      final int _cursorIndexOfGraphDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "graphDistance");
      final int _cursorIndexOfSplitDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "splitDistance");
      final int _cursorIndexOfSplitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "splitTime");
      final int _cursorIndexOfPace = CursorUtil.getColumnIndexOrThrow(_cursor, "pace");
      final int _cursorIndexOfLatlng = CursorUtil.getColumnIndexOrThrow(_cursor, "latlng");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsMockProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "isMockProvider");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsInPowerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaving");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "splitCount");
      final List<UserLocationHistory> _result = new ArrayList<UserLocationHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserLocationHistory _item;
        _item = new UserLocationHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmpRunElapsedTiem;
        if (_cursor.isNull(_cursorIndexOfRunElapsedTiem)) {
          _tmpRunElapsedTiem = null;
        } else {
          _tmpRunElapsedTiem = _cursor.getLong(_cursorIndexOfRunElapsedTiem);
        }
        _item.setRunElapsedTiem(_tmpRunElapsedTiem);
        final Long _tmpTotalElapsedTime;
        if (_cursor.isNull(_cursorIndexOfTotalElapsedTime)) {
          _tmpTotalElapsedTime = null;
        } else {
          _tmpTotalElapsedTime = _cursor.getLong(_cursorIndexOfTotalElapsedTime);
        }
        _item.setTotalElapsedTime(_tmpTotalElapsedTime);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Long _tmpTotalActiveTime;
        if (_cursor.isNull(_cursorIndexOfTotalActiveTime)) {
          _tmpTotalActiveTime = null;
        } else {
          _tmpTotalActiveTime = _cursor.getLong(_cursorIndexOfTotalActiveTime);
        }
        _item.setTotalActiveTime(_tmpTotalActiveTime);
        final Long _tmpRunActiveTime;
        if (_cursor.isNull(_cursorIndexOfRunActiveTime)) {
          _tmpRunActiveTime = null;
        } else {
          _tmpRunActiveTime = _cursor.getLong(_cursorIndexOfRunActiveTime);
        }
        _item.setRunActiveTime(_tmpRunActiveTime);
        final String _tmpRunDistance;
        if (_cursor.isNull(_cursorIndexOfRunDistance)) {
          _tmpRunDistance = null;
        } else {
          _tmpRunDistance = _cursor.getString(_cursorIndexOfRunDistance);
        }
        _item.setRunDistance(_tmpRunDistance);
        final String _tmpGraphDistance;
        if (_cursor.isNull(_cursorIndexOfGraphDistance)) {
          _tmpGraphDistance = null;
        } else {
          _tmpGraphDistance = _cursor.getString(_cursorIndexOfGraphDistance);
        }
        _item.setGraphDistance(_tmpGraphDistance);
        final String _tmpSplitDistance;
        if (_cursor.isNull(_cursorIndexOfSplitDistance)) {
          _tmpSplitDistance = null;
        } else {
          _tmpSplitDistance = _cursor.getString(_cursorIndexOfSplitDistance);
        }
        _item.setSplitDistance(_tmpSplitDistance);
        final String _tmpSplitTime;
        if (_cursor.isNull(_cursorIndexOfSplitTime)) {
          _tmpSplitTime = null;
        } else {
          _tmpSplitTime = _cursor.getString(_cursorIndexOfSplitTime);
        }
        _item.setSplitTime(_tmpSplitTime);
        final String _tmpPace;
        if (_cursor.isNull(_cursorIndexOfPace)) {
          _tmpPace = null;
        } else {
          _tmpPace = _cursor.getString(_cursorIndexOfPace);
        }
        _item.setPace(_tmpPace);
        final String _tmpLatlng;
        if (_cursor.isNull(_cursorIndexOfLatlng)) {
          _tmpLatlng = null;
        } else {
          _tmpLatlng = _cursor.getString(_cursorIndexOfLatlng);
        }
        _item.setLatlng(_tmpLatlng);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final Boolean _tmpIsMockProvider;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMockProvider)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMockProvider);
        }
        if (_tmp == null) {
          _tmpIsMockProvider = null;
        } else {
          _tmpIsMockProvider = _tmp != 0;
        }
        _item.setMockProvider(_tmpIsMockProvider);
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        _item.setProvider(_tmpProvider);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Boolean _tmpIsInPowerMode;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsInPowerMode)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsInPowerMode);
        }
        if (_tmp_1 == null) {
          _tmpIsInPowerMode = null;
        } else {
          _tmpIsInPowerMode = _tmp_1 != 0;
        }
        _item.setInPowerMode(_tmpIsInPowerMode);
        final Integer _tmpSplitCount;
        if (_cursor.isNull(_cursorIndexOfSplitCount)) {
          _tmpSplitCount = null;
        } else {
          _tmpSplitCount = _cursor.getInt(_cursorIndexOfSplitCount);
        }
        _item.setSplitCount(_tmpSplitCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the number of samples. count() over a table always yields one non-null row, so an
   * empty table gives 0, not null.
   */
  @Override
  public Integer fetchCount() {
    final String _sql = "SELECT count() FROM vr_user_history_table_2022";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // The isNull and no-row branches cover cursor shapes that count() does not produce for this
      // query.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts samples whose status is not 'RE'. Rows with NULL status are excluded as well, e.g.
   * statuses 'A', 'RE' and NULL give 1.
   */
  @Override
  public Integer fetchCountWithoutRE() {
    final String _sql = "SELECT count() FROM vr_user_history_table_2022 where status != 'RE'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // Same single-row read as fetchCount; an empty table gives 0.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns, as LiveData, a value computed from the newest sample only:
   * (totalElapsedTime*1000)/(totalDistance*60). It is refreshed whenever the samples table
   * changes, so each insert recomputes it.
   */
  @Override
  public LiveData<String> fetchAveragePace() {
    // Numeric text is converted for arithmetic: elapsed 700 with distance '2' gives 700000/120 =
    // 5833 by integer division, while '2.5' gives 700000/150.0 = 4666.66...; a distance of '0' or
    // non-numeric text divides by zero, giving NULL and therefore null.
    final String _sql = "SELECT (totalElapsedTime*1000)/(totalDistance*60) as avgPace FROM vr_user_history_table_2022 order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query is tied to vr_user_history_table_2022 only, so changes to the splits table do not
    // trigger a refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"vr_user_history_table_2022"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // getString returns the number's text, e.g. "5833" or "4666.666...", so callers must
              // parse it themselves.
              _result = _cursor.getString(0);
            }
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
        // Releases the pooled query once the callable is garbage-collected, as the tracker may
        // re-run it until then.
        _statement.release();
      }
    });
  }

  /**
   * Blocking one-shot version of fetchAveragePace with identical SQL; it returns null on an empty
   * table or when the division yields NULL.
   */
  @Override
  public String fetchAveragePaceData() {
    final String _sql = "SELECT (totalElapsedTime*1000)/(totalDistance*60) as avgPace FROM vr_user_history_table_2022 order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // At most one row because of limit 1; only column 0 is read.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Computes one split summary for splitCount directly from the samples. Three subqueries look up
   * the last sample by time of split splitCount - 1 and subtract its totals, e.g. split 3 whose
   * previous split ended at totalDistance 2.0, with a current row at 3.0, gives distanceOfSplit
   * 1.0.
   */
  @Override
  public List<VRSplitDetails> fetchSplitsData(final int splitCount) {
    // Aggregates with no GROUP BY return exactly one row even when no sample has this splitCount;
    // then min, max, avg and the bare columns are all NULL, giving one all-null VRSplitDetails
    // instead of an empty list. If no sample has splitCount - 1, the subqueries return NULL and
    // the three differences are NULL.
    final String _sql = "SELECT splitCount as splitNumber , min(time) as startTimeOfSplit, max(time) as endTimeOfSplit, (SELECT avg(pace) from vr_user_history_table_2022 where splitCount = ? and status != 'RE' ) as paceOfSplit, avg(pace) as paceOfSplitWithRE,  totalDistance as totalDistanceTillSplit, totalDistance - (SELECT totalDistance from vr_user_history_table_2022 where splitCount = ? -1 order by time DESC limit 1) as distanceOfSplit , totalElapsedTime - (SELECT totalElapsedTime from vr_user_history_table_2022 where splitCount = ? -1 order by time DESC limit 1) as elapsedTimeOfSplit ,totalElapsedTime as elapsedTimeTillSplit, totalActiveTime - (SELECT totalActiveTime from vr_user_history_table_2022 where splitCount = ? - 1 order by time DESC limit 1) as activeTimeOfSplit from vr_user_history_table_2022 where splitCount like ?";
    // Five placeholders, all bound to the same splitCount; bindLong must cover indexes 1 to 5, and
    // each ? - 1 subtraction happens inside SQL, not here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, splitCount);
    _argIndex = 2;
    _statement.bindLong(_argIndex, splitCount);
    _argIndex = 3;
    _statement.bindLong(_argIndex, splitCount);
    _argIndex = 4;
    _statement.bindLong(_argIndex, splitCount);
    _argIndex = 5;
    // The last placeholder is matched with LIKE, which compares text forms: 3 matches a stored 3
    // but not 30.
    _statement.bindLong(_argIndex, splitCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Although the result is a list, the aggregate query produces one row at most.
      final List<VRSplitDetails> _result = new ArrayList<VRSplitDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VRSplitDetails _item;
        final String _tmpSplitNumber;
        if (_cursor.isNull(0)) {
          _tmpSplitNumber = null;
        } else {
          _tmpSplitNumber = _cursor.getString(0);
        }
        final String _tmpStartTimeOfSplit;
        if (_cursor.isNull(1)) {
          _tmpStartTimeOfSplit = null;
        } else {
          _tmpStartTimeOfSplit = _cursor.getString(1);
        }
        final String _tmpEndTimeOfSplit;
        if (_cursor.isNull(2)) {
          _tmpEndTimeOfSplit = null;
        } else {
          _tmpEndTimeOfSplit = _cursor.getString(2);
        }
        // paceOfSplit averages pace over this split's rows whose status is not 'RE', while
        // paceOfSplitWithRE at index 4 averages all of them; avg converts the pace text to
        // numbers.
        final String _tmpPaceOfSplit;
        if (_cursor.isNull(3)) {
          _tmpPaceOfSplit = null;
        } else {
          _tmpPaceOfSplit = _cursor.getString(3);
        }
        final String _tmpPaceOfSplitWithRE;
        if (_cursor.isNull(4)) {
          _tmpPaceOfSplitWithRE = null;
        } else {
          _tmpPaceOfSplitWithRE = _cursor.getString(4);
        }
        final String _tmpTotalDistanceTillSplit;
        if (_cursor.isNull(5)) {
          _tmpTotalDistanceTillSplit = null;
        } else {
          _tmpTotalDistanceTillSplit = _cursor.getString(5);
        }
        final String _tmpDistance;
        if (_cursor.isNull(6)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getString(6);
        }
        final String _tmpElapsedTime;
        if (_cursor.isNull(7)) {
          _tmpElapsedTime = null;
        } else {
          _tmpElapsedTime = _cursor.getString(7);
        }
        final String _tmpTotalElapsedTime;
        if (_cursor.isNull(8)) {
          _tmpTotalElapsedTime = null;
        } else {
          _tmpTotalElapsedTime = _cursor.getString(8);
        }
        final String _tmpActiveTime;
        if (_cursor.isNull(9)) {
          _tmpActiveTime = null;
        } else {
          _tmpActiveTime = _cursor.getString(9);
        }
        // Positions 2 and 12 are passed null: target distance and server status exist only in the
        // stored splits table read by fetchSplits, not in the samples.
        _item = new VRSplitDetails(_tmpDistance,null,_tmpTotalDistanceTillSplit,_tmpSplitNumber,_tmpStartTimeOfSplit,_tmpEndTimeOfSplit,_tmpElapsedTime,_tmpActiveTime,_tmpPaceOfSplit,_tmpPaceOfSplitWithRE,_tmpTotalElapsedTime,null);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every stored split row. The SELECT order differs from VRSplitDetails' parameter order,
   * so indexes 0 to 11 are regrouped below before the constructor call.
   */
  @Override
  public List<VRSplitDetails> fetchSplits() {
    final String _sql = "SELECT  distanceOfSplit ,activeTimeOfSplit,elapsedTimeOfSplit,endTimeOfSplit,paceOfSplit,paceOfSplitWithRE,splitNumber,startTimeOfSplit,targetDistanceOfSplit,totalDistanceTillSplit,elapsedTimeTillSplit,serverStatus from vr_splits_table_2022";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No ORDER BY, so splits come back in the order SQLite returns, not necessarily by
    // splitNumber.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<VRSplitDetails> _result = new ArrayList<VRSplitDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VRSplitDetails _item;
        final String _tmpDistanceOfSplit;
        if (_cursor.isNull(0)) {
          _tmpDistanceOfSplit = null;
        } else {
          _tmpDistanceOfSplit = _cursor.getString(0);
        }
        final String _tmpActiveTimeOfSplit;
        if (_cursor.isNull(1)) {
          _tmpActiveTimeOfSplit = null;
        } else {
          _tmpActiveTimeOfSplit = _cursor.getString(1);
        }
        final String _tmpElapsedTimeOfSplit;
        if (_cursor.isNull(2)) {
          _tmpElapsedTimeOfSplit = null;
        } else {
          _tmpElapsedTimeOfSplit = _cursor.getString(2);
        }
        final String _tmpEndTimeOfSplit;
        if (_cursor.isNull(3)) {
          _tmpEndTimeOfSplit = null;
        } else {
          _tmpEndTimeOfSplit = _cursor.getString(3);
        }
        final String _tmpPaceOfSplit;
        if (_cursor.isNull(4)) {
          _tmpPaceOfSplit = null;
        } else {
          _tmpPaceOfSplit = _cursor.getString(4);
        }
        final String _tmpPaceOfSplitWithRE;
        if (_cursor.isNull(5)) {
          _tmpPaceOfSplitWithRE = null;
        } else {
          _tmpPaceOfSplitWithRE = _cursor.getString(5);
        }
        final String _tmpSplitNumber;
        if (_cursor.isNull(6)) {
          _tmpSplitNumber = null;
        } else {
          _tmpSplitNumber = _cursor.getString(6);
        }
        final String _tmpStartTimeOfSplit;
        if (_cursor.isNull(7)) {
          _tmpStartTimeOfSplit = null;
        } else {
          _tmpStartTimeOfSplit = _cursor.getString(7);
        }
        final String _tmpTargetDistanceOfSplit;
        if (_cursor.isNull(8)) {
          _tmpTargetDistanceOfSplit = null;
        } else {
          _tmpTargetDistanceOfSplit = _cursor.getString(8);
        }
        final String _tmpTotalDistanceTillSplit;
        if (_cursor.isNull(9)) {
          _tmpTotalDistanceTillSplit = null;
        } else {
          _tmpTotalDistanceTillSplit = _cursor.getString(9);
        }
        final String _tmpElapsedTimeTillSplit;
        if (_cursor.isNull(10)) {
          _tmpElapsedTimeTillSplit = null;
        } else {
          _tmpElapsedTimeTillSplit = _cursor.getString(10);
        }
        // serverStatus goes back to a Boolean: NULL stays null, 0 false, any other value true;
        // updateSplits sets it to 1.
        final Boolean _tmpServerStatus;
        final Integer _tmp;
        if (_cursor.isNull(11)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(11);
        }
        if (_tmp == null) {
          _tmpServerStatus = null;
        } else {
          _tmpServerStatus = _tmp != 0;
        }
        // Positional arguments follow the same order as in fetchSplitsData: distance, target,
        // total distance, split number, start, end, elapsed, active, pace, pace with RE, elapsed
        // till split, server status.
        _item = new VRSplitDetails(_tmpDistanceOfSplit,_tmpTargetDistanceOfSplit,_tmpTotalDistanceTillSplit,_tmpSplitNumber,_tmpStartTimeOfSplit,_tmpEndTimeOfSplit,_tmpElapsedTimeOfSplit,_tmpActiveTimeOfSplit,_tmpPaceOfSplit,_tmpPaceOfSplitWithRE,_tmpElapsedTimeTillSplit,_tmpServerStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one page of non-'RE' samples as coordinate-pair strings; slotDivision is the page size
   * and slotDivisionOffset the number of rows skipped, e.g. 100 and 200 return rows 201 to 300.
   */
  @Override
  public List<String> fetchPaginatedData(final int slotDivision, final int slotDivisionOffset) {
    // || joins the pieces so latitude 12.5 and longitude 77.25 become ["12.5" , "77.25"]. If
    // either coordinate is NULL the whole expression is NULL and that element is null. Rows with
    // NULL status are skipped by status!='RE'.
    final String _sql = "select  ('[' || '\"' || latitude || '\" , \"' || longitude || '\"]') as latlong  from vr_user_history_table_2022 where status!='RE' limit ?  offset ?";
    // Two placeholders: limit first, then offset, bound in that order below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, slotDivision);
    _argIndex = 2;
    _statement.bindLong(_argIndex, slotDivisionOffset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A page past the end of the table gives an empty list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every field is a string, number or boolean, and booleans
   * are converted to and from integers inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
