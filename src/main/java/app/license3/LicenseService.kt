/*
 * Exposes license lookups and deletion through one LicenseRepository held in the companion object
 * and shared by all callers.
 */
package app.license3

import app.license2.LicenseEntity

class LicenseService
{
    companion object
    {
        private val repository = LicenseRepository()

        fun deleteLicense( idElicence: Int ) { repository.deleteLicense( idElicence ) }
        // Treats the first element of getAllLicenses as the current user, and returns null for a
        // null or empty list.
        fun getCurrentUser(): LicenseEntity?
        {
            val licences = repository.getAllLicenses()
            if( licences == null || licences.isEmpty() )
                return null
            return licences[0]
        }
        fun getLicenses() = repository.getAllLicenses()
        fun getLicense( idElicence: Int ) = repository.findLicense( idElicence )
        fun findLicense( idElicense: Int ) = repository.getLicense( idElicense )
    }
}
