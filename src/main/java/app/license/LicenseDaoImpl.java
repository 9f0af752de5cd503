/*
 * Stores and reads LicenseEntity rows in the SQLite License table through Room. Each entity maps
 * to 56 columns: its own fields, a createdAt date and a physical restriction list turned into
 * strings by converters, and an embedded Address spread over the last 17 columns. The constructor
 * builds the write adapters and shared delete statements once. Each write method runs its
 * statement inside a transaction that is marked successful only after the statement returns and is
 * always ended in a finally block. The four readers bind a pooled RoomSQLiteQuery, look up each
 * column index by name and rebuild the entities, then close the cursor and release the query.
 */
package app.license;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.api.models.Address;
import app.api.models.PhysicalRestriction;
import app.license.converters.DateConverter;
import app.license.converters.ListConverter;
import app.license2.LicenseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Implements LicenseDao over a single RoomDatabase. Every public method here is synchronous and
 * first calls assertNotSuspendingTransaction, so it must not be invoked from inside a suspending
 * transaction on the same database. The column order written by the two binders, the column names
 * read by the four readers, and the argument order of the LicenseEntity and Address constructors
 * must all stay in step with each other.
 */
@SuppressWarnings("unchecked")
public final class LicenseDaoImpl implements LicenseDao {
  /**
   * Database that every adapter and shared statement below is built against. Methods use it to
   * begin, mark and end transactions, to assert the transaction state, and to run read queries
   * through DBUtil.
   */
  private final RoomDatabase __db;

  /**
   * Inserts one entity per call. insertLicense uses insertAndReturnId, so the adapter's statement
   * text and bind order decide both what is stored and which row id comes back.
   */
  private final EntityInsertionAdapter<LicenseEntity> __insertionAdapterOfLicenseEntity;

  /**
   * Removes a row by matching only the id column, so every other field of the entity passed in is
   * ignored when this adapter binds.
   */
  private final EntityDeletionOrUpdateAdapter<LicenseEntity> __deletionAdapterOfLicenseEntity;

  /**
   * Rewrites every column of the row whose id matches the entity's id. Its bind method fills 57
   * placeholders: the same 56 as the insert binder plus one for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<LicenseEntity> __updateAdapterOfLicenseEntity;

  /**
   * Reusable DELETE keyed on idElicense, acquired and released around each call of
   * getLicenseIdByElicense.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByElicenseId;

  /**
   * Reusable DELETE keyed on license_number, used by countByNumber. Binding a null number makes
   * the comparison NULL, so it deletes nothing.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByLicenseNumber;

  /**
   * Reusable DELETE with no WHERE clause, used by countLicenses to empty the License table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * One converter instance per DAO. It turns createdAt into a string when binding and back into a
   * Date when reading, so writing and reading must use the same DateConverter to round-trip a
   * value.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Turns the physical restriction list into a single string for column 34 and back into a list in
   * every reader. The string form is whatever ListConverter produces; this class stores and
   * returns it unchanged.
   */
  private final ListConverter __listConverter = new ListConverter();

