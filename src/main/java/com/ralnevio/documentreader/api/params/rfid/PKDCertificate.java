/*
 * Holds two byte arrays and an int type in public mutable fields.
 */
package com.ralnevio.documentreader.api.params.rfid;

import androidx.annotation.Keep;

public class PKDCertificate {
    @Keep
    public byte[] privateKey, binaryData;
    @Keep
    public int resourceType;
}
