/*
 * Decodes individual ASN.1 pieces for SodReader: it classifies tag bytes into Asn1Type constants
 * and renders OID bytes and UTCTime strings as text.
 */
package mx.com.rallaren.edriverslicenselib.sod;

public class TagReader {

    /**
     * Universal and context-specific tags map to the tag number; other classes are not identified.
     */
    public Asn1Type Identify(final byte[] bytes) {
        // The top two bits give the class (0 for universal, 128 for context-specific), and the low
        // five bits index Asn1Type.values(). So 0x30 gives index 16, and 0xA0 gives the same index
        // as universal tag 0.
        switch (bytes[0] & 192) {
            case 128:
                return Asn1Type.values()[bytes[0] & 31];
            case 0:
                return Asn1Type.values()[bytes[0] & 31];
            default:
                return Asn1Type.NotUniversalClass;
        }
    }

    /**
     * Reads YYMMDDhhmmss: a year above 70 gets "19", otherwise "20". So "250131120000Z" gives
     * "2025-01-31 12:00:00", and anything after twelve characters is ignored.
     */
    public String ReadAsDateTime(final String value) {

        int Year = Integer.parseInt(value.substring(0, 2));

        return (Year > 70 ? "19" : "20") + value.substring(0, 2) + "-" + value.substring(2, 4) + "-" + value.substring(4, 6) + " " + value.substring(6, 8) + ":" + value.substring(8, 10) + ":" + value.substring(10, 12);
    }

    /**
     * Decodes a DER object identifier into dotted form; returns an empty string on malformed input.
     */
    public String ReadAsObjectIdentifier(final byte[] bytes) {

        String result = "";

        try {
            int unicode = bytes[0] & 0xff;
            String binaryString;
            // The first byte encodes two arcs as 40*a+b, so 0x2A (42) becomes "1.2".
            int firstByte = unicode / 40;
            int secondByte = unicode % 40;

            String oid = new Integer(firstByte) + "." + new Integer(secondByte);

            for (int index = 1; index < bytes.length; index++) {

                if ((bytes[index] & 0x80) > 0) {

                    // A set high bit marks a continued arc. Each byte adds its low seven bits, and
                    // the loop stops at the first byte with the high bit clear, so 0x86 0x48 gives
                    // 840. Reading past the end, or an arc too large for an int, throws and leaves
                    // the result empty.
                    binaryString = "0" + String.format("%8s", Integer.toBinaryString(bytes[index] & 0x7F)).replace(' ', '0').substring(1);

                    /* Concatenate the 7-bit groups of a multi-byte arc */
                    while ((bytes[index] & 0x80) > 0) {
                        binaryString = "0" + binaryString + String.format("%8s", Integer.toBinaryString(bytes[++index] & 0x7F)).replace(' ', '0').substring(1);
                    }

                    oid += "." + new Integer(Integer.parseInt(binaryString, 2));

                } else {

                    oid += "." + new Integer(bytes[index]);
                }
            }

            result = oid;

        } catch (Exception ex) {

        }

        return result;
    }
}
