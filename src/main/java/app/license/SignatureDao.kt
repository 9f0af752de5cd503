/*
 * Room access to tblSignature keyed by LicenseNum: reads, writes or deletes the electronic
 * signature stored for a licence number.
 */
package app.license

import androidx.room.Dao
import androidx.room.Query

@Dao
interface SignatureDao {

    /**
     * Returns null when no row matches the number.
     */
    @Query("SELECT ElectronicSignature FROM tblSignature WHERE LicenseNum = :licenseNum")
    fun getSignature(licenseNum: String): String?

    @Query("INSERT OR REPLACE INTO tblSignature (ElectronicSignature, LicenseNum) VALUES (:electronicSignature, :licenseNum)")
    fun saveSignature(electronicSignature: String, licenseNum: String)

    @Query("DELETE FROM tblSignature WHERE LicenseNum = :licenseNum")
    fun deleteSignature(licenseNum: String)
}
