/*
 * Decodes a BER-TLV data group into personal fields and a list of vehicle restrictions. The
 * byte-array constructor stores the raw bytes, then parse reads the children of the first
 * top-level TLV. Tag 5F1F goes to parsePersonalData, which walks a length-prefixed layout. Tag
 * 7F63 goes to parseRestrictions, which builds the list from each 87 child through
 * parseRestriction. Dates are kept as hex digit strings, and the Pretty getters reorder an 8-digit
 * one into day/month/year.
 */
package mx.com.rallaren.edriverslicenselib.datagroups;

import android.util.Log;

import com.ralnevio.documentreader.api.internal.utils.HexUtils;

import java.util.LinkedList;

import com.payneteasy.tlv.BerTlv;
import com.payneteasy.tlv.BerTlvParser;
import com.payneteasy.tlv.BerTlvs;

public class Dg1 extends Dg {
    
    private String nombre;
    private String apellidos;
    private String fechaNac;
    private String fechaEmision;
    private String fechaVigencia;
    private String paisISO;
    private String noLicencia;
    private String autoridad;
    private  LinkedList<VehicleRestriction> restrictions;

    public Dg1( ) {
        // Only sets the sid; every field stays null until a setter fills it.
        super.setSid( (byte) 97 );
    }

    /**
     * Reorders an 8-character yyyymmdd string into dd/mm/yyyy, so ABCDEFGH becomes GH/EF/ABCD;
     * null or any other length is returned unchanged.
     */
    private String formatDate( String date )
    {
        String newFormat = date;
        if ( (date != null) && (date.length() == 8) ) {      
            newFormat = date.substring( 6 ) + "/" + date.substring( 4, 6 ) + "/" + date.substring( 0, 4 );
        }        
        return newFormat;
    }

    /**
     * Reads one restriction record: a one- or two-byte category ended by a 0x3B byte, a 4-byte
     * issue date and a 4-byte expiry date each followed by one skipped separator byte, then a
     * ';'-separated tail of code, sign and value. If neither byte 1 nor byte 2 is 0x3B, no
     * category is set and the dates are read from offset 0. It needs at least 3 bytes and a list
     * already created by parseRestrictions.
     */
    private void parseRestriction( byte[] buffer )
    {
        int skip = 0;
        VehicleRestriction restriction = new VehicleRestriction();
        
        if ( buffer[1] == 0x3b ) {
            restriction.setCategory( new String( buffer, 0, 1 ) );
            skip = 2;
        } else if ( buffer[2] == 0x3b ) {
            restriction.setCategory( new String( buffer, 0, 2 ) );
            skip = 3;
        }
        
        byte[] emision = new byte[4];
        System.arraycopy( buffer, skip, emision, 0, 4 );
        restriction.setEmision( HexUtils.toHexString( emision ) );
        
        // With a one-byte category the issue date spans bytes 2 to 5, byte 6 is skipped, and the
        // expiry date starts at byte 7.
        skip += 4 + 1;
        
        byte[] vigencia = new byte[4];
        System.arraycopy( buffer, skip, vigencia, 0, 4 );
        restriction.setVigencia( HexUtils.toHexString( vigencia ) );
        
        skip += 4 + 1;
        
        // The tail starts at offset 12 for a one-byte category, or 13 for a two-byte one, and is
        // decoded with the platform default charset.
        byte[] aux = new byte[buffer.length - skip];
        System.arraycopy( buffer, skip, aux, 0, buffer.length - skip );
        String code = new String( aux );
        String[] parts = code.split( ";" );
        if ( (parts != null) && (parts.length > 0) ) {
            restriction.setCode( parts[0] );
        }
        // When the tail has fewer parts, sign and value stay null.
        if ( parts.length > 1 ) {
            restriction.setSign( parts[1] );
        }
        if ( parts.length > 2 ) {
            restriction.setValue( parts[2] );
        }
        
        restrictions.add( restriction );
    }
    
