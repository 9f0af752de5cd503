/*
 * Decodes an EF.SOD buffer, a CMS SignedData structure, into a SodFile by walking the BER-TLV tree
 * that BerTlvParser builds, reading each field from a fixed child position. TagReader classifies
 * tags and turns OID bytes and UTCTime text into strings, and oidMap, through GetTag and
 * GetTagKey, maps OIDs to readable names. Issuer and subject in the signer certificate are told
 * apart only by the order in which they appear, using a local flag. Any exception stops parsing,
 * is logged, and leaves the SodFile partly filled.
 */
package mx.com.rallaren.edriverslicenselib.sod;

import android.util.Log;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.payneteasy.tlv.BerTlv;
import com.payneteasy.tlv.BerTlvParser;

public class SodReader {

    private TagReader tagReader;

    /**
     * Maps readable names to dotted OIDs. Some values repeat (1.3.14.3.2.26, 1.2.528.1.1006.1.20.1
     * and 1.2.840.113549.1.1.5 each appear under two names), so a reverse lookup by value can
     * return either name.
     */
    private Map<String, String> oidMap;

    public SodReader() {

        tagReader = new TagReader();

        oidMap = new HashMap<String, String>() {{
            put("ICAO_LDS_SOD_OID", "2.23.136.1.1.1");
            put("SHA1_HASH_ALG_OID", "1.3.14.3.2.26");
            put("SHA1_WITH_RSA_ENC_OID", "1.2.840.113549.1.1.5");
            put("SHA256_HASH_ALG_OID", "2.16.840.1.101.3.4.2.1");
            put("E_CONTENT_TYPE_OID", "1.2.528.1.1006.1.20.1");
            put("ICAO_LDS_SOD_ALT_OID", "1.3.27.1.1.1");
            put("SDU_LDS_SOD_OID", "1.2.528.1.1006.1.20.1");
            put("RFC_3369_SIGNED_DATA_OID", "1.2.840.113549.1.7.2");
            put("RFC_3369_CONTENT_TYPE_OID", "1.2.840.113549.1.9.3");
            put("RFC_3369_MESSAGE_DIGEST_OID", "1.2.840.113549.1.9.4");
            put("PKCS1_RSA_OID", "1.2.840.113549.1.1.1");
            put("PKCS1_MD2_WITH_RSA_OID", "1.2.840.113549.1.1.2");
            put("PKCS1_MD4_WITH_RSA_OID", "1.2.840.113549.1.1.3");
            put("PKCS1_MD5_WITH_RSA_OID", "1.2.840.113549.1.1.4");
            put("PKCS1_SHA1_WITH_RSA_OID", "1.2.840.113549.1.1.5");
            put("PKCS1_SHA256_WITH_RSA_AND_MGF1", "1.2.840.113549.1.1.8");
            put("PKCS1_RSASSA_PSS_OID", "1.2.840.113549.1.1.10");
            put("PKCS1_SHA256_WITH_RSA_OID", "1.2.840.113549.1.1.11");
            put("PKCS1_SHA384_WITH_RSA_OID", "1.2.840.113549.1.1.12");
            put("PKCS1_SHA512_WITH_RSA_OID", "1.2.840.113549.1.1.13");
            put("PKCS1_SHA224_WITH_RSA_OID", "1.2.840.113549.1.1.14");
            put("X9_SHA1_WITH_ECDSA_OID", "1.2.840.10045.4.1");
            put("X9_SHA224_WITH_ECDSA_OID", "1.2.840.10045.4.3.1");
            put("X9_SHA256_WITH_ECDSA_OID", "1.2.840.10045.4.3.2");
            put("IEEE_P1363_SHA1_OID", "1.3.14.3.2.26");
        }};
    }

    /**
     * Returns the bit length of an unsigned big-endian integer, such as an RSA modulus.
     */
    private int countBits(final byte[] bytes) {

        // Signum 1 reads the bytes as unsigned, so a leading 0x00 padding byte adds no bits:
        // {0x00, 0x80} is 128, which gives 8.
        return new BigInteger(1, bytes).bitLength();
    }

