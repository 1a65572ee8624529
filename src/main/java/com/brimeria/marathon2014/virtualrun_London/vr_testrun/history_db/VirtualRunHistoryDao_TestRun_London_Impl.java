/*
 * Stores and reads practice-run summary rows in history_tb. insertData writes one row through a
 * reusable INSERT OR REPLACE adapter. fetchData exposes every row, newest first, as LiveData that
 * refreshes whenever history_tb changes. fetchDistance returns the distance column once on the
 * calling thread, and deleteAll empties the table. Every field except id is text, so null values
 * are bound as SQL NULL and read back as null.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data-access implementation for the London practice-run summary table `history_tb`, in the shape
 * room-compiler 2.4 generates; the SQL is the one VirtualRunHistoryDao_TestRun_London declares.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VirtualRunHistoryDao_TestRun_London_Impl implements VirtualRunHistoryDao_TestRun_London {
  // Supplies the transactions, pooled statements and invalidation tracker that every method relies
  // on.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HistoryEntity_TestRun_London> __insertionAdapterOfHistoryEntity_TestRun_London;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VirtualRunHistoryDao_TestRun_London_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryEntity_TestRun_London = new EntityInsertionAdapter<HistoryEntity_TestRun_London>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh AUTOINCREMENT id. A
        // non-zero id replaces the row with that id rather than failing on the duplicate key.
        return "INSERT OR REPLACE INTO `history_tb` (`id`,`run_date`,`run_start_time`,`run_total_time`,`run_distance`,`run_pace`,`run_calories`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryEntity_TestRun_London value) {
        // Indexes 1 to 7 follow the column order in createQuery.
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, value.getRunDate());
        bindText(stmt, 3, value.getRunStartTime());
        bindText(stmt, 4, value.getRunTotalTime());
        bindText(stmt, 5, value.getRunDistance());
        bindText(stmt, 6, value.getRunPace());
        bindText(stmt, 7, value.getRunCalories());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from history_tb";
        return _query;
      }
    };
  }

  // A missing field is stored as NULL, which fetchData and fetchDistance turn back into null.
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertData(final HistoryEntity_TestRun_London data) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryEntity_TestRun_London.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<HistoryEntity_TestRun_London>> fetchData() {
    // Newest row comes first, because ids only grow.
    final String _sql = "select * from history_tb order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the callable whenever history_tb is written. Writes to user_location_history in the
    // same database do not trigger it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"history_tb"}, false, new Callable<List<HistoryEntity_TestRun_London>>() {
      @Override
      public List<HistoryEntity_TestRun_London> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved once per query, before the row loop. Each lookup throws if SELECT
          // * lacks that column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRunDate = CursorUtil.getColumnIndexOrThrow(_cursor, "run_date");
          final int _cursorIndexOfRunStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "run_start_time");
          final int _cursorIndexOfRunTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "run_total_time");
          final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "run_distance");
          final int _cursorIndexOfRunPace = CursorUtil.getColumnIndexOrThrow(_cursor, "run_pace");
          final int _cursorIndexOfRunCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "run_calories");
          final List<HistoryEntity_TestRun_London> _result = new ArrayList<HistoryEntity_TestRun_London>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryEntity_TestRun_London _item = new HistoryEntity_TestRun_London();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setRunDate(_cursor.isNull(_cursorIndexOfRunDate) ? null : _cursor.getString(_cursorIndexOfRunDate));
            _item.setRunStartTime(_cursor.isNull(_cursorIndexOfRunStartTime) ? null : _cursor.getString(_cursorIndexOfRunStartTime));
            _item.setRunTotalTime(_cursor.isNull(_cursorIndexOfRunTotalTime) ? null : _cursor.getString(_cursorIndexOfRunTotalTime));
            _item.setRunDistance(_cursor.isNull(_cursorIndexOfRunDistance) ? null : _cursor.getString(_cursorIndexOfRunDistance));
            _item.setRunPace(_cursor.isNull(_cursorIndexOfRunPace) ? null : _cursor.getString(_cursorIndexOfRunPace));
            _item.setRunCalories(_cursor.isNull(_cursorIndexOfRunCalories) ? null : _cursor.getString(_cursorIndexOfRunCalories));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query stays held for the LiveData's lifetime and is returned only when the
        // callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public List<String> fetchDistance() {
    // There is no ORDER BY, so the list comes back in whatever order SQLite scans the rows.
    final String _sql = "select run_distance from history_tb";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // A NULL distance becomes a null entry rather than being skipped, so the list size always
        // equals the row count.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes, including when reading throws.
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Ids keep counting after this, because AUTOINCREMENT remembers the highest id used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Empty: this DAO reads and writes only text and integer columns, so it needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
