/*
 * Keeps license numbers paired with an electronic signature or a QR string in the `qrProvider`
 * table through Room. The constructor prepares a whole-entity insert-or-replace and three shared
 * statements: insert license with QR, insert license with signature, and delete by license.
 * saveSignature and deleteSignature bind their arguments to a shared statement, run it in a
 * transaction and release it in finally. getSignature runs a one-argument query and reads the
 * first column of the first row.
 */
package app.license;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.DBUtil;

import app.license2.ElectronicSignData.QrProviderEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class QrProviderDaoImpl implements SignatureDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QrProviderEntity> __insertionAdapterOfQrProviderEntity;

  /**
   * Inserts a license number and a QR string together, leaving electronicSignature NULL.
   */
  private final SharedSQLiteStatement __preparedStmtOfInsertLicenseAndQr;

  /**
   * Used by saveSignature; inserts a license number and a signature, leaving qr NULL.
   */
  private final SharedSQLiteStatement __preparedStmtOfInsertLicenseAndSignature;

  /**
   * Used by deleteSignature to remove every row for one license number.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByLicense;

  public QrProviderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQrProviderEntity = new EntityInsertionAdapter<QrProviderEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets an id of 0 take a new SQLite-assigned id; a conflicting row is
        // replaced.
        return "INSERT OR REPLACE INTO `qrProvider` (`id`,`licenseNum`,`electronicSignature`,`qr`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QrProviderEntity value) {
        stmt.bindLong(1, value.getQrProviderId());
        if (value.getLicenseNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLicenseNumber());
        }
        if (value.getElectronicSignature() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getElectronicSignature());
        }
        if (value.getQrCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQrCode());
        }
      }
    };
    this.__preparedStmtOfInsertLicenseAndQr = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "INSERT INTO qrProvider (licenseNum, qr) VALUES (?, ?)";
      }
    };
    this.__preparedStmtOfInsertLicenseAndSignature = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A plain INSERT with no conflict clause, so each call adds another row for the license
        // unless a table constraint rejects it.
        return "INSERT INTO qrProvider (licenseNum, electronicSignature) VALUES(?, ?)";
      }
    };
    this.__preparedStmtOfDeleteByLicense = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM qrProvider WHERE  licenseNum = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void saveSignature(final String signedNumber, final String licenseNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertLicenseAndSignature.acquire();
    int _argIndex = 1;
    if (licenseNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, licenseNumber);
    }
    _argIndex = 2;
    if (signedNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, signedNumber);
    }
    __db.beginTransaction();
    try {
      // The new row id returned here is not used.
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertLicenseAndSignature.release(_stmt);
    }
  }

  @Override
  public String getSignature(final String licenseNumber) {
    // The first row saved for the license gives its signature, as SignatureDao declares.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT electronicSignature FROM qrProvider WHERE licenseNum = ?", 1);
    // A null license binds NULL, which matches no row, so the result is null.
    int _argIndex = 1;
    if (licenseNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, licenseNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Null both when no row matches and when the first row's signature column is NULL, as in a
      // row added by the license-and-QR insert.
      if(_cursor.moveToFirst()) {
        // Index 0 is the only selected column, electronicSignature.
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

  @Override
  public void deleteSignature(final String licenseNumber) {
    __db.assertNotSuspendingTransaction();
    // Deletes every row for the license, signature and QR rows alike; a null license deletes
    // nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLicense.acquire();
    int _argIndex = 1;
    if (licenseNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, licenseNumber);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByLicense.release(_stmt);
    }
  }
}
