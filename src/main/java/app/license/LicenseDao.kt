/*
 * Room data access for tblLicense: reads every row, looks up one row by licence number or by
 * ID_ELicense, inserts or updates entities, and counts rows overall or for one number.
 */
package app.license

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.license2.LicenseEntity

@Dao
interface LicenseDao {

    @get:Query("SELECT * FROM tblLicense")
    val allLicenses: List<LicenseEntity>

    /**
     * Returns the SQLite row id that Room reports for the new row.
     */
    @Insert
    fun insertLicense(item: LicenseEntity): Long

    @Update
    fun updateLicense(license: LicenseEntity)

    /**
     * Runs the same query as allLicenses, so both properties return the same rows.
     */
    @get:Query("SELECT * FROM tblLicense")
    val licenses: List<LicenseEntity>

    @Query("SELECT * FROM tblLicense WHERE NumLicence = :numLicence")
    fun findByNumber(numLicence: String?): LicenseEntity?

    @Query("SELECT * FROM tblLicense WHERE ID_ELicense = :idElicense")
    fun findById(idElicense: Int): LicenseEntity?

    @Query("SELECT ID FROM tblLicense WHERE ID_ELicense = :idElicense")
    fun getLicenseIdByElicense(idElicense: Int): Int

    @Query("SELECT COUNT(*) FROM tblLicense")
    fun countLicenses(): Int

    // CountByNumber
    @Query("SELECT COUNT(*) FROM tblLicense WHERE NumLicence = :licenseNumber")
    fun countByNumber(licenseNumber: String): Int
}
