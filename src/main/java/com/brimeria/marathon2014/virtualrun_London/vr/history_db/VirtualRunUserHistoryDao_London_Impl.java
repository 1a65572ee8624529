/*
 * Stores and reads a run's recorded location points and its split summaries in a Room database,
 * using one table of point rows (vr_user_history_table_2022) and one table of split rows
 * (vr_splits_table_2022). Writers run each insert, delete or update inside its own transaction.
 * Direct readers open a cursor, map each row into a bean by column name or fixed position, then
 * close the cursor and release the pooled query in finally. The two LiveData readers re-run their
 * query whenever the point table changes, and release it only when their callable is finalized.
 * Split summaries can be computed from point rows by fetchSplitsData, stored with
 * insertSplitsData, flagged by updateSplits and read back with fetchSplits.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.history_db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRDebugRunLondon;
import com.brimeria.marathon2014.virtualrun_London.response_data.vr.beans.gpstracking.VRRunLondon;
import com.brimeria.marathon2014.virtualrun_London.response_data.vrtracking.beans.checkpoint.VRSplitDetailsLondon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the DAO over a single RoomDatabase. The insertion adapters and shared statements are
 * built once in the constructor and reused by every later call on this instance, so their SQL text
 * and bind order are fixed for its lifetime.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VirtualRunUserHistoryDao_London_Impl implements VirtualRunUserHistoryDao_London {
  // Database that every statement, cursor and transaction goes through. It also supplies the
  // invalidation tracker behind the LiveData readers.
  private final RoomDatabase __db;

  // Writes point rows through one reusable statement. Its column list in createQuery and the
  // indexes used in bind must stay in step: adding a column means adding both a name and a
  // placeholder and renumbering nothing before it.
  private final EntityInsertionAdapter<UserLocationHistory_London> __insertionAdapterOfUserLocationHistory_London;

  // Writes split rows the same way, with 13 placeholders matching the 13 columns listed in its
  // createQuery.
  private final EntityInsertionAdapter<SplitsEntity_London> __insertionAdapterOfSplitsEntity_London;

  // Shared DELETE for the point table. deleteAll acquires it and hands it back after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared DELETE for the split table, used only by deleteAllSplits.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSplits;

  // Shared UPDATE that flags earlier splits. Its one placeholder is rebound on every call to
  // updateSplits.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSplits;

  // Builds the two insertion adapters and three shared statements against the given database. Each
  // one fixes its SQL text here, and Room compiles that text when the statement is first acquired.
  public VirtualRunUserHistoryDao_London_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserLocationHistory_London = new EntityInsertionAdapter<UserLocationHistory_London>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row whose key already exists is overwritten in full instead of
        // failing. nullif(?, 0) turns an id of 0 into NULL so the database can assign a new key.
        // For example, a point with id 0 becomes a new row, while a point with id 12 replaces row
        // 12 and all 19 columns.
        return "INSERT OR REPLACE INTO `vr_user_history_table_2022` (`id`,`runElapsedTiem`,`totalElapsedTime`,`time`,`totalActiveTime`,`runActiveTime`,`totalDistance`,`graphDistance`,`splitDistance`,`splitTime`,`pace`,`latlng`,`latitude`,`longitude`,`isMockProvider`,`provider`,`status`,`powerSaving`,`splitCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserLocationHistory_London value) {
        // id is bound without a null check. A value of 0 is mapped to NULL by the nullif in the
        // query.
        stmt.bindLong(1, value.getId());
        // The column name keeps the spelling runElapsedTiem, so the same spelling must be used in
        // every SELECT that reads it.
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
        // The entity's run distance is written to the totalDistance column, the name every query
        // in this class uses for it.
        if (value.getRunDistance() == null) {
          stmt.bindNull(7);
        } else {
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
        // latlng is stored as its own text column alongside latitude and longitude, which are
        // bound as doubles.
        if (value.getLatlng() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLatlng());
        }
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
        // Booleans are stored as 1 for true, 0 for false and NULL when unset, so all three states
        // survive a round trip. On the way back the readers turn any nonzero integer into true.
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
        // The power-saving flag uses the same three-state encoding, under the column name
        // powerSaving rather than the entity's property name.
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
        // splitCount is the integer that fetchSplitsData groups points by, so a point written with
        // NULL here never joins any split summary.
        if (value.getSplitCount() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getSplitCount());
        }
      }
    };
    this.__insertionAdapterOfSplitsEntity_London = new EntityInsertionAdapter<SplitsEntity_London>(__db) {
      @Override
      public String createQuery() {
        // Same replace-on-conflict and nullif-on-zero rule as the point table. Here
        // insertSplitsData also returns the resulting row id to its caller.
        return "INSERT OR REPLACE INTO `vr_splits_table_2022` (`id`,`distanceOfSplit`,`targetDistanceOfSplit`,`totalDistanceTillSplit`,`splitNumber`,`startTimeOfSplit`,`endTimeOfSplit`,`elapsedTimeOfSplit`,`activeTimeOfSplit`,`paceOfSplit`,`paceOfSplitWithRE`,`serverStatus`,`elapsedTimeTillSplit`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SplitsEntity_London value) {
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
        // serverStatus uses the 1/0/NULL encoding. updateSplits later sets it to 1 directly in SQL
        // without going through this adapter.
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
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every point row goes, including rows of any status.
        final String _query = "DELETE FROM vr_user_history_table_2022";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSplits = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Likewise removes every split row, leaving the point table untouched.
        final String _query = "DELETE FROM vr_splits_table_2022";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSplits = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Casting splitNumber to an integer makes the comparison numeric. Example with ? = 3:
        // splits '1' and '2' get serverStatus 1, while '3' and '10' do not, because 10 < 3 is
        // false. Rows whose splitNumber is NULL are never matched.
        final String _query = "UPDATE vr_splits_table_2022 SET serverStatus = 1 where CAST(splitNumber AS INTEGER) < ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one point in its own transaction. If the insert throws,
  // setTransactionSuccessful is skipped and endTransaction in finally rolls the write back.
  @Override
  public void insertData(final UserLocationHistory_London data) {
    // Room refuses a blocking call made from inside a coroutine-based transaction on this thread,
    // and fails here before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserLocationHistory_London.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the row id that the insert reports. For a split passed with id 0, that is the newly
  // assigned key, which the caller can store back on its object.
  @Override
  public long insertSplitsData(final SplitsEntity_London data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is captured before the transaction is marked successful. It is returned only if
      // endTransaction in finally completes without throwing.
      long _result = __insertionAdapterOfSplitsEntity_London.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the point table. The shared statement is acquired before the transaction and released
  // after it ends, inside finally, so even a failed delete returns it to the shared slot for the
  // next caller.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows that executeUpdateDelete returns is discarded; callers get no
      // count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Empties the split table in its own transaction, using the same acquire, execute and release
  // order as deleteAll.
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

  // Sets serverStatus to 1 on every split numbered below splitCount; the split equal to splitCount
  // keeps its value. Passing 0 or a negative number matches no row.
  @Override
  public void updateSplits(final int splitCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSplits.acquire();
    int _argIndex = 1;
    // The value is bound before the transaction opens. The shared statement is held by this call
    // from acquire until release, so the binding stays in place until it runs.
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

  // Returns LiveData over every point row. The query does not run now; Room runs it when the
  // LiveData becomes active and again after each committed change to the listed table.
  @Override
  public LiveData<List<UserLocationHistory_London>> fetchData() {
    final String _sql = "SELECT * FROM vr_user_history_table_2022";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker which table's writes trigger a re-run, and
    // false means call() is not wrapped in a transaction. Each re-run maps the whole table again
    // into a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"vr_user_history_table_2022"}, false, new Callable<List<UserLocationHistory_London>>() {
      @Override
      public List<UserLocationHistory_London> call() throws Exception {
        // maybeCopy false reads the cursor as returned, and the null argument means no
        // cancellation signal is attached to the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up by name because SELECT * follows the table's column order. A
          // renamed or missing column throws here instead of silently filling the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRunElapsedTiem = CursorUtil.getColumnIndexOrThrow(_cursor, "runElapsedTiem");
          final int _cursorIndexOfTotalElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalElapsedTime");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfTotalActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveTime");
          final int _cursorIndexOfRunActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "runActiveTime");
          // totalDistance fills the entity's run distance, the reverse of the mapping in the
          // insert adapter.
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
          final int _cursorIndexOfInPowerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaving");
          final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "splitCount");
          // The list is sized to the cursor's row count up front, so adding every row needs no
          // regrowth.
          final List<UserLocationHistory_London> _result = new ArrayList<UserLocationHistory_London>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserLocationHistory_London _item;
            _item = new UserLocationHistory_London();
            final int _tmpId;
            // id is read without a null check, matching how it is written.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Long _tmpRunElapsedTiem;
            // Each nullable column is tested with isNull first, so a NULL stays null on the entity
            // instead of becoming 0 or 0.0.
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
            // The mock-provider flag is decoded in two steps: NULL becomes null, and otherwise 0
            // becomes false and any other integer true, e.g. 1 becomes true.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsMockProvider)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsMockProvider);
            }
            final Boolean _tmpIsMockProvider;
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
            // The powerSaving column is decoded the same way and set through setInPowerMode.
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfInPowerMode)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfInPowerMode);
            }
            final Boolean _tmpInPowerMode;
            if (_tmp_1 == null) {
              _tmpInPowerMode = null;
            } else {
              _tmpInPowerMode = _tmp_1 != 0;
            }
            _item.setInPowerMode(_tmpInPowerMode);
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
          // The cursor is closed on every re-run, but the query object is kept, because the next
          // invalidation reuses it.
          _cursor.close();
        }
      }

      // The pooled query goes back to Room's pool only when this callable is garbage-collected,
      // since the LiveData may re-run it at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns each distinct totalDistance value once, read on the calling thread. A NULL distance
  // appears as one null entry, and the query fixes no order for the list.
  @Override
  public List<String> fetchDistance() {
    // DISTINCT compares the stored values, so two rows holding the same distance text yield a
    // single entry.
    final String _sql = "SELECT DISTINCT totalDistance from vr_user_history_table_2022";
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

  // Maps every point row into the reduced debug bean, reading each column by its fixed position in
  // this SELECT.
  @Override
  public List<VRDebugRunLondon> fetchFinalDataDebugService() {
    final String _sql = "SELECT isMockProvider as fake,latitude,longitude,pace,time,status as runnerStatus,totalDistance,/*splitDistance, splitTime,*/ totalActiveTime, totalElapsedTime /*, splitCount*/ FROM vr_user_history_table_2022";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<VRDebugRunLondon> _result = new ArrayList<VRDebugRunLondon>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VRDebugRunLondon _item;
        final boolean _tmpFake;
        final int _tmp;
        // fake, latitude and longitude are read straight into primitives with no isNull test,
        // unlike the nullable text columns that follow. A stored 1 gives fake = true.
        _tmp = _cursor.getInt(0);
        _tmpFake = _tmp != 0;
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
        // totalActiveTime and totalElapsedTime are written as integers but read here with
        // getString, so the bean gets their text form, e.g. 3600 arrives as "3600".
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
        // The constructor takes the nine values in the same order as the select list, so a new
        // column must be added in both places.
        _item = new VRDebugRunLondon(_tmpFake,_tmpLatitude,_tmpLongitude,_tmpPace,_tmpTime,_tmpRunnerStatus,_tmpTotalDistance,_tmpTotalActiveTime,_tmpTotalElapsedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads only latitude, longitude, time and status (as runnerStatus) for every point row, in the
  // order SQLite returns them, into the smaller run bean.
  @Override
  public List<VRRunLondon> fetchFinalDataService() {
    final String _sql = "SELECT latitude,longitude,time,status as runnerStatus FROM vr_user_history_table_2022";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<VRRunLondon> _result = new ArrayList<VRRunLondon>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VRRunLondon _item;
        final double _tmpLatitude;
        // Coordinates are read into doubles by fixed position 0 and 1 with no null test, while
        // time and status keep null when absent.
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
        _item = new VRRunLondon(_tmpLatitude,_tmpLongitude,_tmpTime,_tmpRunnerStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns full rows whose status matches 'P', newest id first. With no wildcard, LIKE acts as an
  // equality test that in SQLite ignores ASCII case, so a stored 'p' also matches; a NULL status
  // never does.
  @Override
  public List<UserLocationHistory_London> fetchDataActive() {
    final String _sql = "SELECT * FROM vr_user_history_table_2022 where status like 'P' order by id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same name-based column lookup and row mapping as fetchData, run once on the calling
      // thread instead of through LiveData.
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
      final int _cursorIndexOfInPowerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaving");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "splitCount");
      final List<UserLocationHistory_London> _result = new ArrayList<UserLocationHistory_London>(_cursor.getCount());
      // Rows arrive by descending id, so the first list element is the most recent point with this
      // status.
      while(_cursor.moveToNext()) {
        final UserLocationHistory_London _item;
        _item = new UserLocationHistory_London();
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
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMockProvider)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMockProvider);
        }
        final Boolean _tmpIsMockProvider;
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
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInPowerMode)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfInPowerMode);
        }
        final Boolean _tmpInPowerMode;
        if (_tmp_1 == null) {
          _tmpInPowerMode = null;
        } else {
          _tmpInPowerMode = _tmp_1 != 0;
        }
        _item.setInPowerMode(_tmpInPowerMode);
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

  // Same as fetchDataActive but for status 'R', also newest id first.
  @Override
  public List<UserLocationHistory_London> fetchDataResumes() {
    final String _sql = "SELECT * FROM vr_user_history_table_2022 where status like 'R' order by id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfInPowerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaving");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "splitCount");
      final List<UserLocationHistory_London> _result = new ArrayList<UserLocationHistory_London>(_cursor.getCount());
      // An empty match gives an empty list, never null.
      while(_cursor.moveToNext()) {
        final UserLocationHistory_London _item;
        _item = new UserLocationHistory_London();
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
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMockProvider)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMockProvider);
        }
        final Boolean _tmpIsMockProvider;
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
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInPowerMode)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfInPowerMode);
        }
        final Boolean _tmpInPowerMode;
        if (_tmp_1 == null) {
          _tmpInPowerMode = null;
        } else {
          _tmpInPowerMode = _tmp_1 != 0;
        }
        _item.setInPowerMode(_tmpInPowerMode);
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

  // Returns the single newest row, by id, whose status is S, P, A or R, or null when none exists.
  // Rows with other statuses, such as F or RE, are skipped even when they are newer.
  @Override
  public UserLocationHistory_London fetchDataStatus() {
    // Uses exact equality, unlike the LIKE filters above, so the match here is case-sensitive.
    final String _sql = "SELECT * FROM vr_user_history_table_2022 where status = 'S' or status = 'P' or status = 'A' or status = 'R'  order by id DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfInPowerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaving");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "splitCount");
      final UserLocationHistory_London _result;
      // moveToFirst is false only when no row matched; the method then returns null instead of an
      // empty entity.
      if(_cursor.moveToFirst()) {
        _result = new UserLocationHistory_London();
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
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMockProvider)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMockProvider);
        }
        final Boolean _tmpIsMockProvider;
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
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInPowerMode)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfInPowerMode);
        }
        final Boolean _tmpInPowerMode;
        if (_tmp_1 == null) {
          _tmpInPowerMode = null;
        } else {
          _tmpInPowerMode = _tmp_1 != 0;
        }
        _result.setInPowerMode(_tmpInPowerMode);
        final Integer _tmpSplitCount;
        if (_cursor.isNull(_cursorIndexOfSplitCount)) {
          _tmpSplitCount = null;
        } else {
          _tmpSplitCount = _cursor.getInt(_cursorIndexOfSplitCount);
        }
        _result.setSplitCount(_tmpSplitCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the totalDistance text of the newest row with status A or R. It returns null both when
  // no row qualifies and when that row's distance is NULL, so callers cannot tell the two apart.
  @Override
  public String fetchDataDistance() {
    final String _sql = "SELECT totalDistance FROM vr_user_history_table_2022 where status = 'A' or status = 'R' order by id DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read; limit 1 means there is at most one.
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

  // Returns graphDistance for at most 1000 rows, in ascending id order, whose splitDistance is not
  // '0' and whose status is not 'RE'. Rows with a NULL splitDistance or NULL status are also
  // dropped, because a comparison with NULL is never true.
  @Override
  public List<String> fetchSplitDistanceDistance() {
    final String _sql = "SELECT graphDistance FROM vr_user_history_table_2022 where splitDistance != '0' and status != 'RE' order by id asc limit 1000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A row that passes the filter but has NULL graphDistance still adds a null entry, keeping
      // the list aligned row for row with fetchSplitpaceDistance.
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

  // Uses the same filter, order and 1000-row cap as fetchSplitDistanceDistance but selects pace,
  // so index i in both lists refers to the same point row.
  @Override
  public List<String> fetchSplitpaceDistance() {
    final String _sql = "SELECT pace FROM vr_user_history_table_2022 where splitDistance != '0' and status != 'RE' order by id asc limit 1000";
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

  // Reads every point row once on the calling thread. Unlike fetchData it returns a plain list
  // that does not update after later writes.
  @Override
  public List<UserLocationHistory_London> fetchAllData() {
    final String _sql = "SELECT * FROM vr_user_history_table_2022";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfInPowerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaving");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "splitCount");
      final List<UserLocationHistory_London> _result = new ArrayList<UserLocationHistory_London>(_cursor.getCount());
      // Each row becomes a new entity through the same name-based mapping; an empty table gives an
      // empty list.
      while(_cursor.moveToNext()) {
        final UserLocationHistory_London _item;
        _item = new UserLocationHistory_London();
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
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMockProvider)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMockProvider);
        }
        final Boolean _tmpIsMockProvider;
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
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInPowerMode)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfInPowerMode);
        }
        final Boolean _tmpInPowerMode;
        if (_tmp_1 == null) {
          _tmpInPowerMode = null;
        } else {
          _tmpInPowerMode = _tmp_1 != 0;
        }
        _item.setInPowerMode(_tmpInPowerMode);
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

  // Returns the row with the lowest id, or null when the table is empty.
  @Override
  public UserLocationHistory_London fetchFirst() {
    final String _sql = "SELECT * FROM vr_user_history_table_2022 order by id asc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved even when no row follows, so a schema mismatch throws here
      // before the empty check.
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
      final int _cursorIndexOfInPowerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaving");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "splitCount");
      final UserLocationHistory_London _result;
      if(_cursor.moveToFirst()) {
        _result = new UserLocationHistory_London();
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
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMockProvider)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMockProvider);
        }
        final Boolean _tmpIsMockProvider;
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
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInPowerMode)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfInPowerMode);
        }
        final Boolean _tmpInPowerMode;
        if (_tmp_1 == null) {
          _tmpInPowerMode = null;
        } else {
          _tmpInPowerMode = _tmp_1 != 0;
        }
        _result.setInPowerMode(_tmpInPowerMode);
        final Integer _tmpSplitCount;
        if (_cursor.isNull(_cursorIndexOfSplitCount)) {
          _tmpSplitCount = null;
        } else {
          _tmpSplitCount = _cursor.getInt(_cursorIndexOfSplitCount);
        }
        _result.setSplitCount(_tmpSplitCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row with the highest id, or null when the table is empty. fetchAveragePace reads
  // from the same row.
  @Override
  public UserLocationHistory_London fetchLast() {
    final String _sql = "SELECT * FROM vr_user_history_table_2022 order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfInPowerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaving");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "splitCount");
      final UserLocationHistory_London _result;
      // desc with limit 1 leaves only the newest row for moveToFirst to reach.
      if(_cursor.moveToFirst()) {
        _result = new UserLocationHistory_London();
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
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMockProvider)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMockProvider);
        }
        final Boolean _tmpIsMockProvider;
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
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInPowerMode)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfInPowerMode);
        }
        final Boolean _tmpInPowerMode;
        if (_tmp_1 == null) {
          _tmpInPowerMode = null;
        } else {
          _tmpInPowerMode = _tmp_1 != 0;
        }
        _result.setInPowerMode(_tmpInPowerMode);
        final Integer _tmpSplitCount;
        if (_cursor.isNull(_cursorIndexOfSplitCount)) {
          _tmpSplitCount = null;
        } else {
          _tmpSplitCount = _cursor.getInt(_cursorIndexOfSplitCount);
        }
        _result.setSplitCount(_tmpSplitCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose status matches 'F', case-insensitively as with the other LIKE filters.
  // The query sets no order, so rows arrive in whatever order SQLite returns them.
  @Override
  public List<UserLocationHistory_London> fetchFinishData() {
    final String _sql = "SELECT * FROM vr_user_history_table_2022 where status like 'F' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfInPowerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "powerSaving");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "splitCount");
      final List<UserLocationHistory_London> _result = new ArrayList<UserLocationHistory_London>(_cursor.getCount());
      // The full mapping runs for each matched row; no match gives an empty list.
      while(_cursor.moveToNext()) {
        final UserLocationHistory_London _item;
        _item = new UserLocationHistory_London();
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
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMockProvider)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMockProvider);
        }
        final Boolean _tmpIsMockProvider;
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
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInPowerMode)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfInPowerMode);
        }
        final Boolean _tmpInPowerMode;
        if (_tmp_1 == null) {
          _tmpInPowerMode = null;
        } else {
          _tmpInPowerMode = _tmp_1 != 0;
        }
        _item.setInPowerMode(_tmpInPowerMode);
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

  // Counts all point rows. count() always yields one row, so an empty table returns 0 rather than
  // null.
  @Override
  public Integer fetchCount() {
    final String _sql = "SELECT count() FROM vr_user_history_table_2022";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // The null branches mirror the other single-value readers; with count() the value read is
      // always a number.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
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

  // Counts rows whose status is not 'RE'. Rows with NULL status are excluded as well, since status
  // != 'RE' is not true for NULL.
  @Override
  public Integer fetchCountWithoutRE() {
    final String _sql = "SELECT count() FROM vr_user_history_table_2022 where status != 'RE'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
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

  // Returns LiveData holding the pace computed from the newest point row, recomputed after each
  // committed change to the point table.
  @Override
  public LiveData<String> fetchAveragePace() {
    // Example: totalElapsedTime 1800 with totalDistance '5' gives (1800*1000)/(5*60) = 1800000/300
    // = 6000. SQLite turns numeric text into a number for the arithmetic. When both operands are
    // integers, the division truncates. A distance of 0 makes the division return NULL, which
    // reaches the observer as null.
    final String _sql = "SELECT (totalElapsedTime*1000)/(totalDistance*60) as avgPace FROM vr_user_history_table_2022 order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
              // getString returns the computed number as text, e.g. "6000".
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

      // Same lifetime rule as in fetchData: the query is reused on each re-run and released only
      // when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same pace calculation once on the calling thread and returns the text result, or null
  // for an empty table or a NULL result.
  @Override
  public String fetchAveragePaceData() {
    final String _sql = "SELECT (totalElapsedTime*1000)/(totalDistance*60) as avgPace FROM vr_user_history_table_2022 order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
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

  // Builds one split summary from the point rows whose splitCount equals the argument, using the
  // previous split's last point as the baseline for the per-split differences.
  @Override
  public List<VRSplitDetailsLondon> fetchSplitsData(final int splitCount) {
    // Example with splitCount 3: start and end times are the min and max time over split-3 rows;
    // paceOfSplit averages pace over those rows excluding 'RE', while paceOfSplitWithRE averages
    // all of them. distanceOfSplit is totalDistance minus the totalDistance of split 2's
    // latest-time row, and elapsed and active time are differenced the same way. For split 1 the
    // subqueries look for split 0; if none exists, the subtraction with NULL makes those
    // differences NULL.
    final String _sql = "SELECT splitCount as splitNumber , min(time) as startTimeOfSplit, max(time) as endTimeOfSplit, (SELECT avg(pace) from vr_user_history_table_2022 where splitCount = ? and status != 'RE' ) as paceOfSplit, avg(pace) as paceOfSplitWithRE,  totalDistance as totalDistanceTillSplit, totalDistance - (SELECT totalDistance from vr_user_history_table_2022 where splitCount = ? -1 order by time DESC limit 1) as distanceOfSplit , totalElapsedTime - (SELECT totalElapsedTime from vr_user_history_table_2022 where splitCount = ? -1 order by time DESC limit 1) as elapsedTimeOfSplit ,totalElapsedTime as elapsedTimeTillSplit, totalActiveTime - (SELECT totalActiveTime from vr_user_history_table_2022 where splitCount = ? - 1 order by time DESC limit 1) as activeTimeOfSplit from vr_user_history_table_2022 where splitCount like ?";
    // There are five placeholders, filled below in order: the pace subquery, the three
    // previous-split subqueries, and the outer filter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // Every placeholder gets the same splitCount. The subqueries subtract 1 inside the SQL, so the
    // caller passes only the current split number.
    _statement.bindLong(_argIndex, splitCount);
    _argIndex = 2;
    _statement.bindLong(_argIndex, splitCount);
    _argIndex = 3;
    _statement.bindLong(_argIndex, splitCount);
    _argIndex = 4;
    _statement.bindLong(_argIndex, splitCount);
    _argIndex = 5;
    // LIKE compares the text form of the bound integer, with no wildcard, so 3 matches a stored 3
    // but not 30.
    _statement.bindLong(_argIndex, splitCount);
    __db.assertNotSuspendingTransaction();
    // With no GROUP BY, the aggregates collapse all matched rows into one result row. SQLite
    // returns that row even when no point has this split number, with the aggregate columns NULL,
    // so the list then holds one mostly-null summary.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<VRSplitDetailsLondon> _result = new ArrayList<VRSplitDetailsLondon>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VRSplitDetailsLondon _item;
        final String _tmpSplitNumber;
        if (_cursor.isNull(0)) {
          _tmpSplitNumber = null;
        } else {
          // Columns are read by position 0 to 9 in the select-list order, so reordering the SQL
          // means shifting every index here.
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
        final String _tmpDistanceOfSplit;
        if (_cursor.isNull(6)) {
          _tmpDistanceOfSplit = null;
        } else {
          _tmpDistanceOfSplit = _cursor.getString(6);
        }
        final String _tmpElapsedTimeOfSplit;
        if (_cursor.isNull(7)) {
          _tmpElapsedTimeOfSplit = null;
        } else {
          _tmpElapsedTimeOfSplit = _cursor.getString(7);
        }
        final String _tmpElapsedTimeTillSplit;
        if (_cursor.isNull(8)) {
          _tmpElapsedTimeTillSplit = null;
        } else {
          _tmpElapsedTimeTillSplit = _cursor.getString(8);
        }
        final String _tmpActiveTimeOfSplit;
        if (_cursor.isNull(9)) {
          _tmpActiveTimeOfSplit = null;
        } else {
          _tmpActiveTimeOfSplit = _cursor.getString(9);
        }
        // Passes null as the target distance (second argument) and the server status (last
        // argument), following the argument order used in fetchSplits, because neither value can
        // be computed from point rows.
        _item = new VRSplitDetailsLondon(_tmpDistanceOfSplit,null,_tmpTotalDistanceTillSplit,_tmpSplitNumber,_tmpStartTimeOfSplit,_tmpEndTimeOfSplit,_tmpElapsedTimeOfSplit,_tmpActiveTimeOfSplit,_tmpPaceOfSplit,_tmpPaceOfSplitWithRE,_tmpElapsedTimeTillSplit,null);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every stored split row back into the same bean that fetchSplitsData produces, this time
  // including target distance and serverStatus.
  @Override
  public List<VRSplitDetailsLondon> fetchSplits() {
    // The select list order differs from the constructor's argument order. The values are read by
    // position 0 to 11 and then passed to the constructor in its own order, so both orders must be
    // kept consistent when columns change.
    final String _sql = "SELECT  distanceOfSplit ,activeTimeOfSplit,elapsedTimeOfSplit,endTimeOfSplit,paceOfSplit,paceOfSplitWithRE,splitNumber,startTimeOfSplit,targetDistanceOfSplit,totalDistanceTillSplit,elapsedTimeTillSplit,serverStatus from vr_splits_table_2022";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<VRSplitDetailsLondon> _result = new ArrayList<VRSplitDetailsLondon>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VRSplitDetailsLondon _item;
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
        // serverStatus is decoded as a three-state flag: NULL stays null, and any nonzero integer
        // becomes true, so rows marked by updateSplits read back as true.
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
        // Argument order here fixes which position means what in the constructor; fetchSplitsData
        // relies on the same order when it fills positions two and twelve with null.
        _item = new VRSplitDetailsLondon(_tmpDistanceOfSplit,_tmpTargetDistanceOfSplit,_tmpTotalDistanceTillSplit,_tmpSplitNumber,_tmpStartTimeOfSplit,_tmpEndTimeOfSplit,_tmpElapsedTimeOfSplit,_tmpActiveTimeOfSplit,_tmpPaceOfSplit,_tmpPaceOfSplitWithRE,_tmpElapsedTimeTillSplit,_tmpServerStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one page of coordinates from rows whose status is not 'RE', each formatted as a
  // two-element JSON-style array of quoted strings.
  @Override
  public List<String> fetchPaginatedData(final int slotDivision, final int slotDivisionOffset) {
    // Example: latitude 51.5 and longitude -0.1 give ["51.5" , "-0.1"]. A NULL coordinate makes
    // the whole concatenation NULL, so that row adds a null entry. With limit 100 and offset 200,
    // rows 201 to 300 of the filtered set are returned, in the order SQLite yields them.
    final String _sql = "select  ('[' || '\"' || latitude || '\" , \"' || longitude || '\"]') as latlong  from vr_user_history_table_2022 where status!='RE' limit ?  offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The first argument is the page size and the second the number of rows to skip, bound to
    // limit and offset in that order.
    _statement.bindLong(_argIndex, slotDivision);
    _argIndex = 2;
    _statement.bindLong(_argIndex, slotDivisionOffset);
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

  // Returns an empty list because no type converters are needed: every boolean is turned into 1, 0
  // or NULL inline by the code above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
