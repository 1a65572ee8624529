/*
 * Stores and reads finished-run summaries in vr_history_table_2022 for the Room database given to
 * the constructor. insertData upserts one HistoryEntity and deleteAll empties the table, each in
 * its own transaction, while fetchDistance reads only the runDistance column once. fetchData
 * instead returns LiveData whose query the invalidation tracker reruns after each write to the
 * table. That way, inserts and deletes through this DAO reach observers without polling. The
 * insertion adapter and the delete statement are created once and shared by all calls.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data-access implementation for the run history table `vr_history_table_2022` created by
 * VirtualRunHistoryDatabase_Impl.
 */
public final class VirtualRunHistoryDao_Impl implements VirtualRunHistoryDao {
  /**
   * Runs every query and transaction. Its invalidation tracker also drives the fetchData reruns.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HistoryEntity> __insertionAdapterOfHistoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VirtualRunHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryEntity = new EntityInsertionAdapter<HistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the rowid for a new entity; an existing id is replaced.
        return "INSERT OR REPLACE INTO `vr_history_table_2022` (`id`,`runDate`,`runStartTime`,`runTotalTime`,`runDistance`,`runPace`,`runCalories`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryEntity value) {
        // Always bound because the id is a primitive. For example, two new entities with id 0
        // become two rows, and saving one again with the id read back replaces that row.
        stmt.bindLong(1, value.getId());
        // Each text field is bound as SQL NULL when it is null. Positions 2 to 7 match runDate
        // through runCalories in the column list.
        if (value.getRunDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRunDate());
        }
        if (value.getRunStartTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRunStartTime());
        }
        if (value.getRunTotalTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRunTotalTime());
        }
        if (value.getRunDistance() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRunDistance());
        }
        if (value.getRunPace() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRunPace());
        }
        if (value.getRunCalories() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRunCalories());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vr_history_table_2022";
        return _query;
      }
    };
  }

  @Override
  public void insertData(final HistoryEntity data) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes the upsert atomic. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction lets the invalidation tracker see the write, which reruns any
      // active fetchData query.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released after it ends, even on failure, so the
    // shared statement can be used again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row. A live fetchData result then delivers an empty list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Observable full-table read; the callable runs again whenever the table changes, so the
   * statement is released only in finalize.
   */
  @Override
  public LiveData<List<HistoryEntity>> fetchData() {
    final String _sql = "SELECT * FROM vr_history_table_2022";
    // Acquired once per fetchData call, outside the callable, so every rerun reuses the same
    // statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The array names the table whose changes trigger a rerun. With false, the callable runs
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"vr_history_table_2022"}, false, new Callable<List<HistoryEntity>>() {
      @Override
      public List<HistoryEntity> call() throws Exception {
        // Runs on Room's query executor each time the LiveData recomputes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRunDate = CursorUtil.getColumnIndexOrThrow(_cursor, "runDate");
          final int _cursorIndexOfRunStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "runStartTime");
          final int _cursorIndexOfRunTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "runTotalTime");
          final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runDistance");
          final int _cursorIndexOfRunPace = CursorUtil.getColumnIndexOrThrow(_cursor, "runPace");
          final int _cursorIndexOfRunCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "runCalories");
          // An empty table gives an empty list, and observers receive that list.
          final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryEntity _item;
            _item = new HistoryEntity();
            final int _tmpId;
            // id is read as a plain int with no null check.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpRunDate;
            // Each nullable text column maps SQL NULL to a null field in the same way.
            if (_cursor.isNull(_cursorIndexOfRunDate)) {
              _tmpRunDate = null;
            } else {
              _tmpRunDate = _cursor.getString(_cursorIndexOfRunDate);
            }
            _item.setRunDate(_tmpRunDate);
            final String _tmpRunStartTime;
            if (_cursor.isNull(_cursorIndexOfRunStartTime)) {
              _tmpRunStartTime = null;
            } else {
              _tmpRunStartTime = _cursor.getString(_cursorIndexOfRunStartTime);
            }
            _item.setRunStartTime(_tmpRunStartTime);
            final String _tmpRunTotalTime;
            if (_cursor.isNull(_cursorIndexOfRunTotalTime)) {
              _tmpRunTotalTime = null;
            } else {
              _tmpRunTotalTime = _cursor.getString(_cursorIndexOfRunTotalTime);
            }
            _item.setRunTotalTime(_tmpRunTotalTime);
            final String _tmpRunDistance;
            if (_cursor.isNull(_cursorIndexOfRunDistance)) {
              _tmpRunDistance = null;
            } else {
              _tmpRunDistance = _cursor.getString(_cursorIndexOfRunDistance);
            }
            _item.setRunDistance(_tmpRunDistance);
            final String _tmpRunPace;
            if (_cursor.isNull(_cursorIndexOfRunPace)) {
              _tmpRunPace = null;
            } else {
              _tmpRunPace = _cursor.getString(_cursorIndexOfRunPace);
            }
            _item.setRunPace(_tmpRunPace);
            final String _tmpRunCalories;
            if (_cursor.isNull(_cursorIndexOfRunCalories)) {
              _tmpRunCalories = null;
            } else {
              _tmpRunCalories = _cursor.getString(_cursorIndexOfRunCalories);
            }
            _item.setRunCalories(_tmpRunCalories);
            _result.add(_item);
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
  public List<String> fetchDistance() {
    // Returns one element per row in the order SQLite yields them, nulls included. For example,
    // rows "2.5", NULL and "3" give ["2.5", null, "3"].
    final String _sql = "SELECT runDistance FROM vr_history_table_2022";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is runDistance, the only selected column.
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
   * No converters are needed because every column is text or an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
