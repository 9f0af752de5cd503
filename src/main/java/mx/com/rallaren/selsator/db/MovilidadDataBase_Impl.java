/*
 * Supplies the concrete Room database for four tables (Configuration, License, qrProvider and
 * dataIso) and hands out one lazily built DAO of each kind per database instance. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops, opens and validates the version 2 schema,
 * and writes an identity hash that Room checks on each open. createInvalidationTracker lists the
 * same four tables so observers are told when any of them changes, and clearAllTables empties them
 * together in one transaction. The DAO getters, clearAllTables and the type-converter map all
 * depend on this instance being set up by Room first, because they use its open helper and
 * transaction methods.
 */
package mx.com.rallaren.selsator.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.license.ConfigDao;
import app.license.ConfigurationDaoImpl;
import license.LicenseConverters;
import app.license.LicenseDao;
import app.license.LicenseDaoImpl;
import app.license2.LicenseEntity;
import app.license.SignatureDao;
import app.license.QrProviderDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MovilidadDataBase_Impl extends MovilidadDataBase {
  // Caches the ConfigDao built by getIsoDataDao. It is volatile so the unlocked null check in the
  // getter sees a fully constructed object published by another thread.
  private volatile ConfigDao licenseDao;

  // Caches the LicenseDao built by getLicenseDao, with the same volatile double-checked
  // publication as the other DAO fields.
  private volatile LicenseDao qrProviderDao;

  // Caches the SignatureDao built by getQrDao. It stays null until the first call to that getter.
  private volatile SignatureDao configurationDao;

  // Returns the single SignatureDao for this database, creating a QrProviderDaoImpl on first use.
  // The unlocked read serves every call after the first without locking. The second null check
  // inside synchronized(this) stops two racing threads from each building an instance, so every
  // caller shares the same DAO object.
  @Override
  public SignatureDao getQrDao() {
    if (configurationDao != null) {
      return configurationDao;
    } else {
      synchronized(this) {
        if(configurationDao == null) {
          configurationDao = new QrProviderDaoImpl(this);
        }
        return configurationDao;
      }
    }
  }

  // Returns the single ConfigDao, backed by ConfigurationDaoImpl, using the same check, lock and
  // recheck sequence. All three getters lock on this, so they briefly serialize only while an
  // instance is being created.
  @Override
  public ConfigDao getIsoDataDao() {
    if (licenseDao != null) {
      return licenseDao;
    } else {
      synchronized(this) {
        if(licenseDao == null) {
          licenseDao = new ConfigurationDaoImpl(this);
        }
        return licenseDao;
      }
    }
  }

  // Returns the single LicenseDao, backed by LicenseDaoImpl, created once under the database lock
  // and reused afterwards.
  @Override
  public LicenseDao getLicenseDao() {
    if (qrProviderDao != null) {
      return qrProviderDao;
    } else {
      synchronized(this) {
        if(qrProviderDao == null) {
          qrProviderDao = new LicenseDaoImpl(this);
        }
        return qrProviderDao;
      }
    }
  }

  // Deletes every row of all four tables but keeps the tables and the room_master_table identity
  // row. The DELETEs run inside one transaction, so they either all commit or all roll back.
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread unless main-thread queries were allowed,
    // because the deletes and VACUUM below can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the database's own beginTransaction rather than the raw connection's, so Room's
      // invalidation tracking sees these writes and notifies observers of the four tables.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Configuration`");
      _db.execSQL("DELETE FROM `License`");
      _db.execSQL("DELETE FROM `qrProvider`");
      _db.execSQL("DELETE FROM `dataIso`");
      // Marks the work as successful. If any DELETE throws before this line, endTransaction in the
      // finally block rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction is always closed before the
      // maintenance steps that follow.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main database file.
      // The returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses to VACUUM inside a transaction. If a caller had an outer transaction open,
      // the file is left uncompacted rather than failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Builds the tracker that records writes to the listed tables and wakes observers registered on
  // them.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no FTS shadow tables and no views. The table
    // names passed below must match the CREATE TABLE names exactly for change notifications to
    // fire.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "Configuration","License","qrProvider","dataIso");
  }

  // Creates the SQLite open helper. Its callback is a RoomOpenHelper that decides, on each open,
  // whether to create, migrate or just validate the schema.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version. The first hash after the delegate is the identity hash, the
    // same literal stored in room_master_table by createAllTables; the second is the legacy hash.
    // On open, RoomOpenHelper compares the stored hash against these and only then falls back to
    // onValidateSchema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs on a fresh database. The IF NOT EXISTS clauses make it harmless if a table already
      // exists, and the four statements do not depend on each other because no foreign keys are
      // declared.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Configuration` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `config_key` TEXT, `config_value` TEXT, `version` TEXT)");
        // Only physicalrestrictions among the TEXT columns is NOT NULL, so an insert with a null
        // value for it fails. The address columns from longitud onward are nullable INTEGER or
        // REAL, while the other integer columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `License` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ic_licencia` INTEGER NOT NULL, `license_number` TEXT, `curp` TEXT, `rfc` TEXT, `middleName` TEXT, `lastname` TEXT, `name` TEXT, `full_name` TEXT, `expirationDate` TEXT, `expeditionDate` TEXT, `birthdayDate` TEXT, `licenseTypeId` INTEGER NOT NULL, `licenseType` TEXT, `photo` TEXT, `officeId` INTEGER NOT NULL, `office` TEXT, `bloodType` TEXT, `gender` TEXT, `organDonor` INTEGER NOT NULL, `restrictions` TEXT, `preimpreso` TEXT, `idStatus` INTEGER NOT NULL, `documentoCns` TEXT, `idElicense` INTEGER NOT NULL, `idPhone` INTEGER NOT NULL, `createdAt` TEXT, `idPersona` INTEGER NOT NULL, `documentType` TEXT, `idStatusFlujo` INTEGER NOT NULL, `validityId` INTEGER NOT NULL, `statusmov` INTEGER NOT NULL, `reference` TEXT, `physicalrestrictions` TEXT NOT NULL, `complete` INTEGER NOT NULL, `signature` TEXT, `personaEmergencia` TEXT, `telefonoEmergencia` TEXT, `alergiasPersona` TEXT, `dscColonia` TEXT, `domEntreCalle2` TEXT, `domEntreCalle1` TEXT, `domRefAdic` TEXT, `longitud` REAL, `latitud` REAL, `idEstatusDireccion` INTEGER, `cp` TEXT, `idEstado` INTEGER, `idMunicipio` INTEGER, `idColonia` INTEGER, `numInt` TEXT, `numExt` TEXT, `calle` TEXT, `idPersonaDireccion` INTEGER, `dscMunicipio` TEXT, `dscEstado` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `qrProvider` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `licenseNum` TEXT, `electronicSignature` TEXT, `qr` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dataIso` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `surnames` TEXT, `birthDate` TEXT, `issueDate` TEXT, `expirityDate` TEXT, `issuingCountry` TEXT, `issuingAuthority` TEXT, `portrait` TEXT, `photoDate` TEXT, `age` TEXT, `yearBirth` TEXT, `licenseNumber` TEXT, `adminNumber` TEXT, `drivingPrivileges` TEXT, `distinguishingSign` TEXT, `gender` TEXT, `height` TEXT, `weight` TEXT, `eyeColor` TEXT, `hairColor` TEXT, `birthPlace` TEXT, `nationality` TEXT, `residentAddress` TEXT, `residentCity` TEXT, `residentState` TEXT, `postalCode` TEXT, `fullName` TEXT, `licenseType` TEXT, `signature` TEXT)");
        // Holds a single row, always id 42, whose identity_hash lets later opens detect a schema
        // that no longer matches without reading every table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row at id 42 even if this runs on a database that
        // already has one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b4c35b91c2c6584a5034e7cdedcd5d3')");
      }

      // Used when a destructive migration is allowed. It removes only the four entity tables, then
      // lets every registered callback react through onDestructiveMigration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Configuration`");
        _db.execSQL("DROP TABLE IF EXISTS `License`");
        _db.execSQL("DROP TABLE IF EXISTS `qrProvider`");
        _db.execSQL("DROP TABLE IF EXISTS `dataIso`");
        // mCallbacks is null when the builder registered no callbacks. The index loop calls them
        // in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables are created on a new database, forwarding onCreate to each
      // registered callback in order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Publishes the open connection to the base class first, then starts invalidation tracking
      // on it, and only then notifies callbacks. This order lets any query a callback makes be
      // tracked.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations. It removes FTS sync triggers, which this schema does not define,
      // so the call finds nothing to drop here.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after migration because no triggers or views are recreated for
      // these tables.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the expected shape of each table with what is actually on disk, in the order
      // Configuration, License, qrProvider, dataIso. It returns a failure as soon as one table
      // differs, so later tables are not checked in that case.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsConfiguration = new HashMap<String, TableInfo.Column>(4);
        // Arguments are column name, type affinity, NOT NULL flag, primary-key position (0 means
        // not part of the key), default value and origin. For id: INTEGER, not null, first key
        // column, no default.
        _columnsConfiguration.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("config_key", new TableInfo.Column("config_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("config_value", new TableInfo.Column("config_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfiguration = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfiguration = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfiguration = new TableInfo("Configuration", _columnsConfiguration, _foreignKeysConfiguration, _indicesConfiguration);
        final TableInfo _existingConfiguration = TableInfo.read(_db, "Configuration");
        // TableInfo equality covers the table name, every column's affinity, nullability and key
        // position, and the foreign keys. For example, a License table whose physicalrestrictions
        // column allowed null would fail here.
        if (!_infoConfiguration.equals(_existingConfiguration)) {
          // The message names the table and its entity class and prints both expected and found
          // layouts, so a mismatch can be diagnosed from the exception text alone.
          return new RoomOpenHelper.ValidationResult(false, "Configuration(mx.com.rallaren.selsator.db.entity.ConfigEntity).\n"
                  + " Expected:\n" + _infoConfiguration + "\n"
                  + " Found:\n" + _existingConfiguration);
        }
        // The capacity of 56 equals the number of License columns put below, so the map never
        // resizes.
        final HashMap<String, TableInfo.Column> _columnsLicense = new HashMap<String, TableInfo.Column>(56);
        _columnsLicense.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("ic_licencia", new TableInfo.Column("ic_licencia", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("license_number", new TableInfo.Column("license_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("curp", new TableInfo.Column("curp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("rfc", new TableInfo.Column("rfc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("lastname", new TableInfo.Column("lastname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("expirationDate", new TableInfo.Column("expirationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("expeditionDate", new TableInfo.Column("expeditionDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("birthdayDate", new TableInfo.Column("birthdayDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("licenseTypeId", new TableInfo.Column("licenseTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("licenseType", new TableInfo.Column("licenseType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("officeId", new TableInfo.Column("officeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("office", new TableInfo.Column("office", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("bloodType", new TableInfo.Column("bloodType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("organDonor", new TableInfo.Column("organDonor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("restrictions", new TableInfo.Column("restrictions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("preimpreso", new TableInfo.Column("preimpreso", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("idStatus", new TableInfo.Column("idStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("documentoCns", new TableInfo.Column("documentoCns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("idElicense", new TableInfo.Column("idElicense", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("idPhone", new TableInfo.Column("idPhone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("idPersona", new TableInfo.Column("idPersona", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("documentType", new TableInfo.Column("documentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("idStatusFlujo", new TableInfo.Column("idStatusFlujo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("validityId", new TableInfo.Column("validityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("statusmov", new TableInfo.Column("statusmov", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("reference", new TableInfo.Column("reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only non-null TEXT column in License; it must stay in line with the NOT NULL in
        // createAllTables or validation fails on every open.
        _columnsLicense.put("physicalrestrictions", new TableInfo.Column("physicalrestrictions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("complete", new TableInfo.Column("complete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("personaEmergencia", new TableInfo.Column("personaEmergencia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("telefonoEmergencia", new TableInfo.Column("telefonoEmergencia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("alergiasPersona", new TableInfo.Column("alergiasPersona", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("dscColonia", new TableInfo.Column("dscColonia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("domEntreCalle2", new TableInfo.Column("domEntreCalle2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("domEntreCalle1", new TableInfo.Column("domEntreCalle1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("domRefAdic", new TableInfo.Column("domRefAdic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // longitud and latitud are REAL, the only floating-point columns in the schema.
        _columnsLicense.put("longitud", new TableInfo.Column("longitud", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("latitud", new TableInfo.Column("latitud", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("idEstatusDireccion", new TableInfo.Column("idEstatusDireccion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("cp", new TableInfo.Column("cp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("idEstado", new TableInfo.Column("idEstado", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("idMunicipio", new TableInfo.Column("idMunicipio", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("idColonia", new TableInfo.Column("idColonia", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("numInt", new TableInfo.Column("numInt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("numExt", new TableInfo.Column("numExt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("calle", new TableInfo.Column("calle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("idPersonaDireccion", new TableInfo.Column("idPersonaDireccion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("dscMunicipio", new TableInfo.Column("dscMunicipio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicense.put("dscEstado", new TableInfo.Column("dscEstado", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // License declares no foreign keys or indices, so both sets are empty. Adding an index to
        // the entity without updating this check and the CREATE statement breaks validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLicense = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLicense = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLicense = new TableInfo("License", _columnsLicense, _foreignKeysLicense, _indicesLicense);
        final TableInfo _existingLicense = TableInfo.read(_db, "License");
        if (!_infoLicense.equals(_existingLicense)) {
          return new RoomOpenHelper.ValidationResult(false, "License(mx.com.rallaren.selsator.db.entity.LicenseEntity).\n"
                  + " Expected:\n" + _infoLicense + "\n"
                  + " Found:\n" + _existingLicense);
        }
        // Same four-column layout check as Configuration, for the qrProvider table.
        final HashMap<String, TableInfo.Column> _columnsQrProvider = new HashMap<String, TableInfo.Column>(4);
        _columnsQrProvider.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrProvider.put("licenseNum", new TableInfo.Column("licenseNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrProvider.put("electronicSignature", new TableInfo.Column("electronicSignature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrProvider.put("qr", new TableInfo.Column("qr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQrProvider = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQrProvider = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQrProvider = new TableInfo("qrProvider", _columnsQrProvider, _foreignKeysQrProvider, _indicesQrProvider);
        final TableInfo _existingQrProvider = TableInfo.read(_db, "qrProvider");
        if (!_infoQrProvider.equals(_existingQrProvider)) {
          return new RoomOpenHelper.ValidationResult(false, "qrProvider(mx.com.rallaren.selsator.db.entity.ElectronicSignData.QrProviderEntity).\n"
                  + " Expected:\n" + _infoQrProvider + "\n"
                  + " Found:\n" + _existingQrProvider);
        }
        // The capacity of 30 equals the dataIso column count. Every column other than id is
        // nullable TEXT, including age and yearBirth.
        final HashMap<String, TableInfo.Column> _columnsDataIso = new HashMap<String, TableInfo.Column>(30);
        _columnsDataIso.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("surnames", new TableInfo.Column("surnames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("issueDate", new TableInfo.Column("issueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("expirityDate", new TableInfo.Column("expirityDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("issuingCountry", new TableInfo.Column("issuingCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("issuingAuthority", new TableInfo.Column("issuingAuthority", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("portrait", new TableInfo.Column("portrait", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("photoDate", new TableInfo.Column("photoDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("age", new TableInfo.Column("age", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("yearBirth", new TableInfo.Column("yearBirth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("licenseNumber", new TableInfo.Column("licenseNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("adminNumber", new TableInfo.Column("adminNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("drivingPrivileges", new TableInfo.Column("drivingPrivileges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("distinguishingSign", new TableInfo.Column("distinguishingSign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("height", new TableInfo.Column("height", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("eyeColor", new TableInfo.Column("eyeColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("hairColor", new TableInfo.Column("hairColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("birthPlace", new TableInfo.Column("birthPlace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("nationality", new TableInfo.Column("nationality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("residentAddress", new TableInfo.Column("residentAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("residentCity", new TableInfo.Column("residentCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("residentState", new TableInfo.Column("residentState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("licenseType", new TableInfo.Column("licenseType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataIso.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDataIso = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDataIso = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDataIso = new TableInfo("dataIso", _columnsDataIso, _foreignKeysDataIso, _indicesDataIso);
        final TableInfo _existingDataIso = TableInfo.read(_db, "dataIso");
        if (!_infoDataIso.equals(_existingDataIso)) {
          return new RoomOpenHelper.ValidationResult(false, "dataIso(mx.com.rallaren.selsator.db.entity.DataIsoEntity).\n"
                  + " Expected:\n" + _infoDataIso + "\n"
                  + " Found:\n" + _existingDataIso);
        }
        // Reached only when all four tables match, which lets RoomOpenHelper finish opening the
        // database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6b4c35b91c2c6584a5034e7cdedcd5d3", "acb3a2aa6864f5c476ff71ff112ec46a");
    // A null configuration.name gives an in-memory database. Otherwise the name is the database
    // file name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room builder, so the SQLite implementation can be swapped without
    // changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Declares no automatic migrations. Moving a database from version 1 to 2 therefore needs a
  // migration supplied to the builder or destructive fallback, or Room fails to open it.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Empty because there are no auto-migrations that need spec instances.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  // Maps each DAO interface, and LicenseEntity, to the converter classes they rely on. When the
  // database is set up, Room checks that every listed converter has an instance in the
  // configuration and reports a missing one.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConfigDao.class, ConfigurationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LicenseDao.class, LicenseDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SignatureDao.class, QrProviderDaoImpl.getRequiredConverters());
    // The entity itself is keyed here with LicenseConverters.getConverters(), separate from the
    // DAO implementations' own converter lists.
    _typeConvertersMap.put(LicenseEntity.class, LicenseConverters.getConverters());
    return _typeConvertersMap;
  }
}
