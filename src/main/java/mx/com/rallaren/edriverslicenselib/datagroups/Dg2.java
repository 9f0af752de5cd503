/*
 * Decodes a BER-TLV data group into physical description fields. The byte-array constructor stores
 * the raw bytes and calls parse2, which reads the children of the first top-level TLV and fills
 * one field per recognised tag. Height and weight come from parsing the hex text of their value as
 * a decimal number. Text fields decode bytes with the platform default charset, and fields whose
 * tag is absent keep zero or null.
 */
package mx.com.rallaren.edriverslicenselib.datagroups;

import android.util.Log;

import com.ralnevio.documentreader.api.internal.utils.HexUtils;

import java.util.LinkedList;

import com.payneteasy.tlv.BerTlv;
import com.payneteasy.tlv.BerTlvParser;
import com.payneteasy.tlv.BerTlvs;

public class Dg2 extends Dg {

    private int sexo;
    private int altura;
    private int peso;
    private String ojos;
    private String cabello;
    private String direccion;
    private String lugarDeNacimiento;
    

    public Dg2() {
        super.setSid( (byte) 107 );
    }

    private void parse2( byte[] data ) {

        // The sid is set here because the byte-array constructor does not set it.
        super.setSid( (byte) 107 );

        LinkedList<String> lista_tags = new LinkedList<String>();

        Log.d( "DG2", HexUtils.toHexString( data ) );

        BerTlvs berTlv = null;
        BerTlvParser parser = new BerTlvParser();;

        try {
            berTlv = parser.parse( data );
            BerTlv df1 = (BerTlv) berTlv.getList().get( 0 );

            for ( BerTlv tlv : df1.getValues() ) {

                String tag = HexUtils.toHexString( tlv.getTag().bytes );

                if ( tag.equals( "5C" ) ) {
                    String aux = HexUtils.toHexString( tlv.getBytesValue() );
                    if ( aux.length() == 0 ) {
                        continue;
                    }                    

                    // Each step takes 4 hex digits, one 2-byte tag, into lista_tags, so the 5C
                    // value is expected to hold an even number of bytes.
                    for ( int i = 0; i < aux.length(); i = i + 4 ) {
                        lista_tags.add( aux.substring( i, i + 4 ) );
                        
                    }
                } else if ( tag.equals( "5F35" ) ) {
                    // Only the first byte is taken, as a signed value, so bytes above 0x7F give a
                    // negative sexo.
                    sexo = tlv.getBytesValue()[0];
                } else if ( tag.equals( "5F64" ) ) {
                    Log.d( "DG2", HexUtils.toHexString( tlv.getBytesValue() ) );
                    // The bytes are read as decimal digits: value 01 75 gives hex text 0175 and
                    // altura 175. A byte with a hex letter makes parseInt throw, which fails
                    // construction.
                    altura = Integer.parseInt(  HexUtils.toHexString( tlv.getBytesValue() ) );
                } else if ( tag.equals( "5F65" ) ) {
                    Log.d( "DG2", HexUtils.toHexString( tlv.getBytesValue() ) );
                    peso = Integer.parseInt(  HexUtils.toHexString( tlv.getBytesValue() ) );
                } else if ( tag.equals( "5F66" ) ) {
                    Log.d( "DG2", HexUtils.toHexString( tlv.getBytesValue() ) );
                    ojos = new String( tlv.getBytesValue() );
                } else if ( tag.equals( "5F67" ) ) {
                    Log.d( "DG2", HexUtils.toHexString( tlv.getBytesValue() ) );
                    cabello = new String( tlv.getBytesValue() );
                } else if ( tag.equals( "5F11" ) ) {
                    Log.d( "DG2", HexUtils.toHexString( tlv.getBytesValue() ) );
                    lugarDeNacimiento = new String( tlv.getBytesValue() );
                } else if ( tag.equals( "5F42" ) ) {
                    Log.d( "DG2", HexUtils.toHexString( tlv.getBytesValue() ) );
                    direccion = new String( tlv.getBytesValue() );
                }

            }
        } catch ( Exception ex ) {
            throw ex;
        }

    }

    public int getAltura() {
        return altura;
    }

    public String getCabello() {
        return cabello;
    }

    public String getDireccion() {
        return direccion;
    }

    public String getLugarDeNacimiento() {
        return lugarDeNacimiento;
    }

    public String getOjos() {
        return ojos;
    }

    public int getPeso() {
        return peso;
    }

    public int getSexo() {
        return sexo;
    }

    public Dg2( byte[] rawmrz ) {
        super();
        buffer = rawmrz;
        parse2( buffer );
    }
}
