/*
 * Passes signature removal, lookup and saving straight to one shared SignatureRepository, with
 * each call keyed by license number.
 */
package app.license3

class SignatureManager
{
    companion object
    {
        private val repository = SignatureRepository()

        fun removeSignature(licenseNum: String) { repository.removeSignature( licenseNum ) }
        fun getSignature(licenseNum: String): String? { return repository.getSignature( licenseNum ) }
        fun saveSignature(electronicSignature: String, licenseNum: String) { repository.saveSignature( electronicSignature, licenseNum ) }
    }
}