  /**
   * Builds all seven statement holders against the given database. No SQL runs here; the
   * statements are executed only when a DAO method uses them.
   */
  public LicenseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLicenseEntity = new EntityInsertionAdapter<LicenseEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that conflicts on a unique or primary key and
        // then inserts the new one, so writing an entity whose id already exists replaces that row
        // instead of failing. nullif(?, 0) sends an id of 0 as NULL. For example, an entity with
        // id 0 leaves the key to the database, while id 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `License` (`id`,`ic_licencia`,`license_number`,`curp`,`rfc`,`middleName`,`lastname`,`name`,`full_name`,`expirationDate`,`expeditionDate`,`birthdayDate`,`licenseTypeId`,`licenseType`,`photo`,`officeId`,`office`,`bloodType`,`gender`,`organDonor`,`restrictions`,`preimpreso`,`idStatus`,`documentoCns`,`idElicense`,`idPhone`,`createdAt`,`idPersona`,`documentType`,`idStatusFlujo`,`validityId`,`statusmov`,`reference`,`physicalrestrictions`,`complete`,`signature`,`personaEmergencia`,`telefonoEmergencia`,`alergiasPersona`,`dscColonia`,`domEntreCalle2`,`domEntreCalle1`,`domRefAdic`,`longitud`,`latitud`,`idEstatusDireccion`,`cp`,`idEstado`,`idMunicipio`,`idColonia`,`numInt`,`numExt`,`calle`,`idPersonaDireccion`,`dscMunicipio`,`dscEstado`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LicenseEntity value) {
        // Positions 1 to 56 follow the column list in the INSERT text one for one. Adding,
        // removing or reordering a column means changing the SQL, this binder, the update binder
        // and every reader together.
        stmt.bindLong(1, value.getId());
        // Column 2 (ic_licencia) comes from getLicenseId and column 25 (idElicense) from
        // getIdLicense. They are separate columns that findById and the idElicense delete also
        // use, so the two getters must not be swapped.
        stmt.bindLong(2, value.getLicenseId());
        // Each nullable string is checked first because SupportSQLiteStatement.bindString rejects
        // a null value on Android; a null field is stored as SQL NULL instead.
        if (value.getLicenseNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLicenseNumber());
        }
        if (value.getCurp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurp());
        }
        if (value.getRfc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRfc());
        }
        if (value.getMiddleName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMiddleName());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastname());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFullName());
        }
        // The three date fields are stored as plain strings exactly as the entity holds them. Only
        // createdAt goes through DateConverter, so their format is whatever the caller put in.
        if (value.getExpirationDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExpirationDate());
        }
        if (value.getExpeditionDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExpeditionDate());
        }
        if (value.getBirthdayDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBirthdayDate());
        }
        // Primitive ints such as licenseTypeId are bound directly and can never be NULL. A value
        // the caller never set is stored as 0.
        stmt.bindLong(13, value.getLicenseTypeId());
        if (value.getLicenseType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLicenseType());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPhoto());
        }
        stmt.bindLong(16, value.getOfficeId());
        if (value.getOffice() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOffice());
        }
        if (value.getBloodType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBloodType());
        }
        if (value.getGender() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGender());
        }
        final int _tmp;
        // The boolean organ donor flag is stored as 1 or 0. The readers treat any nonzero integer
        // as true.
        _tmp = value.getOrganDonor() ? 1 : 0;
        stmt.bindLong(20, _tmp);
        if (value.getRestrictions() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRestrictions());
        }
        if (value.getPreimpreso() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPreimpreso());
        }
        stmt.bindLong(23, value.getIdStatus());
        if (value.getDocumentoCns() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDocumentoCns());
        }
        stmt.bindLong(25, value.getIdLicense());
        stmt.bindLong(26, value.getIdPhone());
        final String _tmp_1;
        // createdAt is passed through DateConverter first. If the converter returns null, the
        // column gets NULL, so a missing date survives a write and read round trip as null as long
        // as the converter maps null both ways.
        _tmp_1 = __dateConverter.toDbValue(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_1);
        }
        stmt.bindLong(28, value.getIdPersona());
        if (value.getDocumentType() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getDocumentType());
        }
        stmt.bindLong(30, value.getIdStatusFlujo());
        stmt.bindLong(31, value.getValidityId());
        stmt.bindLong(32, value.getStatusmov());
        if (value.getReference() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getReference());
        }
        final String _tmp_2;
        // The restriction list becomes a single string through ListConverter; a null result from
        // the converter is written as SQL NULL.
        _tmp_2 = __listConverter.toDbValue(value.getPhysicalRestrictions());
        if (_tmp_2 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_2);
        }
        // complete is stored as a plain integer. getLicenses and getAllLicenses return only rows
        // where it equals 1, so an entity saved with any other value is stored but left out of
        // those lists.
        stmt.bindLong(35, value.getComplete());
        if (value.getSignature() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getSignature());
        }
        if (value.getEmergencyPerson() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getEmergencyPerson());
        }
        if (value.getEmergencyPhone() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getEmergencyPhone());
        }
        if (value.getAllergiesPerson() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getAllergiesPerson());
        }
        // The Address object is flattened into columns 40 to 56 instead of a separate table. It is
        // read once into a local so the null check and all 17 getters see the same object.
        final Address _tmpPersonaDireccionDto = value.getPersonaDireccionDto();
        if (_tmpPersonaDireccionDto != null) {
          if (_tmpPersonaDireccionDto.getSuburbDescription() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpPersonaDireccionDto.getSuburbDescription());
          }
          if (_tmpPersonaDireccionDto.getBetweenStreet2() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpPersonaDireccionDto.getBetweenStreet2());
          }
          if (_tmpPersonaDireccionDto.getBetweenStreet1() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpPersonaDireccionDto.getBetweenStreet1());
          }
          if (_tmpPersonaDireccionDto.getAdditionalReference() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpPersonaDireccionDto.getAdditionalReference());
          }
          // Longitude and latitude are primitive doubles, so a present Address always writes
          // numbers here, never NULL.
          stmt.bindDouble(44, _tmpPersonaDireccionDto.getLongitude());
          stmt.bindDouble(45, _tmpPersonaDireccionDto.getLatitude());
          stmt.bindLong(46, _tmpPersonaDireccionDto.getAddressStatusId());
          if (_tmpPersonaDireccionDto.getPostalCode() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmpPersonaDireccionDto.getPostalCode());
          }
          stmt.bindLong(48, _tmpPersonaDireccionDto.getStateId());
          stmt.bindLong(49, _tmpPersonaDireccionDto.getTownId());
          stmt.bindLong(50, _tmpPersonaDireccionDto.getSuburbId());
          if (_tmpPersonaDireccionDto.getInteriorNumber() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmpPersonaDireccionDto.getInteriorNumber());
          }
          if (_tmpPersonaDireccionDto.getExteriorNumber() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindString(52, _tmpPersonaDireccionDto.getExteriorNumber());
          }
          if (_tmpPersonaDireccionDto.getStreet() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpPersonaDireccionDto.getStreet());
          }
          stmt.bindLong(54, _tmpPersonaDireccionDto.getPersonAddressId());
          if (_tmpPersonaDireccionDto.getTownDescription() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpPersonaDireccionDto.getTownDescription());
          }
          if (_tmpPersonaDireccionDto.getStateDescription() == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindString(56, _tmpPersonaDireccionDto.getStateDescription());
          }
        } else {
          // With no Address, all 17 address columns are NULL. The readers return a null Address
          // only when all 17 are NULL, so a null Address round-trips as null. A non-null Address
          // always writes non-null doubles and ints, so it is never read back as null.
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
        }
      }
    };
    this.__deletionAdapterOfLicenseEntity = new EntityDeletionOrUpdateAdapter<LicenseEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches a single row by its id. The update adapter uses the same key, so both depend on
        // id being the row key.
        return "DELETE FROM `License` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LicenseEntity value) {
        // Only the id is bound; the rest of the entity plays no part in which row is removed.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLicenseEntity = new EntityDeletionOrUpdateAdapter<LicenseEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE rewrites the row whose id matches. If a new value clashes with another
        // row on a unique key, the clashing row is deleted instead of the update failing. The
        // placeholders are the 56 columns in insert order followed by the id in the WHERE clause.
        return "UPDATE OR REPLACE `License` SET `id` = ?,`ic_licencia` = ?,`license_number` = ?,`curp` = ?,`rfc` = ?,`middleName` = ?,`lastname` = ?,`name` = ?,`full_name` = ?,`expirationDate` = ?,`expeditionDate` = ?,`birthdayDate` = ?,`licenseTypeId` = ?,`licenseType` = ?,`photo` = ?,`officeId` = ?,`office` = ?,`bloodType` = ?,`gender` = ?,`organDonor` = ?,`restrictions` = ?,`preimpreso` = ?,`idStatus` = ?,`documentoCns` = ?,`idElicense` = ?,`idPhone` = ?,`createdAt` = ?,`idPersona` = ?,`documentType` = ?,`idStatusFlujo` = ?,`validityId` = ?,`statusmov` = ?,`reference` = ?,`physicalrestrictions` = ?,`complete` = ?,`signature` = ?,`personaEmergencia` = ?,`telefonoEmergencia` = ?,`alergiasPersona` = ?,`dscColonia` = ?,`domEntreCalle2` = ?,`domEntreCalle1` = ?,`domRefAdic` = ?,`longitud` = ?,`latitud` = ?,`idEstatusDireccion` = ?,`cp` = ?,`idEstado` = ?,`idMunicipio` = ?,`idColonia` = ?,`numInt` = ?,`numExt` = ?,`calle` = ?,`idPersonaDireccion` = ?,`dscMunicipio` = ?,`dscEstado` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LicenseEntity value) {
        // Positions 1 to 56 bind exactly as in the insertion binder, including the null checks,
        // the organ donor 1/0 and both converters. Any change to one binder has to be mirrored in
        // the other.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLicenseId());
        if (value.getLicenseNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLicenseNumber());
        }
        if (value.getCurp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurp());
        }
        if (value.getRfc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRfc());
        }
        if (value.getMiddleName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMiddleName());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastname());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFullName());
        }
        if (value.getExpirationDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExpirationDate());
        }
        if (value.getExpeditionDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExpeditionDate());
        }
        if (value.getBirthdayDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBirthdayDate());
        }
        stmt.bindLong(13, value.getLicenseTypeId());
        if (value.getLicenseType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLicenseType());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPhoto());
        }
        stmt.bindLong(16, value.getOfficeId());
        if (value.getOffice() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOffice());
        }
        if (value.getBloodType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBloodType());
        }
        if (value.getGender() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGender());
        }
        final int _tmp;
        _tmp = value.getOrganDonor() ? 1 : 0;
        stmt.bindLong(20, _tmp);
        if (value.getRestrictions() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRestrictions());
        }
        if (value.getPreimpreso() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPreimpreso());
        }
        stmt.bindLong(23, value.getIdStatus());
        if (value.getDocumentoCns() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDocumentoCns());
        }
        stmt.bindLong(25, value.getIdLicense());
        stmt.bindLong(26, value.getIdPhone());
        final String _tmp_1;
        _tmp_1 = __dateConverter.toDbValue(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_1);
        }
        stmt.bindLong(28, value.getIdPersona());
        if (value.getDocumentType() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getDocumentType());
        }
        stmt.bindLong(30, value.getIdStatusFlujo());
        stmt.bindLong(31, value.getValidityId());
        stmt.bindLong(32, value.getStatusmov());
        if (value.getReference() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getReference());
        }
        final String _tmp_2;
        _tmp_2 = __listConverter.toDbValue(value.getPhysicalRestrictions());
        if (_tmp_2 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_2);
        }
        stmt.bindLong(35, value.getComplete());
        if (value.getSignature() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getSignature());
        }
        if (value.getEmergencyPerson() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getEmergencyPerson());
        }
        if (value.getEmergencyPhone() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getEmergencyPhone());
        }
        if (value.getAllergiesPerson() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getAllergiesPerson());
        }
        // Address handling matches the insert binder: a present Address fills columns 40 to 56 and
        // a null one sets all seventeen to NULL.
        final Address _tmpPersonaDireccionDto = value.getPersonaDireccionDto();
        if (_tmpPersonaDireccionDto != null) {
          if (_tmpPersonaDireccionDto.getSuburbDescription() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpPersonaDireccionDto.getSuburbDescription());
          }
          if (_tmpPersonaDireccionDto.getBetweenStreet2() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpPersonaDireccionDto.getBetweenStreet2());
          }
          if (_tmpPersonaDireccionDto.getBetweenStreet1() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpPersonaDireccionDto.getBetweenStreet1());
          }
          if (_tmpPersonaDireccionDto.getAdditionalReference() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpPersonaDireccionDto.getAdditionalReference());
          }
          stmt.bindDouble(44, _tmpPersonaDireccionDto.getLongitude());
          stmt.bindDouble(45, _tmpPersonaDireccionDto.getLatitude());
          stmt.bindLong(46, _tmpPersonaDireccionDto.getAddressStatusId());
          if (_tmpPersonaDireccionDto.getPostalCode() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmpPersonaDireccionDto.getPostalCode());
          }
          stmt.bindLong(48, _tmpPersonaDireccionDto.getStateId());
          stmt.bindLong(49, _tmpPersonaDireccionDto.getTownId());
          stmt.bindLong(50, _tmpPersonaDireccionDto.getSuburbId());
          if (_tmpPersonaDireccionDto.getInteriorNumber() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmpPersonaDireccionDto.getInteriorNumber());
          }
          if (_tmpPersonaDireccionDto.getExteriorNumber() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindString(52, _tmpPersonaDireccionDto.getExteriorNumber());
          }
          if (_tmpPersonaDireccionDto.getStreet() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpPersonaDireccionDto.getStreet());
          }
          stmt.bindLong(54, _tmpPersonaDireccionDto.getPersonAddressId());
          if (_tmpPersonaDireccionDto.getTownDescription() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpPersonaDireccionDto.getTownDescription());
          }
          if (_tmpPersonaDireccionDto.getStateDescription() == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindString(56, _tmpPersonaDireccionDto.getStateDescription());
          }
        } else {
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
        }
        // The WHERE id gets the same value as the SET id at position 1, so an update never moves a
        // row to a different id. If no row has that id, nothing is written and no row is inserted.
        stmt.bindLong(57, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByElicenseId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement is compiled from this text and reused. Its one placeholder is filled with
        // the eLicense id on each call.
        final String _query = "DELETE FROM License WHERE idElicense = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByLicenseNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Plain equality on license_number, so the match is exact and case-sensitive for text
        // under SQLite's default collation.
        final String _query = "DELETE FROM License WHERE license_number = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No placeholder, so callers bind nothing before executing it.
        final String _query = "DELETE FROM License";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because both converters are created directly as fields of this class
   * rather than supplied to the database from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertLicense(final LicenseEntity license) {
    // Refuses to run inside a suspending transaction before anything is opened, so a misuse fails
    // before any write happens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the SQLite row id of the inserted row. With an id of 0, nullif
      // lets the database pick the id and that new id is returned; with an explicit id such as 12,
      // the row id returned is 12, even when an older row 12 was replaced.
      final long _result = __insertionAdapterOfLicenseEntity.insertAndReturnId(license);
      // Marking success before returning makes endTransaction commit. If the insert throws, this
      // line is skipped and endTransaction in the finally block rolls the transaction back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLicense(final LicenseEntity license) {
    // Same transaction pattern as insertLicense. The row count returned by handle is not passed
    // back, so a caller cannot tell whether any row matched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds all 57 positions and executes the UPDATE once for this entity.
      __updateAdapterOfLicenseEntity.handle(license);
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally means an exception during the update still closes the
      // transaction, rolling it back instead of leaving it open on this thread.
      __db.endTransaction();
    }
  }

  // Deletes the licenses with the given eLicense id and returns the number of removed rows.
  @Override
  public int getLicenseIdByElicense(final int elicenseId) {
    // The check comes before acquire so that a misuse never takes the shared statement out of its
    // holder.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled DELETE. It must be returned with release in the
    // finally block, or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByElicenseId.acquire();
    int _argIndex = 1;
    // The int id is widened to a long for binding, so every int value is passed through unchanged.
    _stmt.bindLong(_argIndex, elicenseId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, for example 2 when two rows share
      // the same idElicense, or 0 when none match.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, even when the delete throws, so the
      // holder gets it back in every case.
      __preparedStmtOfDeleteByElicenseId.release(_stmt);
    }
  }

  // Deletes the licenses with the given number and returns the number of removed rows.
  @Override
  public int countByNumber(final String licenseNumber) {
    // Same acquire, bind, transaction and release sequence as getLicenseIdByElicense, but keyed on
    // license_number.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLicenseNumber.acquire();
    int _argIndex = 1;
    // A null number is bound as NULL. In SQL, license_number = NULL is never true, so the call
    // removes nothing and returns 0 rather than deleting rows whose number is NULL.
    if (licenseNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, licenseNumber);
    }
    __db.beginTransaction();
    try {
      // Returns how many rows had exactly this license number; 0 means none matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByLicenseNumber.release(_stmt);
    }
  }

  // Deletes every license and returns the number of removed rows.
  @Override
  public int countLicenses() {
    // No argument is bound because the DELETE has no placeholder.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row and returns the count. On an empty table the count is 0 and nothing else
      // changes.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LicenseEntity findByNumber(final String licenseNumber) {
    // SQLite column names are case-insensitive, so LICENSE_NUMBER matches the license_number
    // column. There is no LIMIT or ORDER BY; if several rows share a number, only the first row
    // the cursor returns is mapped.
    final String _sql = "SELECT * FROM License WHERE LICENSE_NUMBER = ?";
    // The pooled query is sized for one argument and must be released in the finally block so it
    // returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null number binds NULL, which matches no row under = NULL, so the method then returns
    // null.
    if (licenseNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, licenseNumber);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to copy the result into a separate cursor, and null means
    // no cancellation signal. The read runs outside any explicit transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up by name once before reading rows. If a column is missing from the
      // result, getColumnIndexOrThrow throws and the finally block still closes the cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLicenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "ic_licencia");
      final int _cursorIndexOfLicenseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "license_number");
      final int _cursorIndexOfCurp = CursorUtil.getColumnIndexOrThrow(_cursor, "curp");
      final int _cursorIndexOfRfc = CursorUtil.getColumnIndexOrThrow(_cursor, "rfc");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
      final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
      final int _cursorIndexOfExpeditionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expeditionDate");
      final int _cursorIndexOfBirthdayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdayDate");
      final int _cursorIndexOfLicenseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseTypeId");
      final int _cursorIndexOfLicenseType = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseType");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfOfficeId = CursorUtil.getColumnIndexOrThrow(_cursor, "officeId");
      final int _cursorIndexOfOffice = CursorUtil.getColumnIndexOrThrow(_cursor, "office");
      final int _cursorIndexOfBloodType = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodType");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfOrganDonor = CursorUtil.getColumnIndexOrThrow(_cursor, "organDonor");
      final int _cursorIndexOfRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictions");
      final int _cursorIndexOfPreimpreso = CursorUtil.getColumnIndexOrThrow(_cursor, "preimpreso");
      final int _cursorIndexOfIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "idStatus");
      final int _cursorIndexOfDocumentoCns = CursorUtil.getColumnIndexOrThrow(_cursor, "documentoCns");
      final int _cursorIndexOfIdLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "idElicense");
      final int _cursorIndexOfIdPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "idPhone");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfIdPersona = CursorUtil.getColumnIndexOrThrow(_cursor, "idPersona");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "documentType");
      final int _cursorIndexOfIdStatusFlujo = CursorUtil.getColumnIndexOrThrow(_cursor, "idStatusFlujo");
      final int _cursorIndexOfValidityId = CursorUtil.getColumnIndexOrThrow(_cursor, "validityId");
      final int _cursorIndexOfStatusmov = CursorUtil.getColumnIndexOrThrow(_cursor, "statusmov");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfPhysicalRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalrestrictions");
      final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfEmergencyPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "personaEmergencia");
      final int _cursorIndexOfEmergencyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "telefonoEmergencia");
      final int _cursorIndexOfAllergiesPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "alergiasPersona");
      final int _cursorIndexOfSuburbDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "dscColonia");
      final int _cursorIndexOfBetweenStreet2 = CursorUtil.getColumnIndexOrThrow(_cursor, "domEntreCalle2");
      final int _cursorIndexOfBetweenStreet1 = CursorUtil.getColumnIndexOrThrow(_cursor, "domEntreCalle1");
      final int _cursorIndexOfAdditionalReference = CursorUtil.getColumnIndexOrThrow(_cursor, "domRefAdic");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfAddressStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "idEstatusDireccion");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cp");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "idEstado");
      final int _cursorIndexOfTownId = CursorUtil.getColumnIndexOrThrow(_cursor, "idMunicipio");
      final int _cursorIndexOfSuburbId = CursorUtil.getColumnIndexOrThrow(_cursor, "idColonia");
      final int _cursorIndexOfInteriorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "numInt");
      final int _cursorIndexOfExteriorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "numExt");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "calle");
      final int _cursorIndexOfPersonAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "idPersonaDireccion");
      final int _cursorIndexOfTownDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "dscMunicipio");
      final int _cursorIndexOfStateDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "dscEstado");
      final LicenseEntity _result;
      // moveToFirst is false when no row matched, and the method then returns null rather than
      // throwing.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        // Integer columns are read with getInt without a null check, matching the binders, which
        // never write NULL for these primitive fields.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpLicenseId;
        _tmpLicenseId = _cursor.getInt(_cursorIndexOfLicenseId);
        final String _tmpLicenseNumber;
        // Nullable text columns are checked with isNull first so a stored NULL becomes a Java null
        // instead of whatever getString returns for NULL.
        if (_cursor.isNull(_cursorIndexOfLicenseNumber)) {
          _tmpLicenseNumber = null;
        } else {
          _tmpLicenseNumber = _cursor.getString(_cursorIndexOfLicenseNumber);
        }
        final String _tmpCurp;
        if (_cursor.isNull(_cursorIndexOfCurp)) {
          _tmpCurp = null;
        } else {
          _tmpCurp = _cursor.getString(_cursorIndexOfCurp);
        }
        final String _tmpRfc;
        if (_cursor.isNull(_cursorIndexOfRfc)) {
          _tmpRfc = null;
        } else {
          _tmpRfc = _cursor.getString(_cursorIndexOfRfc);
        }
        final String _tmpMiddleName;
        if (_cursor.isNull(_cursorIndexOfMiddleName)) {
          _tmpMiddleName = null;
        } else {
          _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
        }
        final String _tmpLastname;
        if (_cursor.isNull(_cursorIndexOfLastname)) {
          _tmpLastname = null;
        } else {
          _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        final String _tmpExpirationDate;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmpExpirationDate = null;
        } else {
          _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
        }
        final String _tmpExpeditionDate;
        if (_cursor.isNull(_cursorIndexOfExpeditionDate)) {
          _tmpExpeditionDate = null;
        } else {
          _tmpExpeditionDate = _cursor.getString(_cursorIndexOfExpeditionDate);
        }
        final String _tmpBirthdayDate;
        if (_cursor.isNull(_cursorIndexOfBirthdayDate)) {
          _tmpBirthdayDate = null;
        } else {
          _tmpBirthdayDate = _cursor.getString(_cursorIndexOfBirthdayDate);
        }
        final int _tmpLicenseTypeId;
        _tmpLicenseTypeId = _cursor.getInt(_cursorIndexOfLicenseTypeId);
        final String _tmpLicenseType;
        if (_cursor.isNull(_cursorIndexOfLicenseType)) {
          _tmpLicenseType = null;
        } else {
          _tmpLicenseType = _cursor.getString(_cursorIndexOfLicenseType);
        }
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        final int _tmpOfficeId;
        _tmpOfficeId = _cursor.getInt(_cursorIndexOfOfficeId);
        final String _tmpOffice;
        if (_cursor.isNull(_cursorIndexOfOffice)) {
          _tmpOffice = null;
        } else {
          _tmpOffice = _cursor.getString(_cursorIndexOfOffice);
        }
        final String _tmpBloodType;
        if (_cursor.isNull(_cursorIndexOfBloodType)) {
          _tmpBloodType = null;
        } else {
          _tmpBloodType = _cursor.getString(_cursorIndexOfBloodType);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final boolean _tmpOrganDonor;
        final int _tmp;
        // The stored organ donor integer becomes a boolean by comparison with zero: 1 gives true,
        // 0 gives false, and any other nonzero value also gives true.
        _tmp = _cursor.getInt(_cursorIndexOfOrganDonor);
        _tmpOrganDonor = _tmp != 0;
        final String _tmpRestrictions;
        if (_cursor.isNull(_cursorIndexOfRestrictions)) {
          _tmpRestrictions = null;
        } else {
          _tmpRestrictions = _cursor.getString(_cursorIndexOfRestrictions);
        }
        final String _tmpPreimpreso;
        if (_cursor.isNull(_cursorIndexOfPreimpreso)) {
          _tmpPreimpreso = null;
        } else {
          _tmpPreimpreso = _cursor.getString(_cursorIndexOfPreimpreso);
        }
        final int _tmpIdStatus;
        _tmpIdStatus = _cursor.getInt(_cursorIndexOfIdStatus);
        final String _tmpDocumentoCns;
        if (_cursor.isNull(_cursorIndexOfDocumentoCns)) {
          _tmpDocumentoCns = null;
        } else {
          _tmpDocumentoCns = _cursor.getString(_cursorIndexOfDocumentoCns);
        }
        final int _tmpIdLicense;
        _tmpIdLicense = _cursor.getInt(_cursorIndexOfIdLicense);
        final int _tmpIdPhone;
        _tmpIdPhone = _cursor.getInt(_cursorIndexOfIdPhone);
        final Date _tmpCreatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // The raw createdAt text, or null for a NULL column, goes through the same DateConverter
        // instance used when binding, so the two directions must stay inverse.
        _tmpCreatedAt = __dateConverter.fromDbValue(_tmp_1);
        final int _tmpIdPersona;
        _tmpIdPersona = _cursor.getInt(_cursorIndexOfIdPersona);
        final String _tmpDocumentType;
        if (_cursor.isNull(_cursorIndexOfDocumentType)) {
          _tmpDocumentType = null;
        } else {
          _tmpDocumentType = _cursor.getString(_cursorIndexOfDocumentType);
        }
        final int _tmpIdStatusFlujo;
        _tmpIdStatusFlujo = _cursor.getInt(_cursorIndexOfIdStatusFlujo);
        final int _tmpValidityId;
        _tmpValidityId = _cursor.getInt(_cursorIndexOfValidityId);
        final int _tmpStatusmov;
        _tmpStatusmov = _cursor.getInt(_cursorIndexOfStatusmov);
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        final List<PhysicalRestriction> _tmpPhysicalRestrictions;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPhysicalRestrictions)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPhysicalRestrictions);
        }
        // The restriction text, or null, is decoded by ListConverter; whatever it returns for null
        // is what the entity receives.
        _tmpPhysicalRestrictions = __listConverter.fromDbValue(_tmp_2);
        final int _tmpComplete;
        _tmpComplete = _cursor.getInt(_cursorIndexOfComplete);
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final String _tmpEmergencyPerson;
        if (_cursor.isNull(_cursorIndexOfEmergencyPerson)) {
          _tmpEmergencyPerson = null;
        } else {
          _tmpEmergencyPerson = _cursor.getString(_cursorIndexOfEmergencyPerson);
        }
        final String _tmpEmergencyPhone;
        if (_cursor.isNull(_cursorIndexOfEmergencyPhone)) {
          _tmpEmergencyPhone = null;
        } else {
          _tmpEmergencyPhone = _cursor.getString(_cursorIndexOfEmergencyPhone);
        }
        final String _tmpAllergiesPerson;
        if (_cursor.isNull(_cursorIndexOfAllergiesPerson)) {
          _tmpAllergiesPerson = null;
        } else {
          _tmpAllergiesPerson = _cursor.getString(_cursorIndexOfAllergiesPerson);
        }
        final Address _tmpPersonaDireccionDto;
        // Whether each of the 17 address columns is NULL is recorded first, because the decision
        // to build an Address depends on all of them together.
        final boolean _cursorIndexOfSuburbDescriptionIsNull = _cursor.isNull(_cursorIndexOfSuburbDescription);
        final boolean _cursorIndexOfBetweenStreet2IsNull = _cursor.isNull(_cursorIndexOfBetweenStreet2);
        final boolean _cursorIndexOfBetweenStreet1IsNull = _cursor.isNull(_cursorIndexOfBetweenStreet1);
        final boolean _cursorIndexOfAdditionalReferenceIsNull = _cursor.isNull(_cursorIndexOfAdditionalReference);
        final boolean _cursorIndexOfLongitudeIsNull = _cursor.isNull(_cursorIndexOfLongitude);
        final boolean _cursorIndexOfLatitudeIsNull = _cursor.isNull(_cursorIndexOfLatitude);
        final boolean _cursorIndexOfAddressStatusIdIsNull = _cursor.isNull(_cursorIndexOfAddressStatusId);
        final boolean _cursorIndexOfPostalCodeIsNull = _cursor.isNull(_cursorIndexOfPostalCode);
        final boolean _cursorIndexOfStateIdIsNull = _cursor.isNull(_cursorIndexOfStateId);
        final boolean _cursorIndexOfTownIdIsNull = _cursor.isNull(_cursorIndexOfTownId);
        final boolean _cursorIndexOfSuburbIdIsNull = _cursor.isNull(_cursorIndexOfSuburbId);
        final boolean _cursorIndexOfInteriorNumberIsNull = _cursor.isNull(_cursorIndexOfInteriorNumber);
        final boolean _cursorIndexOfExteriorNumberIsNull = _cursor.isNull(_cursorIndexOfExteriorNumber);
        final boolean _cursorIndexOfStreetIsNull = _cursor.isNull(_cursorIndexOfStreet);
        final boolean _cursorIndexOfPersonAddressIdIsNull = _cursor.isNull(_cursorIndexOfPersonAddressId);
        final boolean _cursorIndexOfTownDescriptionIsNull = _cursor.isNull(_cursorIndexOfTownDescription);
        final boolean _cursorIndexOfStateDescriptionIsNull = _cursor.isNull(_cursorIndexOfStateDescription);
        // Only when every address column is NULL does the entity get a null Address. A single
        // non-null column, such as a postal code alone, is enough to build an Address with the
        // other fields filled from their columns.
        if (_cursorIndexOfSuburbDescriptionIsNull && _cursorIndexOfBetweenStreet2IsNull && _cursorIndexOfBetweenStreet1IsNull && _cursorIndexOfAdditionalReferenceIsNull && _cursorIndexOfLongitudeIsNull && _cursorIndexOfLatitudeIsNull && _cursorIndexOfAddressStatusIdIsNull && _cursorIndexOfPostalCodeIsNull && _cursorIndexOfStateIdIsNull && _cursorIndexOfTownIdIsNull && _cursorIndexOfSuburbIdIsNull && _cursorIndexOfInteriorNumberIsNull && _cursorIndexOfExteriorNumberIsNull && _cursorIndexOfStreetIsNull && _cursorIndexOfPersonAddressIdIsNull && _cursorIndexOfTownDescriptionIsNull && _cursorIndexOfStateDescriptionIsNull) {
          _tmpPersonaDireccionDto = null;
        } else {
          final String _tmpSuburbDescription;
          if (_cursor.isNull(_cursorIndexOfSuburbDescription)) {
            _tmpSuburbDescription = null;
          } else {
            _tmpSuburbDescription = _cursor.getString(_cursorIndexOfSuburbDescription);
          }
          final String _tmpBetweenStreet2;
          if (_cursor.isNull(_cursorIndexOfBetweenStreet2)) {
            _tmpBetweenStreet2 = null;
          } else {
            _tmpBetweenStreet2 = _cursor.getString(_cursorIndexOfBetweenStreet2);
          }
          final String _tmpBetweenStreet1;
          if (_cursor.isNull(_cursorIndexOfBetweenStreet1)) {
            _tmpBetweenStreet1 = null;
          } else {
            _tmpBetweenStreet1 = _cursor.getString(_cursorIndexOfBetweenStreet1);
          }
          final String _tmpAdditionalReference;
          if (_cursor.isNull(_cursorIndexOfAdditionalReference)) {
            _tmpAdditionalReference = null;
          } else {
            _tmpAdditionalReference = _cursor.getString(_cursorIndexOfAdditionalReference);
          }
          final double _tmpLongitude;
          // Longitude, latitude and the integer address fields are read without null checks. On
          // Android's SQLite cursor a NULL reads as 0, so a row with only a street set yields
          // longitude 0.0 and stateId 0.
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final int _tmpAddressStatusId;
          _tmpAddressStatusId = _cursor.getInt(_cursorIndexOfAddressStatusId);
          final String _tmpPostalCode;
          if (_cursor.isNull(_cursorIndexOfPostalCode)) {
            _tmpPostalCode = null;
          } else {
            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
          }
          final int _tmpStateId;
          _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
          final int _tmpTownId;
          _tmpTownId = _cursor.getInt(_cursorIndexOfTownId);
          final int _tmpSuburbId;
          _tmpSuburbId = _cursor.getInt(_cursorIndexOfSuburbId);
          final String _tmpInteriorNumber;
          if (_cursor.isNull(_cursorIndexOfInteriorNumber)) {
            _tmpInteriorNumber = null;
          } else {
            _tmpInteriorNumber = _cursor.getString(_cursorIndexOfInteriorNumber);
          }
          final String _tmpExteriorNumber;
          if (_cursor.isNull(_cursorIndexOfExteriorNumber)) {
            _tmpExteriorNumber = null;
          } else {
            _tmpExteriorNumber = _cursor.getString(_cursorIndexOfExteriorNumber);
          }
          final String _tmpStreet;
          if (_cursor.isNull(_cursorIndexOfStreet)) {
            _tmpStreet = null;
          } else {
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
          }
          final int _tmpPersonAddressId;
          _tmpPersonAddressId = _cursor.getInt(_cursorIndexOfPersonAddressId);
          final String _tmpTownDescription;
          if (_cursor.isNull(_cursorIndexOfTownDescription)) {
            _tmpTownDescription = null;
          } else {
            _tmpTownDescription = _cursor.getString(_cursorIndexOfTownDescription);
          }
          final String _tmpStateDescription;
          if (_cursor.isNull(_cursorIndexOfStateDescription)) {
            _tmpStateDescription = null;
          } else {
            _tmpStateDescription = _cursor.getString(_cursorIndexOfStateDescription);
          }
          // Arguments follow the Address constructor order, which matches columns 40 to 56 from
          // dscColonia to dscEstado. A change to that constructor must be reflected here and in
          // the other three readers.
          _tmpPersonaDireccionDto = new Address(_tmpSuburbDescription,_tmpBetweenStreet2,_tmpBetweenStreet1,_tmpAdditionalReference,_tmpLongitude,_tmpLatitude,_tmpAddressStatusId,_tmpPostalCode,_tmpStateId,_tmpTownId,_tmpSuburbId,_tmpInteriorNumber,_tmpExteriorNumber,_tmpStreet,_tmpPersonAddressId,_tmpTownDescription,_tmpStateDescription);
        }
        // The constructor order is not the column order: the Address comes right after complete,
        // ahead of signature and the emergency and allergy fields, even though its columns are
        // stored last. Reordering these arguments would silently put values into the wrong fields
        // whenever the types match.
        _result = new LicenseEntity(_tmpId,_tmpLicenseId,_tmpLicenseNumber,_tmpCurp,_tmpRfc,_tmpMiddleName,_tmpLastname,_tmpName,_tmpFullName,_tmpExpirationDate,_tmpExpeditionDate,_tmpBirthdayDate,_tmpLicenseTypeId,_tmpLicenseType,_tmpPhoto,_tmpOfficeId,_tmpOffice,_tmpBloodType,_tmpGender,_tmpOrganDonor,_tmpRestrictions,_tmpPreimpreso,_tmpIdStatus,_tmpDocumentoCns,_tmpIdLicense,_tmpIdPhone,_tmpCreatedAt,_tmpIdPersona,_tmpDocumentType,_tmpIdStatusFlujo,_tmpValidityId,_tmpStatusmov,_tmpReference,_tmpPhysicalRestrictions,_tmpComplete,_tmpPersonaDireccionDto,_tmpSignature,_tmpEmergencyPerson,_tmpEmergencyPhone,_tmpAllergiesPerson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both run even if mapping
      // throws, so neither the cursor nor the query is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LicenseEntity findById(final int licenseId) {
    // The lookup is on idElicense, not on the id key used by update and delete, so the int passed
    // in must be an eLicense id. If several rows share it, only the first is returned.
    final String _sql = "SELECT * FROM License WHERE idElicense = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single int argument is widened to a long and bound to the only placeholder.
    _statement.bindLong(_argIndex, licenseId);
    __db.assertNotSuspendingTransaction();
    // Same unwrapped, uncancellable read as findByNumber, outside any transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLicenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "ic_licencia");
      final int _cursorIndexOfLicenseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "license_number");
      final int _cursorIndexOfCurp = CursorUtil.getColumnIndexOrThrow(_cursor, "curp");
      final int _cursorIndexOfRfc = CursorUtil.getColumnIndexOrThrow(_cursor, "rfc");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
      final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
      final int _cursorIndexOfExpeditionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expeditionDate");
      final int _cursorIndexOfBirthdayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdayDate");
      final int _cursorIndexOfLicenseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseTypeId");
      final int _cursorIndexOfLicenseType = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseType");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfOfficeId = CursorUtil.getColumnIndexOrThrow(_cursor, "officeId");
      final int _cursorIndexOfOffice = CursorUtil.getColumnIndexOrThrow(_cursor, "office");
      final int _cursorIndexOfBloodType = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodType");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfOrganDonor = CursorUtil.getColumnIndexOrThrow(_cursor, "organDonor");
      final int _cursorIndexOfRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictions");
      final int _cursorIndexOfPreimpreso = CursorUtil.getColumnIndexOrThrow(_cursor, "preimpreso");
      final int _cursorIndexOfIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "idStatus");
      final int _cursorIndexOfDocumentoCns = CursorUtil.getColumnIndexOrThrow(_cursor, "documentoCns");
      final int _cursorIndexOfIdLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "idElicense");
      final int _cursorIndexOfIdPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "idPhone");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfIdPersona = CursorUtil.getColumnIndexOrThrow(_cursor, "idPersona");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "documentType");
      final int _cursorIndexOfIdStatusFlujo = CursorUtil.getColumnIndexOrThrow(_cursor, "idStatusFlujo");
      final int _cursorIndexOfValidityId = CursorUtil.getColumnIndexOrThrow(_cursor, "validityId");
      final int _cursorIndexOfStatusmov = CursorUtil.getColumnIndexOrThrow(_cursor, "statusmov");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfPhysicalRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalrestrictions");
      final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfEmergencyPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "personaEmergencia");
      final int _cursorIndexOfEmergencyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "telefonoEmergencia");
      final int _cursorIndexOfAllergiesPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "alergiasPersona");
      final int _cursorIndexOfSuburbDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "dscColonia");
      final int _cursorIndexOfBetweenStreet2 = CursorUtil.getColumnIndexOrThrow(_cursor, "domEntreCalle2");
      final int _cursorIndexOfBetweenStreet1 = CursorUtil.getColumnIndexOrThrow(_cursor, "domEntreCalle1");
      final int _cursorIndexOfAdditionalReference = CursorUtil.getColumnIndexOrThrow(_cursor, "domRefAdic");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfAddressStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "idEstatusDireccion");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cp");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "idEstado");
      final int _cursorIndexOfTownId = CursorUtil.getColumnIndexOrThrow(_cursor, "idMunicipio");
      final int _cursorIndexOfSuburbId = CursorUtil.getColumnIndexOrThrow(_cursor, "idColonia");
      final int _cursorIndexOfInteriorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "numInt");
      final int _cursorIndexOfExteriorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "numExt");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "calle");
      final int _cursorIndexOfPersonAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "idPersonaDireccion");
      final int _cursorIndexOfTownDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "dscMunicipio");
      final int _cursorIndexOfStateDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "dscEstado");
      final LicenseEntity _result;
      // An unmatched eLicense id leaves the cursor empty, and the method returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpLicenseId;
        _tmpLicenseId = _cursor.getInt(_cursorIndexOfLicenseId);
        final String _tmpLicenseNumber;
        if (_cursor.isNull(_cursorIndexOfLicenseNumber)) {
          _tmpLicenseNumber = null;
        } else {
          _tmpLicenseNumber = _cursor.getString(_cursorIndexOfLicenseNumber);
        }
        final String _tmpCurp;
        if (_cursor.isNull(_cursorIndexOfCurp)) {
          _tmpCurp = null;
        } else {
          _tmpCurp = _cursor.getString(_cursorIndexOfCurp);
        }
        final String _tmpRfc;
        if (_cursor.isNull(_cursorIndexOfRfc)) {
          _tmpRfc = null;
        } else {
          _tmpRfc = _cursor.getString(_cursorIndexOfRfc);
        }
        final String _tmpMiddleName;
        if (_cursor.isNull(_cursorIndexOfMiddleName)) {
          _tmpMiddleName = null;
        } else {
          _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
        }
        final String _tmpLastname;
        if (_cursor.isNull(_cursorIndexOfLastname)) {
          _tmpLastname = null;
        } else {
          _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        final String _tmpExpirationDate;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmpExpirationDate = null;
        } else {
          _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
        }
        final String _tmpExpeditionDate;
        if (_cursor.isNull(_cursorIndexOfExpeditionDate)) {
          _tmpExpeditionDate = null;
        } else {
          _tmpExpeditionDate = _cursor.getString(_cursorIndexOfExpeditionDate);
        }
        final String _tmpBirthdayDate;
        if (_cursor.isNull(_cursorIndexOfBirthdayDate)) {
          _tmpBirthdayDate = null;
        } else {
          _tmpBirthdayDate = _cursor.getString(_cursorIndexOfBirthdayDate);
        }
        final int _tmpLicenseTypeId;
        _tmpLicenseTypeId = _cursor.getInt(_cursorIndexOfLicenseTypeId);
        final String _tmpLicenseType;
        if (_cursor.isNull(_cursorIndexOfLicenseType)) {
          _tmpLicenseType = null;
        } else {
          _tmpLicenseType = _cursor.getString(_cursorIndexOfLicenseType);
        }
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        final int _tmpOfficeId;
        _tmpOfficeId = _cursor.getInt(_cursorIndexOfOfficeId);
        final String _tmpOffice;
        if (_cursor.isNull(_cursorIndexOfOffice)) {
          _tmpOffice = null;
        } else {
          _tmpOffice = _cursor.getString(_cursorIndexOfOffice);
        }
        final String _tmpBloodType;
        if (_cursor.isNull(_cursorIndexOfBloodType)) {
          _tmpBloodType = null;
        } else {
          _tmpBloodType = _cursor.getString(_cursorIndexOfBloodType);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final boolean _tmpOrganDonor;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOrganDonor);
        _tmpOrganDonor = _tmp != 0;
        final String _tmpRestrictions;
        if (_cursor.isNull(_cursorIndexOfRestrictions)) {
          _tmpRestrictions = null;
        } else {
          _tmpRestrictions = _cursor.getString(_cursorIndexOfRestrictions);
        }
        final String _tmpPreimpreso;
        if (_cursor.isNull(_cursorIndexOfPreimpreso)) {
          _tmpPreimpreso = null;
        } else {
          _tmpPreimpreso = _cursor.getString(_cursorIndexOfPreimpreso);
        }
        final int _tmpIdStatus;
        _tmpIdStatus = _cursor.getInt(_cursorIndexOfIdStatus);
        final String _tmpDocumentoCns;
        if (_cursor.isNull(_cursorIndexOfDocumentoCns)) {
          _tmpDocumentoCns = null;
        } else {
          _tmpDocumentoCns = _cursor.getString(_cursorIndexOfDocumentoCns);
        }
        final int _tmpIdLicense;
        _tmpIdLicense = _cursor.getInt(_cursorIndexOfIdLicense);
        final int _tmpIdPhone;
        _tmpIdPhone = _cursor.getInt(_cursorIndexOfIdPhone);
        final Date _tmpCreatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // createdAt is decoded the same way as in findByNumber, so a row written with a null date
        // reads back through the converter's null handling.
        _tmpCreatedAt = __dateConverter.fromDbValue(_tmp_1);
        final int _tmpIdPersona;
        _tmpIdPersona = _cursor.getInt(_cursorIndexOfIdPersona);
        final String _tmpDocumentType;
        if (_cursor.isNull(_cursorIndexOfDocumentType)) {
          _tmpDocumentType = null;
        } else {
          _tmpDocumentType = _cursor.getString(_cursorIndexOfDocumentType);
        }
        final int _tmpIdStatusFlujo;
        _tmpIdStatusFlujo = _cursor.getInt(_cursorIndexOfIdStatusFlujo);
        final int _tmpValidityId;
        _tmpValidityId = _cursor.getInt(_cursorIndexOfValidityId);
        final int _tmpStatusmov;
        _tmpStatusmov = _cursor.getInt(_cursorIndexOfStatusmov);
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        final List<PhysicalRestriction> _tmpPhysicalRestrictions;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPhysicalRestrictions)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPhysicalRestrictions);
        }
        _tmpPhysicalRestrictions = __listConverter.fromDbValue(_tmp_2);
        final int _tmpComplete;
        _tmpComplete = _cursor.getInt(_cursorIndexOfComplete);
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final String _tmpEmergencyPerson;
        if (_cursor.isNull(_cursorIndexOfEmergencyPerson)) {
          _tmpEmergencyPerson = null;
        } else {
          _tmpEmergencyPerson = _cursor.getString(_cursorIndexOfEmergencyPerson);
        }
        final String _tmpEmergencyPhone;
        if (_cursor.isNull(_cursorIndexOfEmergencyPhone)) {
          _tmpEmergencyPhone = null;
        } else {
          _tmpEmergencyPhone = _cursor.getString(_cursorIndexOfEmergencyPhone);
        }
        final String _tmpAllergiesPerson;
        if (_cursor.isNull(_cursorIndexOfAllergiesPerson)) {
          _tmpAllergiesPerson = null;
        } else {
          _tmpAllergiesPerson = _cursor.getString(_cursorIndexOfAllergiesPerson);
        }
        final Address _tmpPersonaDireccionDto;
        final boolean _cursorIndexOfSuburbDescriptionIsNull = _cursor.isNull(_cursorIndexOfSuburbDescription);
        final boolean _cursorIndexOfBetweenStreet2IsNull = _cursor.isNull(_cursorIndexOfBetweenStreet2);
        final boolean _cursorIndexOfBetweenStreet1IsNull = _cursor.isNull(_cursorIndexOfBetweenStreet1);
        final boolean _cursorIndexOfAdditionalReferenceIsNull = _cursor.isNull(_cursorIndexOfAdditionalReference);
        final boolean _cursorIndexOfLongitudeIsNull = _cursor.isNull(_cursorIndexOfLongitude);
        final boolean _cursorIndexOfLatitudeIsNull = _cursor.isNull(_cursorIndexOfLatitude);
        final boolean _cursorIndexOfAddressStatusIdIsNull = _cursor.isNull(_cursorIndexOfAddressStatusId);
        final boolean _cursorIndexOfPostalCodeIsNull = _cursor.isNull(_cursorIndexOfPostalCode);
        final boolean _cursorIndexOfStateIdIsNull = _cursor.isNull(_cursorIndexOfStateId);
        final boolean _cursorIndexOfTownIdIsNull = _cursor.isNull(_cursorIndexOfTownId);
        final boolean _cursorIndexOfSuburbIdIsNull = _cursor.isNull(_cursorIndexOfSuburbId);
        final boolean _cursorIndexOfInteriorNumberIsNull = _cursor.isNull(_cursorIndexOfInteriorNumber);
        final boolean _cursorIndexOfExteriorNumberIsNull = _cursor.isNull(_cursorIndexOfExteriorNumber);
        final boolean _cursorIndexOfStreetIsNull = _cursor.isNull(_cursorIndexOfStreet);
        final boolean _cursorIndexOfPersonAddressIdIsNull = _cursor.isNull(_cursorIndexOfPersonAddressId);
        final boolean _cursorIndexOfTownDescriptionIsNull = _cursor.isNull(_cursorIndexOfTownDescription);
        final boolean _cursorIndexOfStateDescriptionIsNull = _cursor.isNull(_cursorIndexOfStateDescription);
        // The same all-columns-NULL rule as findByNumber decides whether this entity gets an
        // Address.
        if (_cursorIndexOfSuburbDescriptionIsNull && _cursorIndexOfBetweenStreet2IsNull && _cursorIndexOfBetweenStreet1IsNull && _cursorIndexOfAdditionalReferenceIsNull && _cursorIndexOfLongitudeIsNull && _cursorIndexOfLatitudeIsNull && _cursorIndexOfAddressStatusIdIsNull && _cursorIndexOfPostalCodeIsNull && _cursorIndexOfStateIdIsNull && _cursorIndexOfTownIdIsNull && _cursorIndexOfSuburbIdIsNull && _cursorIndexOfInteriorNumberIsNull && _cursorIndexOfExteriorNumberIsNull && _cursorIndexOfStreetIsNull && _cursorIndexOfPersonAddressIdIsNull && _cursorIndexOfTownDescriptionIsNull && _cursorIndexOfStateDescriptionIsNull) {
          _tmpPersonaDireccionDto = null;
        } else {
          final String _tmpSuburbDescription;
          if (_cursor.isNull(_cursorIndexOfSuburbDescription)) {
            _tmpSuburbDescription = null;
          } else {
            _tmpSuburbDescription = _cursor.getString(_cursorIndexOfSuburbDescription);
          }
          final String _tmpBetweenStreet2;
          if (_cursor.isNull(_cursorIndexOfBetweenStreet2)) {
            _tmpBetweenStreet2 = null;
          } else {
            _tmpBetweenStreet2 = _cursor.getString(_cursorIndexOfBetweenStreet2);
          }
          final String _tmpBetweenStreet1;
          if (_cursor.isNull(_cursorIndexOfBetweenStreet1)) {
            _tmpBetweenStreet1 = null;
          } else {
            _tmpBetweenStreet1 = _cursor.getString(_cursorIndexOfBetweenStreet1);
          }
          final String _tmpAdditionalReference;
          if (_cursor.isNull(_cursorIndexOfAdditionalReference)) {
            _tmpAdditionalReference = null;
          } else {
            _tmpAdditionalReference = _cursor.getString(_cursorIndexOfAdditionalReference);
          }
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final int _tmpAddressStatusId;
          _tmpAddressStatusId = _cursor.getInt(_cursorIndexOfAddressStatusId);
          final String _tmpPostalCode;
          if (_cursor.isNull(_cursorIndexOfPostalCode)) {
            _tmpPostalCode = null;
          } else {
            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
          }
          final int _tmpStateId;
          _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
          final int _tmpTownId;
          _tmpTownId = _cursor.getInt(_cursorIndexOfTownId);
          final int _tmpSuburbId;
          _tmpSuburbId = _cursor.getInt(_cursorIndexOfSuburbId);
          final String _tmpInteriorNumber;
          if (_cursor.isNull(_cursorIndexOfInteriorNumber)) {
            _tmpInteriorNumber = null;
          } else {
            _tmpInteriorNumber = _cursor.getString(_cursorIndexOfInteriorNumber);
          }
          final String _tmpExteriorNumber;
          if (_cursor.isNull(_cursorIndexOfExteriorNumber)) {
            _tmpExteriorNumber = null;
          } else {
            _tmpExteriorNumber = _cursor.getString(_cursorIndexOfExteriorNumber);
          }
          final String _tmpStreet;
          if (_cursor.isNull(_cursorIndexOfStreet)) {
            _tmpStreet = null;
          } else {
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
          }
          final int _tmpPersonAddressId;
          _tmpPersonAddressId = _cursor.getInt(_cursorIndexOfPersonAddressId);
          final String _tmpTownDescription;
          if (_cursor.isNull(_cursorIndexOfTownDescription)) {
            _tmpTownDescription = null;
          } else {
            _tmpTownDescription = _cursor.getString(_cursorIndexOfTownDescription);
          }
          final String _tmpStateDescription;
          if (_cursor.isNull(_cursorIndexOfStateDescription)) {
            _tmpStateDescription = null;
          } else {
            _tmpStateDescription = _cursor.getString(_cursorIndexOfStateDescription);
          }
          _tmpPersonaDireccionDto = new Address(_tmpSuburbDescription,_tmpBetweenStreet2,_tmpBetweenStreet1,_tmpAdditionalReference,_tmpLongitude,_tmpLatitude,_tmpAddressStatusId,_tmpPostalCode,_tmpStateId,_tmpTownId,_tmpSuburbId,_tmpInteriorNumber,_tmpExteriorNumber,_tmpStreet,_tmpPersonAddressId,_tmpTownDescription,_tmpStateDescription);
        }
        // Argument order is the same as in findByNumber, so both readers produce entities with
        // identical field placement for the same row.
        _result = new LicenseEntity(_tmpId,_tmpLicenseId,_tmpLicenseNumber,_tmpCurp,_tmpRfc,_tmpMiddleName,_tmpLastname,_tmpName,_tmpFullName,_tmpExpirationDate,_tmpExpeditionDate,_tmpBirthdayDate,_tmpLicenseTypeId,_tmpLicenseType,_tmpPhoto,_tmpOfficeId,_tmpOffice,_tmpBloodType,_tmpGender,_tmpOrganDonor,_tmpRestrictions,_tmpPreimpreso,_tmpIdStatus,_tmpDocumentoCns,_tmpIdLicense,_tmpIdPhone,_tmpCreatedAt,_tmpIdPersona,_tmpDocumentType,_tmpIdStatusFlujo,_tmpValidityId,_tmpStatusmov,_tmpReference,_tmpPhysicalRestrictions,_tmpComplete,_tmpPersonaDireccionDto,_tmpSignature,_tmpEmergencyPerson,_tmpEmergencyPhone,_tmpAllergiesPerson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing in finally keeps the query pool intact even when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LicenseEntity> getLicenses() {
    // Returns only rows whose complete column equals 1. A row stored with complete 0 or 2 is left
    // out even though it stays in the table.
    final String _sql = "SELECT * FROM License WHERE complete = 1";
    // Zero bound arguments, since the filter value is fixed in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLicenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "ic_licencia");
      final int _cursorIndexOfLicenseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "license_number");
      final int _cursorIndexOfCurp = CursorUtil.getColumnIndexOrThrow(_cursor, "curp");
      final int _cursorIndexOfRfc = CursorUtil.getColumnIndexOrThrow(_cursor, "rfc");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
      final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
      final int _cursorIndexOfExpeditionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expeditionDate");
      final int _cursorIndexOfBirthdayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdayDate");
      final int _cursorIndexOfLicenseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseTypeId");
      final int _cursorIndexOfLicenseType = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseType");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfOfficeId = CursorUtil.getColumnIndexOrThrow(_cursor, "officeId");
      final int _cursorIndexOfOffice = CursorUtil.getColumnIndexOrThrow(_cursor, "office");
      final int _cursorIndexOfBloodType = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodType");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfOrganDonor = CursorUtil.getColumnIndexOrThrow(_cursor, "organDonor");
      final int _cursorIndexOfRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictions");
      final int _cursorIndexOfPreimpreso = CursorUtil.getColumnIndexOrThrow(_cursor, "preimpreso");
      final int _cursorIndexOfIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "idStatus");
      final int _cursorIndexOfDocumentoCns = CursorUtil.getColumnIndexOrThrow(_cursor, "documentoCns");
      final int _cursorIndexOfIdLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "idElicense");
      final int _cursorIndexOfIdPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "idPhone");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfIdPersona = CursorUtil.getColumnIndexOrThrow(_cursor, "idPersona");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "documentType");
      final int _cursorIndexOfIdStatusFlujo = CursorUtil.getColumnIndexOrThrow(_cursor, "idStatusFlujo");
      final int _cursorIndexOfValidityId = CursorUtil.getColumnIndexOrThrow(_cursor, "validityId");
      final int _cursorIndexOfStatusmov = CursorUtil.getColumnIndexOrThrow(_cursor, "statusmov");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfPhysicalRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalrestrictions");
      final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfEmergencyPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "personaEmergencia");
      final int _cursorIndexOfEmergencyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "telefonoEmergencia");
      final int _cursorIndexOfAllergiesPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "alergiasPersona");
      final int _cursorIndexOfSuburbDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "dscColonia");
      final int _cursorIndexOfBetweenStreet2 = CursorUtil.getColumnIndexOrThrow(_cursor, "domEntreCalle2");
      final int _cursorIndexOfBetweenStreet1 = CursorUtil.getColumnIndexOrThrow(_cursor, "domEntreCalle1");
      final int _cursorIndexOfAdditionalReference = CursorUtil.getColumnIndexOrThrow(_cursor, "domRefAdic");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfAddressStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "idEstatusDireccion");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cp");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "idEstado");
      final int _cursorIndexOfTownId = CursorUtil.getColumnIndexOrThrow(_cursor, "idMunicipio");
      final int _cursorIndexOfSuburbId = CursorUtil.getColumnIndexOrThrow(_cursor, "idColonia");
      final int _cursorIndexOfInteriorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "numInt");
      final int _cursorIndexOfExteriorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "numExt");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "calle");
      final int _cursorIndexOfPersonAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "idPersonaDireccion");
      final int _cursorIndexOfTownDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "dscMunicipio");
      final int _cursorIndexOfStateDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "dscEstado");
      // The list is presized to the cursor's row count. When nothing matches, the method returns
      // an empty list, never null.
      final List<LicenseEntity> _result = new ArrayList<LicenseEntity>(_cursor.getCount());
      // moveToNext walks every row in cursor order, starting before the first row, so each
      // matching row becomes one list element.
      while (_cursor.moveToNext()) {
        final LicenseEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpLicenseId;
        _tmpLicenseId = _cursor.getInt(_cursorIndexOfLicenseId);
        final String _tmpLicenseNumber;
        if (_cursor.isNull(_cursorIndexOfLicenseNumber)) {
          _tmpLicenseNumber = null;
        } else {
          _tmpLicenseNumber = _cursor.getString(_cursorIndexOfLicenseNumber);
        }
        final String _tmpCurp;
        if (_cursor.isNull(_cursorIndexOfCurp)) {
          _tmpCurp = null;
        } else {
          _tmpCurp = _cursor.getString(_cursorIndexOfCurp);
        }
        final String _tmpRfc;
        if (_cursor.isNull(_cursorIndexOfRfc)) {
          _tmpRfc = null;
        } else {
          _tmpRfc = _cursor.getString(_cursorIndexOfRfc);
        }
        final String _tmpMiddleName;
        if (_cursor.isNull(_cursorIndexOfMiddleName)) {
          _tmpMiddleName = null;
        } else {
          _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
        }
        final String _tmpLastname;
        if (_cursor.isNull(_cursorIndexOfLastname)) {
          _tmpLastname = null;
        } else {
          _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        final String _tmpExpirationDate;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmpExpirationDate = null;
        } else {
          _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
        }
        final String _tmpExpeditionDate;
        if (_cursor.isNull(_cursorIndexOfExpeditionDate)) {
          _tmpExpeditionDate = null;
        } else {
          _tmpExpeditionDate = _cursor.getString(_cursorIndexOfExpeditionDate);
        }
        final String _tmpBirthdayDate;
        if (_cursor.isNull(_cursorIndexOfBirthdayDate)) {
          _tmpBirthdayDate = null;
        } else {
          _tmpBirthdayDate = _cursor.getString(_cursorIndexOfBirthdayDate);
        }
        final int _tmpLicenseTypeId;
        _tmpLicenseTypeId = _cursor.getInt(_cursorIndexOfLicenseTypeId);
        final String _tmpLicenseType;
        if (_cursor.isNull(_cursorIndexOfLicenseType)) {
          _tmpLicenseType = null;
        } else {
          _tmpLicenseType = _cursor.getString(_cursorIndexOfLicenseType);
        }
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        final int _tmpOfficeId;
        _tmpOfficeId = _cursor.getInt(_cursorIndexOfOfficeId);
        final String _tmpOffice;
        if (_cursor.isNull(_cursorIndexOfOffice)) {
          _tmpOffice = null;
        } else {
          _tmpOffice = _cursor.getString(_cursorIndexOfOffice);
        }
        final String _tmpBloodType;
        if (_cursor.isNull(_cursorIndexOfBloodType)) {
          _tmpBloodType = null;
        } else {
          _tmpBloodType = _cursor.getString(_cursorIndexOfBloodType);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final boolean _tmpOrganDonor;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOrganDonor);
        _tmpOrganDonor = _tmp != 0;
        final String _tmpRestrictions;
        if (_cursor.isNull(_cursorIndexOfRestrictions)) {
          _tmpRestrictions = null;
        } else {
          _tmpRestrictions = _cursor.getString(_cursorIndexOfRestrictions);
        }
        final String _tmpPreimpreso;
        if (_cursor.isNull(_cursorIndexOfPreimpreso)) {
          _tmpPreimpreso = null;
        } else {
          _tmpPreimpreso = _cursor.getString(_cursorIndexOfPreimpreso);
        }
        final int _tmpIdStatus;
        _tmpIdStatus = _cursor.getInt(_cursorIndexOfIdStatus);
        final String _tmpDocumentoCns;
        if (_cursor.isNull(_cursorIndexOfDocumentoCns)) {
          _tmpDocumentoCns = null;
        } else {
          _tmpDocumentoCns = _cursor.getString(_cursorIndexOfDocumentoCns);
        }
        final int _tmpIdLicense;
        _tmpIdLicense = _cursor.getInt(_cursorIndexOfIdLicense);
        final int _tmpIdPhone;
        _tmpIdPhone = _cursor.getInt(_cursorIndexOfIdPhone);
        final Date _tmpCreatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = __dateConverter.fromDbValue(_tmp_1);
        final int _tmpIdPersona;
        _tmpIdPersona = _cursor.getInt(_cursorIndexOfIdPersona);
        final String _tmpDocumentType;
        if (_cursor.isNull(_cursorIndexOfDocumentType)) {
          _tmpDocumentType = null;
        } else {
          _tmpDocumentType = _cursor.getString(_cursorIndexOfDocumentType);
        }
        final int _tmpIdStatusFlujo;
        _tmpIdStatusFlujo = _cursor.getInt(_cursorIndexOfIdStatusFlujo);
        final int _tmpValidityId;
        _tmpValidityId = _cursor.getInt(_cursorIndexOfValidityId);
        final int _tmpStatusmov;
        _tmpStatusmov = _cursor.getInt(_cursorIndexOfStatusmov);
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        final List<PhysicalRestriction> _tmpPhysicalRestrictions;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPhysicalRestrictions)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPhysicalRestrictions);
        }
        _tmpPhysicalRestrictions = __listConverter.fromDbValue(_tmp_2);
        final int _tmpComplete;
        _tmpComplete = _cursor.getInt(_cursorIndexOfComplete);
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final String _tmpEmergencyPerson;
        if (_cursor.isNull(_cursorIndexOfEmergencyPerson)) {
          _tmpEmergencyPerson = null;
        } else {
          _tmpEmergencyPerson = _cursor.getString(_cursorIndexOfEmergencyPerson);
        }
        final String _tmpEmergencyPhone;
        if (_cursor.isNull(_cursorIndexOfEmergencyPhone)) {
          _tmpEmergencyPhone = null;
        } else {
          _tmpEmergencyPhone = _cursor.getString(_cursorIndexOfEmergencyPhone);
        }
        final String _tmpAllergiesPerson;
        if (_cursor.isNull(_cursorIndexOfAllergiesPerson)) {
          _tmpAllergiesPerson = null;
        } else {
          _tmpAllergiesPerson = _cursor.getString(_cursorIndexOfAllergiesPerson);
        }
        // Each row gets its own null-or-Address decision, so one list can mix entities with and
        // without an address.
        final Address _tmpPersonaDireccionDto;
        final boolean _cursorIndexOfSuburbDescriptionIsNull = _cursor.isNull(_cursorIndexOfSuburbDescription);
        final boolean _cursorIndexOfBetweenStreet2IsNull = _cursor.isNull(_cursorIndexOfBetweenStreet2);
        final boolean _cursorIndexOfBetweenStreet1IsNull = _cursor.isNull(_cursorIndexOfBetweenStreet1);
        final boolean _cursorIndexOfAdditionalReferenceIsNull = _cursor.isNull(_cursorIndexOfAdditionalReference);
        final boolean _cursorIndexOfLongitudeIsNull = _cursor.isNull(_cursorIndexOfLongitude);
        final boolean _cursorIndexOfLatitudeIsNull = _cursor.isNull(_cursorIndexOfLatitude);
        final boolean _cursorIndexOfAddressStatusIdIsNull = _cursor.isNull(_cursorIndexOfAddressStatusId);
        final boolean _cursorIndexOfPostalCodeIsNull = _cursor.isNull(_cursorIndexOfPostalCode);
        final boolean _cursorIndexOfStateIdIsNull = _cursor.isNull(_cursorIndexOfStateId);
        final boolean _cursorIndexOfTownIdIsNull = _cursor.isNull(_cursorIndexOfTownId);
        final boolean _cursorIndexOfSuburbIdIsNull = _cursor.isNull(_cursorIndexOfSuburbId);
        final boolean _cursorIndexOfInteriorNumberIsNull = _cursor.isNull(_cursorIndexOfInteriorNumber);
        final boolean _cursorIndexOfExteriorNumberIsNull = _cursor.isNull(_cursorIndexOfExteriorNumber);
        final boolean _cursorIndexOfStreetIsNull = _cursor.isNull(_cursorIndexOfStreet);
        final boolean _cursorIndexOfPersonAddressIdIsNull = _cursor.isNull(_cursorIndexOfPersonAddressId);
        final boolean _cursorIndexOfTownDescriptionIsNull = _cursor.isNull(_cursorIndexOfTownDescription);
        final boolean _cursorIndexOfStateDescriptionIsNull = _cursor.isNull(_cursorIndexOfStateDescription);
        if (_cursorIndexOfSuburbDescriptionIsNull && _cursorIndexOfBetweenStreet2IsNull && _cursorIndexOfBetweenStreet1IsNull && _cursorIndexOfAdditionalReferenceIsNull && _cursorIndexOfLongitudeIsNull && _cursorIndexOfLatitudeIsNull && _cursorIndexOfAddressStatusIdIsNull && _cursorIndexOfPostalCodeIsNull && _cursorIndexOfStateIdIsNull && _cursorIndexOfTownIdIsNull && _cursorIndexOfSuburbIdIsNull && _cursorIndexOfInteriorNumberIsNull && _cursorIndexOfExteriorNumberIsNull && _cursorIndexOfStreetIsNull && _cursorIndexOfPersonAddressIdIsNull && _cursorIndexOfTownDescriptionIsNull && _cursorIndexOfStateDescriptionIsNull) {
          _tmpPersonaDireccionDto = null;
        } else {
          final String _tmpSuburbDescription;
          if (_cursor.isNull(_cursorIndexOfSuburbDescription)) {
            _tmpSuburbDescription = null;
          } else {
            _tmpSuburbDescription = _cursor.getString(_cursorIndexOfSuburbDescription);
          }
          final String _tmpBetweenStreet2;
          if (_cursor.isNull(_cursorIndexOfBetweenStreet2)) {
            _tmpBetweenStreet2 = null;
          } else {
            _tmpBetweenStreet2 = _cursor.getString(_cursorIndexOfBetweenStreet2);
          }
          final String _tmpBetweenStreet1;
          if (_cursor.isNull(_cursorIndexOfBetweenStreet1)) {
            _tmpBetweenStreet1 = null;
          } else {
            _tmpBetweenStreet1 = _cursor.getString(_cursorIndexOfBetweenStreet1);
          }
          final String _tmpAdditionalReference;
          if (_cursor.isNull(_cursorIndexOfAdditionalReference)) {
            _tmpAdditionalReference = null;
          } else {
            _tmpAdditionalReference = _cursor.getString(_cursorIndexOfAdditionalReference);
          }
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final int _tmpAddressStatusId;
          _tmpAddressStatusId = _cursor.getInt(_cursorIndexOfAddressStatusId);
          final String _tmpPostalCode;
          if (_cursor.isNull(_cursorIndexOfPostalCode)) {
            _tmpPostalCode = null;
          } else {
            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
          }
          final int _tmpStateId;
          _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
          final int _tmpTownId;
          _tmpTownId = _cursor.getInt(_cursorIndexOfTownId);
          final int _tmpSuburbId;
          _tmpSuburbId = _cursor.getInt(_cursorIndexOfSuburbId);
          final String _tmpInteriorNumber;
          if (_cursor.isNull(_cursorIndexOfInteriorNumber)) {
            _tmpInteriorNumber = null;
          } else {
            _tmpInteriorNumber = _cursor.getString(_cursorIndexOfInteriorNumber);
          }
          final String _tmpExteriorNumber;
          if (_cursor.isNull(_cursorIndexOfExteriorNumber)) {
            _tmpExteriorNumber = null;
          } else {
            _tmpExteriorNumber = _cursor.getString(_cursorIndexOfExteriorNumber);
          }
          final String _tmpStreet;
          if (_cursor.isNull(_cursorIndexOfStreet)) {
            _tmpStreet = null;
          } else {
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
          }
          final int _tmpPersonAddressId;
          _tmpPersonAddressId = _cursor.getInt(_cursorIndexOfPersonAddressId);
          final String _tmpTownDescription;
          if (_cursor.isNull(_cursorIndexOfTownDescription)) {
            _tmpTownDescription = null;
          } else {
            _tmpTownDescription = _cursor.getString(_cursorIndexOfTownDescription);
          }
          final String _tmpStateDescription;
          if (_cursor.isNull(_cursorIndexOfStateDescription)) {
            _tmpStateDescription = null;
          } else {
            _tmpStateDescription = _cursor.getString(_cursorIndexOfStateDescription);
          }
          _tmpPersonaDireccionDto = new Address(_tmpSuburbDescription,_tmpBetweenStreet2,_tmpBetweenStreet1,_tmpAdditionalReference,_tmpLongitude,_tmpLatitude,_tmpAddressStatusId,_tmpPostalCode,_tmpStateId,_tmpTownId,_tmpSuburbId,_tmpInteriorNumber,_tmpExteriorNumber,_tmpStreet,_tmpPersonAddressId,_tmpTownDescription,_tmpStateDescription);
        }
        // Each row builds a new entity with the same constructor argument order as the single-row
        // readers.
        _item = new LicenseEntity(_tmpId,_tmpLicenseId,_tmpLicenseNumber,_tmpCurp,_tmpRfc,_tmpMiddleName,_tmpLastname,_tmpName,_tmpFullName,_tmpExpirationDate,_tmpExpeditionDate,_tmpBirthdayDate,_tmpLicenseTypeId,_tmpLicenseType,_tmpPhoto,_tmpOfficeId,_tmpOffice,_tmpBloodType,_tmpGender,_tmpOrganDonor,_tmpRestrictions,_tmpPreimpreso,_tmpIdStatus,_tmpDocumentoCns,_tmpIdLicense,_tmpIdPhone,_tmpCreatedAt,_tmpIdPersona,_tmpDocumentType,_tmpIdStatusFlujo,_tmpValidityId,_tmpStatusmov,_tmpReference,_tmpPhysicalRestrictions,_tmpComplete,_tmpPersonaDireccionDto,_tmpSignature,_tmpEmergencyPerson,_tmpEmergencyPhone,_tmpAllergiesPerson);
        _result.add(_item);
      }
      // The finished list is returned before the finally block closes the cursor, so the entities
      // no longer depend on the cursor once returned.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LicenseEntity> getAllLicenses() {
    // The extra space in the SQL has no effect, so this returns the same rows as getLicenses: only
    // those with complete equal to 1.
    final String _sql = "SELECT * FROM  License WHERE complete = 1";
    // Zero arguments are declared because the query has no placeholder to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // A plain, uncancellable read outside a transaction, like the other readers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLicenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "ic_licencia");
      final int _cursorIndexOfLicenseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "license_number");
      final int _cursorIndexOfCurp = CursorUtil.getColumnIndexOrThrow(_cursor, "curp");
      final int _cursorIndexOfRfc = CursorUtil.getColumnIndexOrThrow(_cursor, "rfc");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
      final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
      final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
      final int _cursorIndexOfExpeditionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expeditionDate");
      final int _cursorIndexOfBirthdayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdayDate");
      final int _cursorIndexOfLicenseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseTypeId");
      final int _cursorIndexOfLicenseType = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseType");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfOfficeId = CursorUtil.getColumnIndexOrThrow(_cursor, "officeId");
      final int _cursorIndexOfOffice = CursorUtil.getColumnIndexOrThrow(_cursor, "office");
      final int _cursorIndexOfBloodType = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodType");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfOrganDonor = CursorUtil.getColumnIndexOrThrow(_cursor, "organDonor");
      final int _cursorIndexOfRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictions");
      final int _cursorIndexOfPreimpreso = CursorUtil.getColumnIndexOrThrow(_cursor, "preimpreso");
      final int _cursorIndexOfIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "idStatus");
      final int _cursorIndexOfDocumentoCns = CursorUtil.getColumnIndexOrThrow(_cursor, "documentoCns");
      final int _cursorIndexOfIdLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "idElicense");
      final int _cursorIndexOfIdPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "idPhone");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfIdPersona = CursorUtil.getColumnIndexOrThrow(_cursor, "idPersona");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "documentType");
      final int _cursorIndexOfIdStatusFlujo = CursorUtil.getColumnIndexOrThrow(_cursor, "idStatusFlujo");
      final int _cursorIndexOfValidityId = CursorUtil.getColumnIndexOrThrow(_cursor, "validityId");
      final int _cursorIndexOfStatusmov = CursorUtil.getColumnIndexOrThrow(_cursor, "statusmov");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfPhysicalRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalrestrictions");
      final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfEmergencyPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "personaEmergencia");
      final int _cursorIndexOfEmergencyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "telefonoEmergencia");
      final int _cursorIndexOfAllergiesPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "alergiasPersona");
      final int _cursorIndexOfSuburbDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "dscColonia");
      final int _cursorIndexOfBetweenStreet2 = CursorUtil.getColumnIndexOrThrow(_cursor, "domEntreCalle2");
      final int _cursorIndexOfBetweenStreet1 = CursorUtil.getColumnIndexOrThrow(_cursor, "domEntreCalle1");
      final int _cursorIndexOfAdditionalReference = CursorUtil.getColumnIndexOrThrow(_cursor, "domRefAdic");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
      final int _cursorIndexOfAddressStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "idEstatusDireccion");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cp");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "idEstado");
      final int _cursorIndexOfTownId = CursorUtil.getColumnIndexOrThrow(_cursor, "idMunicipio");
      final int _cursorIndexOfSuburbId = CursorUtil.getColumnIndexOrThrow(_cursor, "idColonia");
      final int _cursorIndexOfInteriorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "numInt");
      final int _cursorIndexOfExteriorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "numExt");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "calle");
      final int _cursorIndexOfPersonAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "idPersonaDireccion");
      final int _cursorIndexOfTownDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "dscMunicipio");
      final int _cursorIndexOfStateDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "dscEstado");
      // Presized to the matched row count; an empty table or no complete rows gives an empty list.
      final List<LicenseEntity> _result = new ArrayList<LicenseEntity>(_cursor.getCount());
      // Each row of the cursor is mapped in turn until moveToNext returns false.
      while (_cursor.moveToNext()) {
        final LicenseEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpLicenseId;
        _tmpLicenseId = _cursor.getInt(_cursorIndexOfLicenseId);
        final String _tmpLicenseNumber;
        if (_cursor.isNull(_cursorIndexOfLicenseNumber)) {
          _tmpLicenseNumber = null;
        } else {
          _tmpLicenseNumber = _cursor.getString(_cursorIndexOfLicenseNumber);
        }
        final String _tmpCurp;
        if (_cursor.isNull(_cursorIndexOfCurp)) {
          _tmpCurp = null;
        } else {
          _tmpCurp = _cursor.getString(_cursorIndexOfCurp);
        }
        final String _tmpRfc;
        if (_cursor.isNull(_cursorIndexOfRfc)) {
          _tmpRfc = null;
        } else {
          _tmpRfc = _cursor.getString(_cursorIndexOfRfc);
        }
        final String _tmpMiddleName;
        if (_cursor.isNull(_cursorIndexOfMiddleName)) {
          _tmpMiddleName = null;
        } else {
          _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
        }
        final String _tmpLastname;
        if (_cursor.isNull(_cursorIndexOfLastname)) {
          _tmpLastname = null;
        } else {
          _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        final String _tmpExpirationDate;
        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
          _tmpExpirationDate = null;
        } else {
          _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
        }
        final String _tmpExpeditionDate;
        if (_cursor.isNull(_cursorIndexOfExpeditionDate)) {
          _tmpExpeditionDate = null;
        } else {
          _tmpExpeditionDate = _cursor.getString(_cursorIndexOfExpeditionDate);
        }
        final String _tmpBirthdayDate;
        if (_cursor.isNull(_cursorIndexOfBirthdayDate)) {
          _tmpBirthdayDate = null;
        } else {
          _tmpBirthdayDate = _cursor.getString(_cursorIndexOfBirthdayDate);
        }
        final int _tmpLicenseTypeId;
        _tmpLicenseTypeId = _cursor.getInt(_cursorIndexOfLicenseTypeId);
        final String _tmpLicenseType;
        if (_cursor.isNull(_cursorIndexOfLicenseType)) {
          _tmpLicenseType = null;
        } else {
          _tmpLicenseType = _cursor.getString(_cursorIndexOfLicenseType);
        }
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        final int _tmpOfficeId;
        _tmpOfficeId = _cursor.getInt(_cursorIndexOfOfficeId);
        final String _tmpOffice;
        if (_cursor.isNull(_cursorIndexOfOffice)) {
          _tmpOffice = null;
        } else {
          _tmpOffice = _cursor.getString(_cursorIndexOfOffice);
        }
        final String _tmpBloodType;
        if (_cursor.isNull(_cursorIndexOfBloodType)) {
          _tmpBloodType = null;
        } else {
          _tmpBloodType = _cursor.getString(_cursorIndexOfBloodType);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final boolean _tmpOrganDonor;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOrganDonor);
        _tmpOrganDonor = _tmp != 0;
        final String _tmpRestrictions;
        if (_cursor.isNull(_cursorIndexOfRestrictions)) {
          _tmpRestrictions = null;
        } else {
          _tmpRestrictions = _cursor.getString(_cursorIndexOfRestrictions);
        }
        final String _tmpPreimpreso;
        if (_cursor.isNull(_cursorIndexOfPreimpreso)) {
          _tmpPreimpreso = null;
        } else {
          _tmpPreimpreso = _cursor.getString(_cursorIndexOfPreimpreso);
        }
        final int _tmpIdStatus;
        _tmpIdStatus = _cursor.getInt(_cursorIndexOfIdStatus);
        final String _tmpDocumentoCns;
        if (_cursor.isNull(_cursorIndexOfDocumentoCns)) {
          _tmpDocumentoCns = null;
        } else {
          _tmpDocumentoCns = _cursor.getString(_cursorIndexOfDocumentoCns);
        }
        final int _tmpIdLicense;
        _tmpIdLicense = _cursor.getInt(_cursorIndexOfIdLicense);
        final int _tmpIdPhone;
        _tmpIdPhone = _cursor.getInt(_cursorIndexOfIdPhone);
        final Date _tmpCreatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = __dateConverter.fromDbValue(_tmp_1);
        final int _tmpIdPersona;
        _tmpIdPersona = _cursor.getInt(_cursorIndexOfIdPersona);
        final String _tmpDocumentType;
        if (_cursor.isNull(_cursorIndexOfDocumentType)) {
          _tmpDocumentType = null;
        } else {
          _tmpDocumentType = _cursor.getString(_cursorIndexOfDocumentType);
        }
        final int _tmpIdStatusFlujo;
        _tmpIdStatusFlujo = _cursor.getInt(_cursorIndexOfIdStatusFlujo);
        final int _tmpValidityId;
        _tmpValidityId = _cursor.getInt(_cursorIndexOfValidityId);
        final int _tmpStatusmov;
        _tmpStatusmov = _cursor.getInt(_cursorIndexOfStatusmov);
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        final List<PhysicalRestriction> _tmpPhysicalRestrictions;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPhysicalRestrictions)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPhysicalRestrictions);
        }
        // The restriction list is decoded per row, so each entity gets its own list from
        // ListConverter.
        _tmpPhysicalRestrictions = __listConverter.fromDbValue(_tmp_2);
        final int _tmpComplete;
        _tmpComplete = _cursor.getInt(_cursorIndexOfComplete);
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final String _tmpEmergencyPerson;
        if (_cursor.isNull(_cursorIndexOfEmergencyPerson)) {
          _tmpEmergencyPerson = null;
        } else {
          _tmpEmergencyPerson = _cursor.getString(_cursorIndexOfEmergencyPerson);
        }
        final String _tmpEmergencyPhone;
        if (_cursor.isNull(_cursorIndexOfEmergencyPhone)) {
          _tmpEmergencyPhone = null;
        } else {
          _tmpEmergencyPhone = _cursor.getString(_cursorIndexOfEmergencyPhone);
        }
        final String _tmpAllergiesPerson;
        if (_cursor.isNull(_cursorIndexOfAllergiesPerson)) {
          _tmpAllergiesPerson = null;
        } else {
          _tmpAllergiesPerson = _cursor.getString(_cursorIndexOfAllergiesPerson);
        }
        final Address _tmpPersonaDireccionDto;
        final boolean _cursorIndexOfSuburbDescriptionIsNull = _cursor.isNull(_cursorIndexOfSuburbDescription);
        final boolean _cursorIndexOfBetweenStreet2IsNull = _cursor.isNull(_cursorIndexOfBetweenStreet2);
        final boolean _cursorIndexOfBetweenStreet1IsNull = _cursor.isNull(_cursorIndexOfBetweenStreet1);
        final boolean _cursorIndexOfAdditionalReferenceIsNull = _cursor.isNull(_cursorIndexOfAdditionalReference);
        final boolean _cursorIndexOfLongitudeIsNull = _cursor.isNull(_cursorIndexOfLongitude);
        final boolean _cursorIndexOfLatitudeIsNull = _cursor.isNull(_cursorIndexOfLatitude);
        final boolean _cursorIndexOfAddressStatusIdIsNull = _cursor.isNull(_cursorIndexOfAddressStatusId);
        final boolean _cursorIndexOfPostalCodeIsNull = _cursor.isNull(_cursorIndexOfPostalCode);
        final boolean _cursorIndexOfStateIdIsNull = _cursor.isNull(_cursorIndexOfStateId);
        final boolean _cursorIndexOfTownIdIsNull = _cursor.isNull(_cursorIndexOfTownId);
        final boolean _cursorIndexOfSuburbIdIsNull = _cursor.isNull(_cursorIndexOfSuburbId);
        final boolean _cursorIndexOfInteriorNumberIsNull = _cursor.isNull(_cursorIndexOfInteriorNumber);
        final boolean _cursorIndexOfExteriorNumberIsNull = _cursor.isNull(_cursorIndexOfExteriorNumber);
        final boolean _cursorIndexOfStreetIsNull = _cursor.isNull(_cursorIndexOfStreet);
        final boolean _cursorIndexOfPersonAddressIdIsNull = _cursor.isNull(_cursorIndexOfPersonAddressId);
        final boolean _cursorIndexOfTownDescriptionIsNull = _cursor.isNull(_cursorIndexOfTownDescription);
        final boolean _cursorIndexOfStateDescriptionIsNull = _cursor.isNull(_cursorIndexOfStateDescription);
        // A row with all 17 address columns NULL, as written for a null Address, gives an entity
        // with a null Address here too.
        if (_cursorIndexOfSuburbDescriptionIsNull && _cursorIndexOfBetweenStreet2IsNull && _cursorIndexOfBetweenStreet1IsNull && _cursorIndexOfAdditionalReferenceIsNull && _cursorIndexOfLongitudeIsNull && _cursorIndexOfLatitudeIsNull && _cursorIndexOfAddressStatusIdIsNull && _cursorIndexOfPostalCodeIsNull && _cursorIndexOfStateIdIsNull && _cursorIndexOfTownIdIsNull && _cursorIndexOfSuburbIdIsNull && _cursorIndexOfInteriorNumberIsNull && _cursorIndexOfExteriorNumberIsNull && _cursorIndexOfStreetIsNull && _cursorIndexOfPersonAddressIdIsNull && _cursorIndexOfTownDescriptionIsNull && _cursorIndexOfStateDescriptionIsNull) {
          _tmpPersonaDireccionDto = null;
        } else {
          final String _tmpSuburbDescription;
          if (_cursor.isNull(_cursorIndexOfSuburbDescription)) {
            _tmpSuburbDescription = null;
          } else {
            _tmpSuburbDescription = _cursor.getString(_cursorIndexOfSuburbDescription);
          }
          final String _tmpBetweenStreet2;
          if (_cursor.isNull(_cursorIndexOfBetweenStreet2)) {
            _tmpBetweenStreet2 = null;
          } else {
            _tmpBetweenStreet2 = _cursor.getString(_cursorIndexOfBetweenStreet2);
          }
          final String _tmpBetweenStreet1;
          if (_cursor.isNull(_cursorIndexOfBetweenStreet1)) {
            _tmpBetweenStreet1 = null;
          } else {
            _tmpBetweenStreet1 = _cursor.getString(_cursorIndexOfBetweenStreet1);
          }
          final String _tmpAdditionalReference;
          if (_cursor.isNull(_cursorIndexOfAdditionalReference)) {
            _tmpAdditionalReference = null;
          } else {
            _tmpAdditionalReference = _cursor.getString(_cursorIndexOfAdditionalReference);
          }
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final int _tmpAddressStatusId;
          _tmpAddressStatusId = _cursor.getInt(_cursorIndexOfAddressStatusId);
          final String _tmpPostalCode;
          if (_cursor.isNull(_cursorIndexOfPostalCode)) {
            _tmpPostalCode = null;
          } else {
            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
          }
          final int _tmpStateId;
          _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
          final int _tmpTownId;
          _tmpTownId = _cursor.getInt(_cursorIndexOfTownId);
          final int _tmpSuburbId;
          _tmpSuburbId = _cursor.getInt(_cursorIndexOfSuburbId);
          final String _tmpInteriorNumber;
          if (_cursor.isNull(_cursorIndexOfInteriorNumber)) {
            _tmpInteriorNumber = null;
          } else {
            _tmpInteriorNumber = _cursor.getString(_cursorIndexOfInteriorNumber);
          }
          final String _tmpExteriorNumber;
          if (_cursor.isNull(_cursorIndexOfExteriorNumber)) {
            _tmpExteriorNumber = null;
          } else {
            _tmpExteriorNumber = _cursor.getString(_cursorIndexOfExteriorNumber);
          }
          final String _tmpStreet;
          if (_cursor.isNull(_cursorIndexOfStreet)) {
            _tmpStreet = null;
          } else {
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
          }
          final int _tmpPersonAddressId;
          _tmpPersonAddressId = _cursor.getInt(_cursorIndexOfPersonAddressId);
          final String _tmpTownDescription;
          if (_cursor.isNull(_cursorIndexOfTownDescription)) {
            _tmpTownDescription = null;
          } else {
            _tmpTownDescription = _cursor.getString(_cursorIndexOfTownDescription);
          }
          final String _tmpStateDescription;
          if (_cursor.isNull(_cursorIndexOfStateDescription)) {
            _tmpStateDescription = null;
          } else {
            _tmpStateDescription = _cursor.getString(_cursorIndexOfStateDescription);
          }
          _tmpPersonaDireccionDto = new Address(_tmpSuburbDescription,_tmpBetweenStreet2,_tmpBetweenStreet1,_tmpAdditionalReference,_tmpLongitude,_tmpLatitude,_tmpAddressStatusId,_tmpPostalCode,_tmpStateId,_tmpTownId,_tmpSuburbId,_tmpInteriorNumber,_tmpExteriorNumber,_tmpStreet,_tmpPersonAddressId,_tmpTownDescription,_tmpStateDescription);
        }
        // Entity construction matches getLicenses argument for argument, so both lists hold
        // identically shaped entities.
        _item = new LicenseEntity(_tmpId,_tmpLicenseId,_tmpLicenseNumber,_tmpCurp,_tmpRfc,_tmpMiddleName,_tmpLastname,_tmpName,_tmpFullName,_tmpExpirationDate,_tmpExpeditionDate,_tmpBirthdayDate,_tmpLicenseTypeId,_tmpLicenseType,_tmpPhoto,_tmpOfficeId,_tmpOffice,_tmpBloodType,_tmpGender,_tmpOrganDonor,_tmpRestrictions,_tmpPreimpreso,_tmpIdStatus,_tmpDocumentoCns,_tmpIdLicense,_tmpIdPhone,_tmpCreatedAt,_tmpIdPersona,_tmpDocumentType,_tmpIdStatusFlujo,_tmpValidityId,_tmpStatusmov,_tmpReference,_tmpPhysicalRestrictions,_tmpComplete,_tmpPersonaDireccionDto,_tmpSignature,_tmpEmergencyPerson,_tmpEmergencyPhone,_tmpAllergiesPerson);
        _result.add(_item);
      }
      // The list holds one entity per row with complete equal to 1, in cursor order.
      return _result;
    } finally {
      // Runs whether mapping succeeded or threw, closing the cursor and then releasing the pooled
      // query.
      _cursor.close();
      _statement.release();
    }
  }
}
