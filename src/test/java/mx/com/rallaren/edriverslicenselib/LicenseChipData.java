/*
 * Assembles licence chip file images for the tests from small byte builders: tlv wraps
 * concatenated parts under a tag, text and counted produce the string forms, and dg1 nests them
 * into the personal data group. sod hashes the given data groups into an LDS security object, then
 * wraps it with a hand-built X.509 certificate and signer info into CMS SignedData using
 * BouncyCastle's DER classes, and frames the result with tlv.
 */
package mx.com.rallaren.edriverslicenselib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTCTime;

import mx.com.rallaren.edriverslicenselib.Bac.DataUtils;

/**
 * Builds the bytes of an ISO 18013 licence chip's files for the tests: BER-TLV data groups and an
 * EF.SOD (CMS SignedData over an LDS security object, with a document signer certificate).
 */
public final class LicenseChipData {

    /** A 1024-bit modulus with many zero bytes, so a byte count can't pass for its bit length. */
    public static final BigInteger MODULUS = BigInteger.ONE.shiftLeft(1023).add(BigInteger.valueOf(0xF00D));

    /**
     * Writes the tag as one byte, or two when it exceeds 0xFF, then the length in BER form: one
     * byte up to 0x7F, 0x81 plus one byte up to 0xFF, 0x82 plus two bytes above that; for example
     * tag 0x5F1F with 300 value bytes starts 5F 1F 82 01 2C.
     */
    public static byte[] tlv(int tag, byte[]... parts) {
        ByteArrayOutputStream value = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            value.write(part, 0, part.length);
        }
        int length = value.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (tag > 0xFF) {
            out.write(tag >> 8);
        }
        out.write(tag);
        if (length > 0xFF) {
            out.write(0x82);
            out.write(length >> 8);
        } else if (length > 0x7F) {
            out.write(0x81);
        }
        out.write(length);
        out.write(value.toByteArray(), 0, length);
        return out.toByteArray();
    }

    public static byte[] hex(String hex) {
        return DataUtils.hexTextToByteArray(hex);
    }

    public static byte[] text(String text) {
        // ISO-8859-1 maps each character to one byte, so byte counts equal character counts.
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A string preceded by its one-byte length, as DG1's personal data holds it. */
    public static byte[] counted(String text) {
        byte[] bytes = text(text);
        byte[] result = new byte[bytes.length + 1];
        // The length fits one byte; the 130-character surname in DataGroupsTest stores 0x82 here,
        // which reads as -126 when taken as a signed byte.
        result[0] = (byte) bytes.length;
        System.arraycopy(bytes, 0, result, 1, bytes.length);
        return result;
    }

    /**
     * DG1: born 1985-03-12, issued 2020-01-15, valid to 2030-01-15, Mexico, authority SEMOVI; one
     * category A restriction with code, sign and value, and one category B1 with a code alone.
     */
    public static byte[] dg1(String apellidos, String nombre, String noLicencia) {
        // Personal data in order: surname, given names, three dates as packed decimal digits two
        // per byte, the country code, the issuing authority and the licence number.
        byte[] personal = tlv(0x5F1F, counted(apellidos), counted(nombre),
                hex("198503122020011520300115"), text("MEX"), counted("SEMOVI"), counted(noLicencia));
        // Categories: a count element followed by one 0x87 entry per restriction, whose fields are
        // separated by semicolons, with each date again in packed digits.
        byte[] categories = tlv(0x7F63, tlv(0x02, hex("02")),
                tlv(0x87, text("A;"), hex("20200115"), text(";"), hex("20300115"), text(";01;=;LENTES")),
                tlv(0x87, text("B1;"), hex("20210101"), text(";"), hex("20310101"), text(";08")));
        return tlv(0x61, personal, categories);
    }

    public static String sha256Hex(byte[] data) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
        // Reading the digest as a positive BigInteger drops leading zero bytes, so %064X pads back
        // to 64 upper-case hex digits.
        return String.format("%064X", new BigInteger(1, digest));
    }

    private static DERSequence seq(ASN1Encodable... items) {
        return new DERSequence(items);
    }

    private static ASN1ObjectIdentifier oid(String oid) {
        return new ASN1ObjectIdentifier(oid);
    }

    private static DERSequence name(String country, String commonName) {
        return seq(new DERSet(seq(oid("2.5.4.6"), new DERPrintableString(country))),
                new DERSet(seq(oid("2.5.4.3"), new DERPrintableString(commonName))));
    }

    /**
     * EF.SOD holding the SHA-256 hash of each given data group, numbered from 1, signed on
     * 2020-01-15 10:30:00 by a certificate from "CSCA MX" to "DS SEMOVI".
     */
    public static byte[] sod(byte[]... dataGroups) throws Exception {
        DERSequence sha256 = seq(oid("2.16.840.1.101.3.4.2.1"), DERNull.INSTANCE);
        DERSequence sha256WithRsa = seq(oid("1.2.840.113549.1.1.11"), DERNull.INSTANCE);
        ASN1Encodable[] hashes = new ASN1Encodable[dataGroups.length];
        for (int i = 0; i < dataGroups.length; i++) {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(dataGroups[i]);
            hashes[i] = seq(new ASN1Integer(i + 1), new DEROctetString(digest));
        }
        // The security object: version 0, the hash algorithm, then the hashes numbered from 1; its
        // encoded bytes are what the message digest attribute covers.
        byte[] lds = seq(new ASN1Integer(0), sha256, new DERSequence(hashes)).getEncoded();
        DERSequence content = seq(oid("2.23.136.1.1.1"), new DERTaggedObject(true, 0, new DEROctetString(lds)));

        DERSequence issuer = name("MX", "CSCA MX");
        // The modulus's top bit is set, so its DER integer carries a leading zero byte and has 129
        // content bytes while the key is 1024 bits.
        byte[] key = seq(new ASN1Integer(MODULUS), new ASN1Integer(65537)).getEncoded();
        // The to-be-signed part: explicit [0] version 2, serial 0x1234, algorithm, issuer,
        // validity from issue to expiry, subject, and the RSA public key inside a bit string.
        DERSequence tbs = seq(new DERTaggedObject(true, 0, new ASN1Integer(2)), new ASN1Integer(0x1234), sha256WithRsa,
                issuer, seq(new DERUTCTime("200115103000Z"), new DERUTCTime("300115103000Z")), name("MX", "DS SEMOVI"),
                seq(seq(oid("1.2.840.113549.1.1.1"), DERNull.INSTANCE), new DERBitString(key)));
        DERSequence certificate = seq(tbs, sha256WithRsa, new DERBitString(new byte[] {1, 2, 3, 4}));

        // Signed attributes: content type, the SHA-256 of the security object bytes, and the
        // signing time, tagged implicitly [0] in the signer info below.
        DERSet signedAttributes = new DERSet(new ASN1Encodable[] {
                seq(oid("1.2.840.113549.1.9.3"), new DERSet(oid("2.23.136.1.1.1"))),
                seq(oid("1.2.840.113549.1.9.4"), new DERSet(new DEROctetString(MessageDigest.getInstance("SHA-256").digest(lds)))),
                seq(oid("1.2.840.113549.1.9.5"), new DERSet(new DERUTCTime("200115103000Z")))});
        DERSequence signerInfo = seq(new ASN1Integer(1), seq(issuer, new ASN1Integer(0x1234)), sha256,
                new DERTaggedObject(false, 0, signedAttributes), sha256WithRsa, new DEROctetString(new byte[] {5, 6, 7, 8}));
        // SignedData version 3 with the certificate set under implicit [0], then framed in a
        // ContentInfo and the 0x77 tag the file begins with.
        DERSequence signedData = seq(new ASN1Integer(3), new DERSet(sha256), content,
                new DERTaggedObject(false, 0, new DERSet(certificate)), new DERSet(signerInfo));
        return tlv(0x77, seq(oid("1.2.840.113549.1.7.2"), new DERTaggedObject(true, 0, signedData)).getEncoded());
    }

    private LicenseChipData() {
    }
}