    /**
     * Walks a layout with no tags. It reads a length byte and the surname, then a length byte and
     * the given name, then 12 bytes of dates and 3 bytes of country code. Last come the
     * length-prefixed authority and license number. Length bytes are masked with 0xFF so values
     * 128 to 255 read as positive, and a buffer shorter than the lengths claim makes arraycopy
     * throw.
     */
    private void parsePersonalData( byte[] buffer )
    {
        int skip = 0;
        
        skip = buffer[0] & 0xFF;        
        byte[] aux = new byte[skip];
        System.arraycopy( buffer, 1, aux, 0, skip );
        apellidos = new String( aux );
        // With a surname length of 5 the surname is bytes 1 to 5, and skip becomes 6, the index of
        // the name's length byte.
        skip = skip + 1;
        
        int longitud = buffer[skip] & 0xFF;        
        aux = new byte[longitud];
        System.arraycopy( buffer, skip + 1, aux, 0, longitud );
        nombre = new String( aux );
        skip =  skip + longitud + 1;
        
        aux = new byte[12];
        System.arraycopy( buffer, skip, aux, 0, 12);
        // The 12 bytes become 24 hex digits split into three 8-digit strings: birth, issue and
        // expiry. formatDate later reorders them.
        String fechas = HexUtils.toHexString( aux );
        fechaNac = fechas.substring( 0, 8 );
        fechaEmision = fechas.substring( 8, 16);
        fechaVigencia = fechas.substring( 16);
        skip =  skip + 12;
        
        aux = new byte[3];
        System.arraycopy( buffer, skip, aux, 0, 3 );
        paisISO = new String( aux );
        skip = skip + 3;
        
        longitud = buffer[skip] & 0xFF;        
        aux = new byte[longitud];
        System.arraycopy( buffer, skip + 1, aux, 0, longitud);
        autoridad = new String(aux);
        skip = skip + longitud + 1;
        
        longitud = buffer[skip] & 0xFF;        
        aux = new byte[longitud];
        System.arraycopy( buffer, skip + 1, aux, 0, longitud );
        noLicencia = new String(aux);
    }

    public String getApellidos() {
        return apellidos;
    }

    public String getAutoridad() {
        return autoridad;
    }

    public String getFechaEmision() {
        return fechaEmision;
    }

    public String getFechaEmisionPretty() {
        return formatDate( fechaEmision );
    }

    public String getFechaNac() {
        return fechaNac;
    }
    
    public String getFechaNacPretty() {
        return formatDate( fechaNac );
    }

    public String getFechaVigencia() {
        return fechaVigencia;
    }

    public String getNoLicencia() {
        return noLicencia;
    }

    public String getNombre() {
        return nombre;
    }

    public String getPaisISO() {
        return paisISO;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this object's restrictions.
     */
    public LinkedList<VehicleRestriction> getRestrictions() {
        return restrictions;
    }

    public String getfechaVigenciaPretty() {
        return formatDate( fechaVigencia );
    }

    public void setApellidos( String apellidos ) {
        this.apellidos = apellidos;
    }

    public void setAutoridad( String autoridad ) {
        this.autoridad = autoridad;
    }

    public void setFechaEmision( String fechaEmision ) {
        this.fechaEmision = fechaEmision;
    }
    
    public void setFechaNac( String fechaNac ) {
        this.fechaNac = fechaNac;
    }

    public void setFechaVigencia( String fechaVigencia ) {
        this.fechaVigencia = fechaVigencia;
    }

    public void setNoLicencia( String noLicencia ) {
        this.noLicencia = noLicencia;
    }

    public void setNombre( String nombre ) {
        this.nombre = nombre;
    }

    public void setPaisISO( String paisISO ) {
        this.paisISO = paisISO;
    }

    public void setRestrictions( LinkedList<VehicleRestriction> restrictions ) {
        this.restrictions = restrictions;
    }

    /**
     * Stores the raw bytes before parsing so getBytes and toString return them; parse rethrows any
     * failure, so malformed input means no object is constructed.
     */
    public Dg1( byte[] rawmrz ) {
        super();
        super.setSid( (byte) 97 );
        buffer = rawmrz;
        parse( rawmrz );
    }

    
    /**
     * A fresh list replaces any earlier one, so if two 7F63 entries appear only the last is kept.
     * Children tagged 87 are parsed and all others are skipped. Without a 7F63 entry the list
     * stays null.
     */
    private void parseRestrictions( BerTlv data ){  
        
        this.restrictions = new LinkedList<VehicleRestriction>(); 
        
        for ( BerTlv restriction : data.getValues() ) {
            String tag = HexUtils.toHexString( restriction.getTag().bytes );
            if ( tag.equals( "02" ) ) continue;
            if ( tag.equals( "87" ) ) {             
                parseRestriction( restriction.getBytesValue() );
             }
         }

    }
    
    private void parse( byte[] data ) {

        BerTlvParser parser = new BerTlvParser();

        try {
            BerTlvs berTlv = parser.parse( data );

            // Only the first top-level TLV is read; its children carry the fields.
            BerTlv df1 = (BerTlv) berTlv.getList().get( 0 );

            for ( BerTlv tlv : df1.getValues() ) {

                // Tags are compared as hex text of their raw bytes, so a two-byte tag such as 5F1F
                // matches as one string.
                String tag = HexUtils.toHexString( tlv.getTag().bytes );
                if ( tag.equals( "5F1F" ) ) {
                    parsePersonalData( tlv.getBytesValue() );                    
                } else if ( tag.equals( "7F63" ) ) {
                    parseRestrictions( tlv );                    
                } 
            }
        } catch ( Exception ex ) {
            // Logs and rethrows, so the constructor fails rather than return half-filled fields.
            Log.e( "Dg1", ex.getMessage(), ex );
            throw ex;
        }
    }

}
