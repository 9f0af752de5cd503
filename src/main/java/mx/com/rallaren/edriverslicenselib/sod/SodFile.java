package mx.com.rallaren.edriverslicenselib.sod;

import java.util.HashMap;
import java.util.Map;

/**
 * The EF.SOD as SodReader reads it: the signed-data header, the data-group hashes (data-group
 * number to uppercase hex digest), the document signer's certificate and the signer's signature.
 */
public class SodFile {

    public String ObjectType;
    public String Version;
    public String LdsVersion;
    /**
     * The nested objects are created up front, so a reader can set their fields without null
     * checks; only the strings start as null.
     */
    public AlgorithmInfo DigestAlgorithm = new AlgorithmInfo();
    /**
     * Keyed by data-group number, so DG1's digest is Hashes[1]; a group the SOD doesn't list gives
     * null on lookup.
     */
    public Map<Integer, String> Hashes = new HashMap<>();
    public Certificate SignerInfo = new Certificate();
    public SignatureInfo Signature = new SignatureInfo();

    /** The document signer's certificate. */
    public static class Certificate {
        public String SerialNumber;
        public String Version;
        public String IssueDate;
        public String ExpiryDate;
        public Name Issuer = new Name();
        public Name Subject = new Name();
        public AlgorithmInfo DigestAlgorithm = new AlgorithmInfo();
        public PublicKeyInfo PublicKey = new PublicKeyInfo();
        public SignatureInfo Signature = new SignatureInfo();
    }

    /** The parts of an X.500 name that SodReader reads. */
    public static class Name {
        public String CountryName;
        public String OrganizationName;
        public String OrganizationUnitName;
        public String CommonName;
        public String LocalityName;
        public String StateOrProvinceName;
    }

    /** An RSA public key: modulus as hex, exponent and key length in bits, as text. */
    public static class PublicKeyInfo {
        public AlgorithmInfo Algorithm = new AlgorithmInfo();
        public String PublicKey;
        public String Exponent;
        /**
         * Kept as text, for example "2048" for a 2048-bit modulus.
         */
        public String KeyLength;
    }

    /** A signature as hex; for the signer's, also the signed message digest and signing time. */
    public static class SignatureInfo {
        public AlgorithmInfo Algorithm = new AlgorithmInfo();
        public String Signature;
        public String messageDigest;
        public String signingTime;
    }
}
