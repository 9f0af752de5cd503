package mx.com.rallaren.edriverslicenselib.datagroups;

import android.util.Log;

import util.HexUtil;

import java.util.LinkedList;

import mx.com.rallaren.edriverslicenselib.tlv.BerTlv;
import mx.com.rallaren.edriverslicenselib.tlv.BerTlvParser;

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

        BerTlv berTlv = null;
        BerTlvParser parser = new BerTlvParser();;

        try {
            Log.d( "DG3", HexUtil.bytesToHex( data ) );
            berTlv = parser.parse( data );
            BerTlv df1 = (BerTlv) berTlv.getList().get( 0 );

            for ( BerTlv tlv : df1.getValues() ) {
                String tag = HexUtil.bytesToHex( tlv.getTag().bytes );

                if ( tag.equals( "5C" ) ) {
                    String aux = HexUtil.bytesToHex( tlv.getBytesValue() );
                    if ( aux.length() == 0 ) {
                        continue;
                    }

                    for ( int i = 0; i < aux.length(); i = i + 4 ) {
                        lista_tags.add( aux.substring( i, i + 4 ) );
                    }
                } else if ( tag.equals( "5F68" ) ) {
                    adminNumber = new String( tlv.getBytesValue() );
                } else if ( tag.equals( "5F69" ) ) {
                    docDiscriminator = HexUtil.bytesToHex( tlv.getBytesValue() );
                } else if ( tag.equals( "5F6D" ) ) {
                    dataDiscriminator = HexUtil.bytesToHex( tlv.getBytesValue() );
                } else if ( tag.equals( "5F6A" ) ) {
                    isoIssuerId = HexUtil.bytesToHex( tlv.getBytesValue() );
                }
            }
        } catch ( Exception ex ) {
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
