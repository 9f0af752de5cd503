/*
 * Parses an EF.SOD built by LicenseChipData with SodReader and checks the fields SodFile exposes:
 * the per-group hashes, the document signer certificate and the signer's attributes. The second
 * test puts those hashes to use: ShaSignatureChecker accepts the data group that was hashed and
 * rejects one with a single changed character.
 */
package mx.com.rallaren.edriverslicenselib.sod;

import static mx.com.rallaren.edriverslicenselib.LicenseChipData.sha256Hex;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mx.com.rallaren.edriverslicenselib.LicenseChipData;
import mx.com.rallaren.edriverslicenselib.crypto.ShaSignatureChecker;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SodReaderTest {

    private final byte[] dg1 = LicenseChipData.dg1("PEREZ LOPEZ", "JUAN", "A12345678");
    private final byte[] dg2 = LicenseChipData.tlv(0x6B, LicenseChipData.tlv(0x5F35, new byte[] {1}));

    @Test
    public void readsHashesAndTheDocumentSignerCertificate() throws Exception {
        SodFile sod = new SodReader().parseEfSOD(LicenseChipData.sod(dg1, dg2));

        assertEquals("signedData(PKCS #7)", sod.ObjectType);
        assertEquals("3", sod.Version);
        assertEquals("sha-256", sod.DigestAlgorithm.DigestAlgorithm);
        assertEquals(2, sod.Hashes.size());
        // Hashes are keyed by data group number from 1 and held as the upper-case hex that
        // sha256Hex also produces.
        assertEquals(sha256Hex(dg1), sod.Hashes.get(1));
        assertEquals(sha256Hex(dg2), sod.Hashes.get(2));

        SodFile.Certificate signer = sod.SignerInfo;
        assertEquals("2", signer.Version);
        // The serial 0x1234 is shown in hex, without a prefix.
        assertEquals("1234", signer.SerialNumber);
        assertEquals("CSCA MX", signer.Issuer.CommonName);
        assertEquals("MX", signer.Issuer.CountryName);
        assertEquals("DS SEMOVI", signer.Subject.CommonName);
        assertEquals("2020-01-15 10:30:00", signer.IssueDate);
        assertEquals("2030-01-15 10:30:00", signer.ExpiryDate);
        assertEquals("PKCS1_SHA256_WITH_RSA_OID", signer.DigestAlgorithm.DigestAlgorithm);
        assertEquals("PKCS1_RSA_OID", signer.PublicKey.Algorithm.DigestAlgorithm);
        assertEquals("65537", signer.PublicKey.Exponent);
        // Key length is the modulus's bit length, not eight times its 129 encoded bytes.
        assertEquals("1024", signer.PublicKey.KeyLength);
        // The leading 00 is the unused-bits byte at the start of a DER bit string's content,
        // followed by the four signature bytes; the signer's octet-string signature below has no
        // such byte.
        assertEquals("0001020304", signer.Signature.Signature);

        assertEquals("1", sod.LdsVersion);
        assertEquals("05060708", sod.Signature.Signature);
        assertEquals("2020-01-15 10:30:00", sod.Signature.signingTime);
        // 64 hex digits: the 32-byte SHA-256 of the security object.
        assertEquals(64, sod.Signature.messageDigest.length());
    }

    @Test
    public void hashCheckPassesForTheSignedDataAndFailsForAlteredData() throws Exception {
        SodFile sod = new SodReader().parseEfSOD(LicenseChipData.sod(dg1));
        byte[] altered = LicenseChipData.dg1("PEREZ LOPEZ", "JUAN", "A12345679");

        assertTrue(new ShaSignatureChecker().isSignatureValid(dg1, sod.Hashes.get(1)));
        // The licence number's last digit differs, so the hash no longer matches.
        assertFalse(new ShaSignatureChecker().isSignatureValid(altered, sod.Hashes.get(1)));
    }
}
