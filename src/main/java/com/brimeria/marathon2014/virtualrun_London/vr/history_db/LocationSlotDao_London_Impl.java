/*
 * Reads and writes rows of vr_slot_table_2022 through the RoomDatabase passed to the constructor.
 * The constructor prepares one insertion adapter and one shared DELETE statement, and every call
 * reuses them. insertData and deleteAll each wrap their write in a transaction; fetchData returns
 * every row and fetchLastData the newest. Rows map onto LocationSlotEntity_London by column name,
 * with NULL kept as null for slot, latlong and serverStatus.
 */
package com.brimeria.marathon2014.virtualrun_London.vr.history_db;

import android.database.Cursor;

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

/**
 * Room DAO implementation for the uploaded-slot table. The table is the one
 * VirtualRunHistoryDatabase_London_Impl creates for LocationSlotEntity_London (vr_slot_table_2022).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationSlotDao_London_Impl implements LocationSlotDao_London {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocationSlotEntity_London> __insertionAdapterOfLocationSlotEntity_London;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocationSlotDao_London_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once; the adapter owns the INSERT text and binds an entity's fields to the four
    // placeholders in column order.
    this.__insertionAdapterOfLocationSlotEntity_London = new EntityInsertionAdapter<LocationSlotEntity_London>(__db) {
      @Override
      public String createQuery() {
        // Plain @Insert: a duplicate non-zero id aborts; id 0 becomes NULL so SQLite assigns one.
        return "INSERT OR ABORT INTO `vr_slot_table_2022` (`id`,`slot`,`latlong`,`serverStatus`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationSlotEntity_London value) {
        // Placeholder 1 passes through nullif: an id of 0 is inserted as NULL so SQLite assigns
        // the key, while an id of 7 is stored as 7 and aborts if row 7 already exists.
        stmt.bindLong(1, value.getId());
        if (value.getSlot() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSlot());
        }
        if (value.getLatlong() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLatlong());
        }
        // serverStatus is a nullable Integer, so an unset status is stored as NULL rather than 0.
        if (value.getServerStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getServerStatus());
        }
      }
    };
    // Compiled once and shared: acquire hands out the cached statement, or a fresh one while
    // another caller holds it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vr_slot_table_2022";
        return _query;
      }
    };
  }

  @Override
  public void insertData(final LocationSlotEntity_London data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A duplicate id throws here before setTransactionSuccessful, so endTransaction rolls the
      // insert back and the exception reaches the caller.
      __insertionAdapterOfLocationSlotEntity_London.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count is discarded; on an empty table this simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so the shared statement is free for
      // the next call.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<LocationSlotEntity_London> fetchData() {
    final String _sql = "SELECT * FROM vr_slot_table_2022";
    // Pooled query with no bind arguments; the finally block returns it to the pool after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name, so the column order of SELECT * does not matter, and a
      // missing column throws instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "slot");
      final int _cursorIndexOfLatlong = CursorUtil.getColumnIndexOrThrow(_cursor, "latlong");
      final int _cursorIndexOfServerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStatus");
      // Sized to the row count. An empty table gives an empty list, never null. With no ORDER BY,
      // rows come in whatever order SQLite returns them.
      final List<LocationSlotEntity_London> _result = new ArrayList<LocationSlotEntity_London>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocationSlotEntity_London _item;
        _item = new LocationSlotEntity_London();
        final int _tmpId;
        // id is NOT NULL in the table, so it is read without a null check.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSlot;
        if (_cursor.isNull(_cursorIndexOfSlot)) {
          _tmpSlot = null;
        } else {
          _tmpSlot = _cursor.getString(_cursorIndexOfSlot);
        }
        _item.setSlot(_tmpSlot);
        final String _tmpLatlong;
        if (_cursor.isNull(_cursorIndexOfLatlong)) {
          _tmpLatlong = null;
        } else {
          _tmpLatlong = _cursor.getString(_cursorIndexOfLatlong);
        }
        _item.setLatlong(_tmpLatlong);
        final Integer _tmpServerStatus;
        if (_cursor.isNull(_cursorIndexOfServerStatus)) {
          _tmpServerStatus = null;
        } else {
          _tmpServerStatus = _cursor.getInt(_cursorIndexOfServerStatus);
        }
        _item.setServerStatus(_tmpServerStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The row with the highest id, or null when the table is empty.
  @Override
  public LocationSlotEntity_London fetchLastData() {
    final String _sql = "SELECT * FROM vr_slot_table_2022 ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "slot");
      final int _cursorIndexOfLatlong = CursorUtil.getColumnIndexOrThrow(_cursor, "latlong");
      final int _cursorIndexOfServerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStatus");
      final LocationSlotEntity_London _result;
      // moveToFirst is false only when the table is empty, which gives the null result.
      if(_cursor.moveToFirst()) {
        _result = new LocationSlotEntity_London();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpSlot;
        if (_cursor.isNull(_cursorIndexOfSlot)) {
          _tmpSlot = null;
        } else {
          _tmpSlot = _cursor.getString(_cursorIndexOfSlot);
        }
        _result.setSlot(_tmpSlot);
        final String _tmpLatlong;
        if (_cursor.isNull(_cursorIndexOfLatlong)) {
          _tmpLatlong = null;
        } else {
          _tmpLatlong = _cursor.getString(_cursorIndexOfLatlong);
        }
        _result.setLatlong(_tmpLatlong);
        final Integer _tmpServerStatus;
        if (_cursor.isNull(_cursorIndexOfServerStatus)) {
          _tmpServerStatus = null;
        } else {
          _tmpServerStatus = _cursor.getInt(_cursorIndexOfServerStatus);
        }
        _result.setServerStatus(_tmpServerStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps to int, String or Integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