    /**
     * Scans for the key and returns its OID. An unknown key comes back unchanged, so GetTag("X")
     * returns "X".
     */
    public String GetTag(final String key) {

        String result = key;

        for (Map.Entry<String, String> entry : oidMap.entrySet()) {
            if (entry.getKey().equals(key)) {
                result = entry.getValue();
                break;
            }
        }

        return result;
    }

    /**
     * Reverse lookup that returns the first key, in HashMap iteration order, whose OID matches.
     * For a duplicated OID that order decides which name is returned, and an unknown OID is
     * returned as it was passed in.
     */
    public String GetTagKey(final String value) {

        String result = value;

        for (Map.Entry<String, String> entry : oidMap.entrySet()) {
            if (entry.getValue().equals(value)) {
                result = entry.getKey();
                break;
            }
        }

        return result;
    }

    /**
     * Each item is expected to be a SET holding an (OID, value) SEQUENCE, and only the first
     * SEQUENCE in each SET is checked. Returns the text of the first match, or "" when no
     * attribute has that OID.
     */
    public String findValue(final List<BerTlv> list, final String var2find) {

        for (BerTlv item : list) {

            List<BerTlv> values = item.getValues().get(0).getValues();

            if (tagReader.Identify(values.get(0).getTag().bytes) == Asn1Type.ObjectIdentifier &&
                    tagReader.ReadAsObjectIdentifier(values.get(0).getBytesValue()).equals(var2find)) {

                return values.get(1).getTextValue();
            }
        }

        return "";
    }

