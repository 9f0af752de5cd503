/*
 * Decodes a BER-TLV index structure. The constructor stores the raw bytes, and parse5 scans the
 * children of the first top-level TLV. It keeps tag 5C's value as raw sid bytes and reads a
 * version string. Tag 5F01 gives the version as hex and 5F36 as text, and both write the same
 * field, so whichever comes later wins. The inherited sid stays 0 because setSid is not called.
 */
package mx.com.rallaren.edriverslicenselib.datagroups;

import android.util.Log;

import com.ralnevio.documentreader.api.internal.utils.HexUtils;

import java.util.LinkedList;

import com.payneteasy.tlv.BerTlv;
import com.payneteasy.tlv.BerTlvParser;
import com.payneteasy.tlv.BerTlvs;

public class EfCom extends Dg {

    public byte[] sids;

    public String version;

    public EfCom( byte[] datos ) {
        super();

        buffer = datos;
        parse5( buffer );
    }

    private void parse5( byte[] data ) {

        LinkedList<String> lista = new LinkedList<String>();

       
        BerTlvs berTlv = null;
        BerTlvParser parser = new BerTlvParser();

        try {
            
            berTlv = parser.parse( data );

            BerTlv df1 = (BerTlv) berTlv.getList().get( 0 );

            for ( BerTlv tlv : df1.getValues() ) {
                
                String tag = HexUtils.toHexString( tlv.getTag().bytes );

                if ( tag.equals( "5C" ) ) {                    
                    this.sids = tlv.getBytesValue();
                }
                else if ( tag.equals( "5F01" ) ) {
                    this.version = HexUtils.toHexString( tlv.getBytesValue() );
                } else if ( tag.equals( "5F36" ) ) {

                    String b = new String( tlv.getBytesValue() );
                    this.version = b;
                }
            }

        } catch ( Exception ex ) {

            Log.e( "EFcom", ex.getMessage(), ex );

            // Logs and rethrows, so bad input makes the constructor throw.
            throw ex;
        }


    }
}
