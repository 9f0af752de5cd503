/*
 * Decodes a BER-TLV data group into document identifiers. The byte-array constructor stores the
 * raw bytes, sets the sid and calls parse3, which scans the children of the first top-level TLV.
 * Tag 5F68 is decoded as text with the platform charset, while 5F69, 5F6D and 5F6A are kept as hex
 * strings. Unknown tags are ignored, and absent ones leave their field null.
 */
package mx.com.rallaren.edriverslicenselib.datagroups;

import android.util.Log;

import com.ralnevio.documentreader.api.internal.utils.HexUtils;

import java.util.LinkedList;

import com.payneteasy.tlv.BerTlv;
import com.payneteasy.tlv.BerTlvParser;
import com.payneteasy.tlv.BerTlvs;

public class Dg3 extends Dg {

    private String isoIssuerId;
    private String adminNumber;
    private String dataDiscriminator;
    private String docDiscriminator;

    public Dg3() {
        super.setSid( (byte) 108 );
    }

    private void parse3( byte[] data ) {

        LinkedList<String> lista_tags = new LinkedList<String>();

        BerTlvs berTlv = null;
        BerTlvParser parser = new BerTlvParser();;

        try {
            Log.d( "DG3", HexUtils.toHexString( data ) );
            berTlv = parser.parse( data );
            BerTlv df1 = (BerTlv) berTlv.getList().get( 0 );

            for ( BerTlv tlv : df1.getValues() ) {
                String tag = HexUtils.toHexString( tlv.getTag().bytes );

                if ( tag.equals( "5C" ) ) {
                    String aux = HexUtils.toHexString( tlv.getBytesValue() );
                    if ( aux.length() == 0 ) {
                        continue;
                    }

                    // Splits the 5C value into 4-hex-digit tag strings held in the local
                    // lista_tags.
                    for ( int i = 0; i < aux.length(); i = i + 4 ) {
                        lista_tags.add( aux.substring( i, i + 4 ) );
                    }
                } else if ( tag.equals( "5F68" ) ) {
                    adminNumber = new String( tlv.getBytesValue() );
                } else if ( tag.equals( "5F69" ) ) {
                    docDiscriminator = HexUtils.toHexString( tlv.getBytesValue() );
                } else if ( tag.equals( "5F6D" ) ) {
                    dataDiscriminator = HexUtils.toHexString( tlv.getBytesValue() );
                } else if ( tag.equals( "5F6A" ) ) {
                    isoIssuerId = HexUtils.toHexString( tlv.getBytesValue() );
                }
            }
        } catch ( Exception ex ) {
            // Logs and rethrows, so a malformed buffer makes the constructor throw.
            Log.e( "DG3", ex.getMessage(), ex );
            throw ex;
        }

    }

    public String getAdminNumber() {
        return adminNumber;
    }

    public String getDataDiscriminator() {
        return dataDiscriminator;
    }

    public String getDocDiscriminator() {
        return docDiscriminator;
    }

    public String getISOissuerID() {
        return isoIssuerId;
    }


    public Dg3( byte[] rawmrz ) {
        super();
        buffer = rawmrz;
        super.setSid( (byte) 108 );
        parse3( buffer );
    }
}