    public SodFile parseEfSOD(final byte[] buffer) {

        SodFile result = new SodFile();

        try {

            BerTlvParser parser = new BerTlvParser();

            // The first parsed TLV wraps the ContentInfo SEQUENCE, whose children are the
            // content-type OID and the [0] content wrapper.
            List<BerTlv> contentInfo = parser.parse(buffer, 0, buffer.length).getList().get(0).getValues().get(0).getValues();
            /* ObjectIdentifier */
            String ObjectIdentifier = tagReader.ReadAsObjectIdentifier(contentInfo.get(0).getBytesValue());
            /* Content */
            result.ObjectType = ObjectIdentifier.equals(GetTag("RFC_3369_SIGNED_DATA_OID")) ? "signedData(PKCS #7)": ObjectIdentifier;

            // SignedData children are read by position: 0 version, 1 digest algorithms, 2
            // encapsulated content, 3 certificates, 4 signer infos.
            List<BerTlv> signedData = contentInfo.get(1).getValues().get(0).getValues();
            /* Version */
            result.Version = signedData.get(0).getIntValue() + "";
            /* DigestAlgorithms */
            List<BerTlv> digestAlgorithm = signedData.get(1).getValues().get(0).getValues();
            // Only the first AlgorithmIdentifier in the digest algorithm SET is read. Its OID
            // becomes "sha-256", "SHA1", a name from oidMap, or stays in dotted form.
            String digestAlgorithmOID = tagReader.ReadAsObjectIdentifier(digestAlgorithm.get(0).getBytesValue());

            if (digestAlgorithmOID.equals(GetTag("SHA256_HASH_ALG_OID")))
                result.DigestAlgorithm.DigestAlgorithm = "sha-256";
            else if (digestAlgorithmOID.equals(GetTag("SHA1_HASH_ALG_OID")))
                result.DigestAlgorithm.DigestAlgorithm = "SHA1";
            else
                result.DigestAlgorithm.DigestAlgorithm = GetTagKey(digestAlgorithmOID);

            // Parameters are stored only when a second element exists and is not NULL, so an
            // absent or NULL parameter leaves the field untouched.
            if (digestAlgorithm.size() > 1) {
                if (tagReader.Identify(digestAlgorithm.get(1).getTag().bytes) != Asn1Type.Null) {
                    result.DigestAlgorithm.Parameters = digestAlgorithm.get(1).getTextValue();
                }
            }
            /* EncapsulatedContentInfo */
            byte[] encapsulatedContent = signedData.get(2).getValues().get(1).getValues().get(0).getBytesValue();
            List<BerTlv> lDSSecurityObject = parser.parse(encapsulatedContent, 0, encapsulatedContent.length).getList().get(0).getValues().get(2).getValues();

            for (BerTlv item : lDSSecurityObject) {

                // Each entry pairs a data group number with its hash. Hashes is keyed by that
                // number, so a repeated number keeps only the last hash.
                int digestOID = item.getValues().get(0).getIntValue();
                String digest = item.getValues().get(1).getHexValue();

                result.Hashes.put(digestOID, digest);
            }
            /* SignerInfos */
            List<BerTlv> signerInfo = signedData.get(3).getValues().get(0).getValues().get(0).getValues();
            // Stays false until the first name SEQUENCE is read. Because the issuer precedes the
            // subject, the first name fills Issuer and the second fills Subject.
            Boolean serialNumber = false;

            for (BerTlv item : signerInfo) {

                switch (tagReader.Identify(item.getTag().bytes)) {

                    case Integer:
                        /* SerialNumber */
                        result.SignerInfo.SerialNumber = item.getHexValue();
                        break;
                    // A context-specific tagged field whose first child is an INTEGER is taken as
                    // the certificate version, and the raw integer is stored.
                    case Eoc:
                        /* Certificates */
                        if (tagReader.Identify(item.getValues().get(0).getTag().bytes) == Asn1Type.Integer) {
                            result.SignerInfo.Version = item.getValues().get(0).getIntValue() + "";
                        }
                        break;
                    case Sequence:
                        /* Validity, Issuer & Subject, DigestAlgorithm and PublicKey */
                        switch (tagReader.Identify(item.getValues().get(0).getTag().bytes)) {

                            case UtcTime:
                                /* IssueDate & ExpiryDate */
                                result.SignerInfo.IssueDate = tagReader.ReadAsDateTime(item.getValues().get(0).getTextValue());
                                result.SignerInfo.ExpiryDate = tagReader.ReadAsDateTime(item.getValues().get(1).getTextValue());
                                break;
                            case Set:
                                /* The first name set is the issuer, the next one the subject */
                                if (!serialNumber) {
                                    result.SignerInfo.Issuer.CountryName = findValue(item.getValues(), "2.5.4.6");
                                    result.SignerInfo.Issuer.OrganizationName = findValue(item.getValues(), "2.5.4.10");
                                    result.SignerInfo.Issuer.OrganizationUnitName = findValue(item.getValues(), "2.5.4.11");
                                    result.SignerInfo.Issuer.CommonName = findValue(item.getValues(), "2.5.4.3");
                                    result.SignerInfo.Issuer.LocalityName = findValue(item.getValues(), "2.5.4.7");
                                    result.SignerInfo.Issuer.StateOrProvinceName = findValue(item.getValues(), "2.5.4.8");
                                    serialNumber = true;
                                } else {
                                    result.SignerInfo.Subject.CommonName = findValue(item.getValues(), "2.5.4.3");
                                    result.SignerInfo.Subject.CountryName = findValue(item.getValues(), "2.5.4.6");
                                    result.SignerInfo.Subject.LocalityName = findValue(item.getValues(), "2.5.4.7");
                                    result.SignerInfo.Subject.StateOrProvinceName = findValue(item.getValues(), "2.5.4.8");
                                    result.SignerInfo.Subject.OrganizationName = findValue(item.getValues(), "2.5.4.10");
                                    result.SignerInfo.Subject.OrganizationUnitName = findValue(item.getValues(), "2.5.4.11");
                                }
                                break;
                            case ObjectIdentifier:
                                /* SignerInfos - DigestAlgorithm */
                                result.SignerInfo.DigestAlgorithm = parseAlgorithm(item.getValues());
                                break;
                            case Sequence:

                                List<BerTlv> lassPublicKey = item.getValues();

                                /* PublicKey - Algorithm */
                                result.SignerInfo.PublicKey.Algorithm = parseAlgorithm(lassPublicKey.get(0).getValues());
                                /* PublicKey - Value */
                                byte[] keyBytes = dropLeadingBytes(lassPublicKey.get(1).getBytesValue(), 1);
                                List<BerTlv> passPublicKey = parser.parse(keyBytes, 0, keyBytes.length).getList();

                                // The modulus hex keeps any leading 00 byte from INTEGER encoding.
                                result.SignerInfo.PublicKey.PublicKey = passPublicKey.get(0).getValues().get(0).getHexValue();
                                /* PublicKey - Exponent */
                                result.SignerInfo.PublicKey.Exponent = passPublicKey.get(0).getValues().get(1).getIntValue() + "";
                                /* PublicKey - KeyLength */
                                result.SignerInfo.PublicKey.KeyLength = countBits(passPublicKey.get(0).getValues().get(0).getBytesValue()) + "";
                                break;
                        }
                        break;
                }
            }
            /* SignerInfos - Signature */
            List<BerTlv> signature = signedData.get(3).getValues().get(0).getValues();

            result.SignerInfo.Signature.Algorithm = parseAlgorithm(signature.get(1).getValues());
            result.SignerInfo.Signature.Signature = signature.get(2).getHexValue();
            /* Signature */
            List<BerTlv> Signature = signedData.get(4).getValues().get(0).getValues();

            for (BerTlv item : Signature) {

                switch (tagReader.Identify(item.getTag().bytes)) {
                    case Integer:
                        /* LdsVersion */
                        result.LdsVersion = item.getIntValue() + "";
                        break;
                    // The signer id SEQUENCE starts with a name, not an OID, so it is skipped.
                    // Both algorithm SEQUENCEs pass this check, and the later signature algorithm
                    // overwrites the digest algorithm.
                    case Sequence:
                        /* Algorithm */
                        if (tagReader.Identify(item.getValues().get(0).getTag().bytes) == Asn1Type.ObjectIdentifier) {
                            result.Signature.Algorithm = parseAlgorithm(item.getValues());
                        }
                        break;
                    case OctetString:
                        /* Signature */
                        result.Signature.Signature = item.getHexValue();
                        break;
                    // Each attribute is an (OID, SET of values) pair. An OCTET STRING value is
                    // taken as the message digest and a UTCTime as the signing time, and other
                    // value types are ignored.
                    case Eoc:
                        /* AttributeSet */
                        List<BerTlv> attributeSet = item.getValues();

                        for (BerTlv element : attributeSet) {
                            for (BerTlv el : element.getValues()) {
                                if (tagReader.Identify(el.getTag().bytes) == Asn1Type.Set) {

                                    if (tagReader.Identify(el.getValues().get(0).getTag().bytes) == Asn1Type.OctetString) {
                                        result.Signature.messageDigest = el.getValues().get(0).getHexValue();
                                    }
                                    if (tagReader.Identify(el.getValues().get(0).getTag().bytes) == Asn1Type.UtcTime) {
                                        result.Signature.signingTime = tagReader.ReadAsDateTime(el.getValues().get(0).getTextValue());
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        } catch (Exception ex) {
            // Whatever fields were set before the failure are still returned.
            Log.e("SOD", ex.getMessage(), ex);
        }

        return result;
    }

    /**
     * Values of an AlgorithmIdentifier: the OID first, then optional parameters. The OID is mapped
     * the same way as the SignedData digest algorithm.
     */
    private AlgorithmInfo parseAlgorithm(final List<BerTlv> values) {

        AlgorithmInfo result = new AlgorithmInfo();

        String digestAlgorithmOID = tagReader.ReadAsObjectIdentifier(values.get(0).getBytesValue());

        if (digestAlgorithmOID.equals(GetTag("SHA256_HASH_ALG_OID")))
            result.DigestAlgorithm = "sha-256";
        else if (digestAlgorithmOID.equals(GetTag("SHA1_HASH_ALG_OID")))
            result.DigestAlgorithm = "SHA1";
        else
            result.DigestAlgorithm = GetTagKey(digestAlgorithmOID);

        if (values.size() > 1) {
            if (tagReader.Identify(values.get(1).getTag().bytes) != Asn1Type.Null) {
                result.Parameters = values.get(1).getTextValue();
            }
        }

        return result;
    }

    /**
     * The count must not exceed the array length. With count 1, four bytes become the last three.
     */
    private byte[] dropLeadingBytes(final byte[] bytes, final int count) {

        int length = bytes.length - count;
        byte[] result = new byte[length];

        for (int index = 0; index < length; index++) {
            result[index] = bytes[index + count];
        }

        return result;
    }
}
