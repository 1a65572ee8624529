/*
 * Reads and writes rows of the locationData table for one database object. Inserts go through a
 * reusable insertion adapter that binds each entity field to the INSERT OR REPLACE placeholders.
 * Every read runs a SELECT whose rows one shared cursor mapper turns into entities. The two LatLng
 * fields pass through the same converter object as text on the way in and on the way out. The
 * blocking methods must not run inside a suspending transaction, while the two LiveData reads
 * re-run whenever locationData is written.
 */
package com.brimeria.marathon2014.virtualrun_London.vr_testrun.current_location_db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data-access implementation for `locationData` of CurrentLocationDatabase_TestRun_London, in the shape
 * room-compiler 2.4 generates. The two LatLng columns go through LocationConverter_TestRun_London as JSON text;
 * the SQL is the DAO's.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrentLocationDao_TestRun_London_Impl implements CurrentLocationDao_TestRun_London {
  // Supplies the transactions, pooled statements and invalidation tracker that every method here
  // uses.
  private final RoomDatabase __db;

  // Built once in the constructor and reused: each insert acquires the compiled statement, binds
  // it, executes it and releases it.
  private final EntityInsertionAdapter<CurrentLocationEntity_TestRun_London> __insertionAdapterOfCurrentLocationEntity_TestRun_London;

  // One instance serves both bind and the cursor mapper, so a LatLng written as text and read back
  // passes through the same converter.
  private final LocationConverter_TestRun_London __locationConverter_TestRun_London = new LocationConverter_TestRun_London();

  // Keeps the compiled DELETE so that repeated deleteAll calls reuse one statement instead of
  // compiling it each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CurrentLocationDao_TestRun_London_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrentLocationEntity_TestRun_London = new EntityInsertionAdapter<CurrentLocationEntity_TestRun_London>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id.
        // Any other id replaces the existing row with that id. Example: new entities with id 0
        // become rows 1, 2 and 3 in an empty table.
        return "INSERT OR REPLACE INTO `locationData` (`id`,`runStatus`,`startLocation`,`endLocation`,`calDistance`,`speed`,`splitDistance`,`splitTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrentLocationEntity_TestRun_London value) {
        // Placeholder numbers follow the column list in createQuery, so binding to the wrong index
        // stores a field in the wrong column.
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, value.getRunStatus());
        // A null result from the converter is stored as SQL NULL, not as text.
        final String _tmp = __locationConverter_TestRun_London.toLocString(value.getStartLocation());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __locationConverter_TestRun_London.toLocString(value.getEndLocation());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        bindText(stmt, 5, value.getCalDistance());
        bindText(stmt, 6, value.getSpeed());
        bindText(stmt, 7, value.getSplitDistance());
        bindText(stmt, 8, value.getSplitTime());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM locationData";
        return _query;
      }
    };
  }

  // A placeholder must hold either NULL or text, so a null field is bound as NULL and the cursor
  // mapper reads it back as null.
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertLocation(final CurrentLocationEntity_TestRun_London loc) {
    // Room's guard against running this blocking call from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCurrentLocationEntity_TestRun_London.insert(loc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it goes back to
    // the pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row. AUTOINCREMENT keeps its highest used id, so later inserts do not
      // restart at 1.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CurrentLocationEntity_TestRun_London>> fetchAllLocations() {
    final String _sql = "SELECT * from locationData";
    // The query is acquired once per call and is held by the LiveData. It is released only in
    // finalize, when the callable is garbage-collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs the callable whenever locationData is written. The false argument means
    // the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"locationData"}, false, new Callable<List<CurrentLocationEntity_TestRun_London>>() {
      @Override
      public List<CurrentLocationEntity_TestRun_London> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized to the row count, so an empty table yields an empty list, never
          // null.
          final List<CurrentLocationEntity_TestRun_London> _result = new ArrayList<CurrentLocationEntity_TestRun_London>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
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

  @Override
  public LiveData<CurrentLocationEntity_TestRun_London> fetchLastLocations() {
    // Picks the newest row, because AUTOINCREMENT ids only grow.
    final String _sql = "SELECT * from locationData order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"locationData"}, false, new Callable<CurrentLocationEntity_TestRun_London>() {
      @Override
      public CurrentLocationEntity_TestRun_London call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CurrentLocationEntity_TestRun_London _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter(_cursor);
          } else {
            // An empty table gives observers a null value, so they must handle null.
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

  @Override
  public CurrentLocationEntity_TestRun_London fetchLastRunByStatus(final String status) {
    final String _sql = "SELECT * from locationData where runStatus = ? order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status binds NULL. In SQL, runStatus = NULL matches no row, so the method then
    // returns null.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final CurrentLocationEntity_TestRun_London _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This query runs only once, so it is released here, unlike the LiveData queries that keep
      // theirs.
      _statement.release();
    }
  }

  @Override
  public int fetchRowCount() {
    final String _sql = "Select COUNT(*) from locationData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // COUNT(*) yields exactly one row, so the count is read from column 0 of that row.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps the cursor's current row to a new entity. Column indexes are looked up by name on every
  // call, so fetchAllLocations repeats the lookup for each row. getColumnIndexOrThrow throws if
  // SELECT * no longer returns one of these columns.
  private CurrentLocationEntity_TestRun_London __entityCursorConverter(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfStartLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "startLocation");
    final int _cursorIndexOfEndLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "endLocation");
    final int _cursorIndexOfCalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "calDistance");
    final int _cursorIndexOfSplitDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "splitDistance");
    final int _cursorIndexOfRunStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "runStatus");
    final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
    final int _cursorIndexOfSplitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "splitTime");
    final CurrentLocationEntity_TestRun_London _item = new CurrentLocationEntity_TestRun_London();
    _item.setId(_cursor.getInt(_cursorIndexOfId));
    // A NULL column is passed to the converter as null, rather than calling getString on it.
    final LatLng _tmpStartLocation = __locationConverter_TestRun_London.toLocation(_cursor.isNull(_cursorIndexOfStartLocation) ? null : _cursor.getString(_cursorIndexOfStartLocation));
    _item.setStartLocation(_tmpStartLocation);
    final LatLng _tmpEndLocation = __locationConverter_TestRun_London.toLocation(_cursor.isNull(_cursorIndexOfEndLocation) ? null : _cursor.getString(_cursorIndexOfEndLocation));
    _item.setEndLocation(_tmpEndLocation);
    _item.setCalDistance(_cursor.isNull(_cursorIndexOfCalDistance) ? null : _cursor.getString(_cursorIndexOfCalDistance));
    _item.setSplitDistance(_cursor.isNull(_cursorIndexOfSplitDistance) ? null : _cursor.getString(_cursorIndexOfSplitDistance));
    _item.setRunStatus(_cursor.isNull(_cursorIndexOfRunStatus) ? null : _cursor.getString(_cursorIndexOfRunStatus));
    _item.setSpeed(_cursor.isNull(_cursorIndexOfSpeed) ? null : _cursor.getString(_cursorIndexOfSpeed));
    _item.setSplitTime(_cursor.isNull(_cursorIndexOfSplitTime) ? null : _cursor.getString(_cursorIndexOfSplitTime));
    return _item;
  }

  // Empty, because this class creates the converter directly instead of receiving it from the
  // database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
