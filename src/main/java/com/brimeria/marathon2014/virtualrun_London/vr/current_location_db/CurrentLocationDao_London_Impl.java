/*
 * Stores the locations of a virtual run and reads them back, one row per location. Each row holds
 * a start and end LatLng kept as text, plus a run status, speed, split time, split distance and
 * calculated distance. Inserts and the delete-all each run in their own transaction. The two
 * LiveData reads run their query again whenever the table changes, and the two direct reads query
 * once on the calling thread. Every read builds its entities through __entityCursorConverter.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.current_location_db;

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
 * Room data-access implementation for `vr_currentLoc_table`, in the shape room-compiler 2.4 generates. The
 * two LatLng columns (sStartLatlng, sEndLatlng) go through LocationConverter_London as JSON text; the SQL is the DAO's.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrentLocationDao_London_Impl implements CurrentLocationDao_London {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CurrentLocationEntity_London> __insertionAdapterOfCurrentLocationEntity_London;

  // One converter instance serves both binding on insert and reading rows back.
  private final LocationConverter_London __locationConverter = new LocationConverter_London();

  // The delete statement is compiled once and reused between calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CurrentLocationDao_London_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrentLocationEntity_London = new EntityInsertionAdapter<CurrentLocationEntity_London>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL, so an entity that was never saved does not write 0 into
        // the row. With OR REPLACE, a row that clashes on a unique key is replaced rather than
        // causing a failure.
        return "INSERT OR REPLACE INTO `vr_currentLoc_table` (`id`,`runStatus`,`speed`,`sStartLatlng`,`sEndLatlng`,`splitTime`,`splitDistance`,`calDistance`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrentLocationEntity_London value) {
        // The bind indexes 1 to 8 follow the column order of the INSERT above. Changing one means
        // changing the other.
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, value.getRunStatus());
        bindText(stmt, 3, value.getSpeed());
        // Each LatLng is turned into text by the converter, and a null result is stored as SQL
        // NULL.
        bindText(stmt, 4, __locationConverter.toLocString(value.getStartLocation()));
        bindText(stmt, 5, __locationConverter.toLocString(value.getEndLocation()));
        bindText(stmt, 6, value.getSplitTime());
        bindText(stmt, 7, value.getSplitDistance());
        bindText(stmt, 8, value.getCalDistance());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vr_currentLoc_table";
        return _query;
      }
    };
  }

  // A null value is bound as SQL NULL, and bindString is only ever given non-null text.
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertLocation(final CurrentLocationEntity_London loc) {
    // This throws if the call is made inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCurrentLocationEntity_London.insert(loc);
      // If insert throws, this line is skipped, so endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally, after the transaction ends, so it can be reused
    // even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CurrentLocationEntity_London>> fetchAllLocations() {
    final String _sql = "SELECT * FROM vr_currentLoc_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData runs the callable again whenever vr_currentLoc_table is invalidated. The same
    // acquired query is reused on every run and released only when the callable is finalized.
    return __db.getInvalidationTracker().createLiveData(new String[]{"vr_currentLoc_table"}, false, new Callable<List<CurrentLocationEntity_London>>() {
      @Override
      public List<CurrentLocationEntity_London> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized to the row count, and an empty table gives an empty list, never
          // null.
          final List<CurrentLocationEntity_London> _result = new ArrayList<CurrentLocationEntity_London>(_cursor.getCount());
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
  public LiveData<CurrentLocationEntity_London> fetchLastLocations() {
    // The newest row is the one with the highest id. On an empty table the LiveData value is null.
    final String _sql = "SELECT * FROM vr_currentLoc_table ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"vr_currentLoc_table"}, false, new Callable<CurrentLocationEntity_London>() {
      @Override
      public CurrentLocationEntity_London call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CurrentLocationEntity_London _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter(_cursor);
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

  @Override
  public CurrentLocationEntity_London fetchLastRunByStatus(final String status) {
    final String _sql = "SELECT * FROM vr_currentLoc_table WHERE runStatus = ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status binds NULL. Since "runStatus = NULL" is never true in SQL, that call always
    // returns null.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final CurrentLocationEntity_London _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released in finally, together with the cursor, even when reading a row
      // throws.
      _statement.release();
    }
  }

  @Override
  public int fetchRowCount() {
    // COUNT returns exactly one row, so the fallback of 0 only covers a cursor that cannot move to
    // its first row.
    final String _sql = "SELECT COUNT(id) FROM vr_currentLoc_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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

  // Columns are found by name, so the column order of SELECT * does not matter. A missing column
  // throws. Null text columns become null fields, and the LatLng columns hand null to the
  // converter.
  private CurrentLocationEntity_London __entityCursorConverter(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfStartLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "sStartLatlng");
    final int _cursorIndexOfEndLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "sEndLatlng");
    final int _cursorIndexOfCalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "calDistance");
    final int _cursorIndexOfSplitDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "splitDistance");
    final int _cursorIndexOfRunStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "runStatus");
    final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
    final int _cursorIndexOfSplitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "splitTime");
    final CurrentLocationEntity_London _item = new CurrentLocationEntity_London();
    _item.setId(_cursor.getInt(_cursorIndexOfId));
    final LatLng _tmpStartLocation = __locationConverter.toLocation(_cursor.isNull(_cursorIndexOfStartLocation) ? null : _cursor.getString(_cursorIndexOfStartLocation));
    _item.setStartLocation(_tmpStartLocation);
    final LatLng _tmpEndLocation = __locationConverter.toLocation(_cursor.isNull(_cursorIndexOfEndLocation) ? null : _cursor.getString(_cursorIndexOfEndLocation));
    _item.setEndLocation(_tmpEndLocation);
    _item.setCalDistance(_cursor.isNull(_cursorIndexOfCalDistance) ? null : _cursor.getString(_cursorIndexOfCalDistance));
    _item.setSplitDistance(_cursor.isNull(_cursorIndexOfSplitDistance) ? null : _cursor.getString(_cursorIndexOfSplitDistance));
    _item.setRunStatus(_cursor.isNull(_cursorIndexOfRunStatus) ? null : _cursor.getString(_cursorIndexOfRunStatus));
    _item.setSpeed(_cursor.isNull(_cursorIndexOfSpeed) ? null : _cursor.getString(_cursorIndexOfSpeed));
    _item.setSplitTime(_cursor.isNull(_cursorIndexOfSplitTime) ? null : _cursor.getString(_cursorIndexOfSplitTime));
    return _item;
  }

  // The list of converter classes that must be supplied from outside is empty;
  // LocationConverter_London is created directly in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
