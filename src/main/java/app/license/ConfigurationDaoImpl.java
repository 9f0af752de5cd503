/*
 * Stores and reads key/value/version rows of the `Configuration` table as ConfigEntity objects
 * through Room. The constructor prepares three reusable statements on the one database: an
 * insert-or-replace, an update matched by id, and a delete of every row. The read methods take a
 * pooled RoomSQLiteQuery, run it with DBUtil.query, map columns by name into ConfigEntity, and
 * free the cursor and query in a finally block. The write methods run inside a database
 * transaction that is marked successful only after the statement returns, so an exception thrown
 * part way leaves the table unchanged.
 */
package app.license;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.license2.ConfigEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigurationDaoImpl implements ConfigDao {
  /**
   * The database that every statement, query and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole ConfigEntity rows; saveConfigs uses it for each item in its list.
   */
  private final EntityInsertionAdapter<ConfigEntity> __insertionAdapterOfConfigEntity;

  private final EntityDeletionOrUpdateAdapter<ConfigEntity> __updateAdapterOfConfigEntity;

  /**
   * Reused across clearConfigs calls; each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearConfigs;

  public ConfigurationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigEntity = new EntityInsertionAdapter<ConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh id, e.g. id 0 inserts
        // a new row while id 7 targets row 7; OR REPLACE swaps out a conflicting row instead of
        // failing.
        return "INSERT OR REPLACE INTO `Configuration` (`id`,`config_key`,`config_value`,`version`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigEntity value) {
        stmt.bindLong(1, value.getConfigId());
        // bindString does not take null, so each null field is bound explicitly as SQL NULL.
        if (value.getConfigKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConfigKey());
        }
        if (value.getConfigValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConfigValue());
        }
        if (value.getConfigVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConfigVersion());
        }
      }
    };
    // Rewrites every column of the row whose id matches the entity's id.
    this.__updateAdapterOfConfigEntity = new EntityDeletionOrUpdateAdapter<ConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement and undo its changes.
        return "UPDATE OR ABORT `Configuration` SET `id` = ?,`config_key` = ?,`config_value` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigEntity value) {
        stmt.bindLong(1, value.getConfigId());
        if (value.getConfigKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConfigKey());
        }
        if (value.getConfigValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConfigValue());
        }
        if (value.getConfigVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConfigVersion());
        }
        // The fifth placeholder is the WHERE id, bound to the same id as the SET, so the row keeps
        // its id.
        stmt.bindLong(5, value.getConfigId());
      }
    };
    this.__preparedStmtOfClearConfigs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every configuration row is removed.
        return "DELETE FROM Configuration";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public ConfigEntity getConfig(final String configKey) {
    // The pooled query holds one argument slot and must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Configuration WHERE config_key = ?", 1);
    int _argIndex = 1;
    // A null key binds NULL, and `config_key = NULL` matches no row in SQL, so the method then
    // returns null.
    if (configKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, configKey);
    }
    // Room's guard, run before any database access in this method.
    this.__db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory; null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the SELECT * result does not depend on column order; a
      // missing column gives -1.
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfConfigKey = CursorUtil.getColumnIndex(_cursor, "config_key");
      final int _cursorIndexOfConfigValue = CursorUtil.getColumnIndex(_cursor, "config_value");
      final int _cursorIndexOfConfigVersion = CursorUtil.getColumnIndex(_cursor, "version");
      final ConfigEntity _result;
      // Only the first matching row is read; no row yields null, and any further matching rows are
      // ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpConfigId;
        // The id is read as an int, although the insert and update bind it as a long.
        _tmpConfigId = _cursor.getInt(_cursorIndexOfConfigId);
        final String _tmpConfigKey;
        if (_cursor.isNull(_cursorIndexOfConfigKey)) {
          _tmpConfigKey = null;
        } else {
          _tmpConfigKey = _cursor.getString(_cursorIndexOfConfigKey);
        }
        final String _tmpConfigValue;
        if (_cursor.isNull(_cursorIndexOfConfigValue)) {
          _tmpConfigValue = null;
        } else {
          _tmpConfigValue = _cursor.getString(_cursorIndexOfConfigValue);
        }
        final String _tmpConfigVersion;
        if (_cursor.isNull(_cursorIndexOfConfigVersion)) {
          _tmpConfigVersion = null;
        } else {
          _tmpConfigVersion = _cursor.getString(_cursorIndexOfConfigVersion);
        }
        _result = new ConfigEntity(_tmpConfigId,_tmpConfigKey,_tmpConfigValue,_tmpConfigVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveConfigs(final List<ConfigEntity> configs) {
    // The whole list is inserted in one transaction, so if any row throws, none of the list is
    // kept.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfigEntity.insert(configs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearConfigs() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and given back in finally whatever
    // the outcome.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearConfigs.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is returned but not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearConfigs.release(_stmt);
    }
  }

  @Override
  public List<ConfigEntity> getConfigs() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * FROM Configuration", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfConfigKey = CursorUtil.getColumnIndex(_cursor, "config_key");
      final int _cursorIndexOfConfigValue = CursorUtil.getColumnIndex(_cursor, "config_value");
      final int _cursorIndexOfConfigVersion = CursorUtil.getColumnIndex(_cursor, "version");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<ConfigEntity> _result = new ArrayList<ConfigEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, in query
      // order.
      while(_cursor.moveToNext()) {
        final ConfigEntity _item;
        final int _tmpConfigId;
        _tmpConfigId = _cursor.getInt(_cursorIndexOfConfigId);
        final String _tmpConfigKey;
        if (_cursor.isNull(_cursorIndexOfConfigKey)) {
          _tmpConfigKey = null;
        } else {
          _tmpConfigKey = _cursor.getString(_cursorIndexOfConfigKey);
        }
        final String _tmpConfigValue;
        if (_cursor.isNull(_cursorIndexOfConfigValue)) {
          _tmpConfigValue = null;
        } else {
          _tmpConfigValue = _cursor.getString(_cursorIndexOfConfigValue);
        }
        final String _tmpConfigVersion;
        if (_cursor.isNull(_cursorIndexOfConfigVersion)) {
          _tmpConfigVersion = null;
        } else {
          _tmpConfigVersion = _cursor.getString(_cursorIndexOfConfigVersion);
        }
        _item = new ConfigEntity(_tmpConfigId,_tmpConfigKey,_tmpConfigValue,_tmpConfigVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
