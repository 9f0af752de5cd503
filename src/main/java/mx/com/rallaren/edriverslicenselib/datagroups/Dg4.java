/*
 * Decodes a BER-TLV data group holding a portrait. parse4 reads the children of the first
 * top-level TLV and passes each A2 template to parseImageTags. That method records the capture
 * date as hex digits, maps the format byte to TipoFotografia and stores the image bytes. A Bitmap
 * is decoded only for JPEG. Inside a template the format tag must precede the image tag, because
 * the decode choice reads formatoFoto when 5F40 is met.
 */
package mx.com.rallaren.edriverslicenselib.datagroups;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralnevio.documentreader.api.internal.utils.HexUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import com.payneteasy.tlv.BerTlv;
import com.payneteasy.tlv.BerTlvParser;
import com.payneteasy.tlv.BerTlvs;

public class Dg4 extends Dg {

    private TipoFotografia formatoFoto;
    private String fechaCaptura;
    private byte[] foto;
    private Bitmap bitmap;

    public Dg4() {
        super.setSid( (byte) 101 );
    }

    /**
     * Reorders a 14-character yyyymmddhhmmss string into dd/mm/yyyy hh:mm:ss, so ABCDEFGHIJKLMN
     * gives GH/EF/ABCD IJ:KL:MN; null or any other length is returned unchanged.
     */
    private String formatCaptureDate( String date ) {
        String newDate = date;
        if ( (date != null) && (date.length() == 14) ) {
            newDate = date.substring( 6, 8 ) + "/" + date.substring( 4, 6 ) + "/" + date.substring( 0, 4 )
                    + " " + date.substring( 8, 10 ) + ":" + date.substring( 10, 12 ) + ":" + date.substring( 12 );
        }
        return newDate;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getFechaCaptura() {
        return fechaCaptura;
    }

    public TipoFotografia getFormatoFoto() {
        return formatoFoto;
    }

    public byte[] getFoto() {
        return foto;
    }

    public String getfechaCapturaPretty() {
        return formatCaptureDate( fechaCaptura );
    }

    public Dg4( byte[] datosDg4 ) {
        super();
        buffer = datosDg4;
        super.setSid( (byte) 101 );
        parse4( buffer );
    }

    private void parseImageTags( List<BerTlv> tlvs ) {

        for ( BerTlv tlv : tlvs ) {
            String tag = HexUtils.toHexString( tlv.getTag().bytes );

            if ( tag.equals( "88" ) ) {
                fechaCaptura = HexUtils.toHexString( tlv.getBytesValue() );
            } else if ( tag.equals( "89" ) ) {
                // Only the first value byte is read; values other than 2, 3 and 4 leave
                // formatoFoto as it was, null unless an earlier template set it.
                byte value = tlv.getBytesValue()[0];
                switch ( value ) {
                    case 0x02:
                        this.formatoFoto = Dg4.TipoFotografia.Wsq;
                        break;
                    case 0x03:
                        this.formatoFoto = Dg4.TipoFotografia.Jpeg;
                        break;
                    case 0x04:
                        this.formatoFoto = Dg4.TipoFotografia.Jpeg2000;
                        break;
                }
            } else if ( tag.equals( "5F40" ) ) {
                foto = tlv.getBytesValue();

                if ( foto != null ) {
                    if ( Dg4.TipoFotografia.Jpeg2000.equals( this.getFormatoFoto() ) ) {
                        InputStream in = new ByteArrayInputStream( foto );
                    } else if ( Dg4.TipoFotografia.Jpeg.equals( this.getFormatoFoto() ) ) {
                        // decodeByteArray returns null for bytes it cannot decode, so bitmap can
                        // stay null even for JPEG.
                        this.bitmap = BitmapFactory.decodeByteArray( foto, 0, foto.length );
                    }
                }
            }

        }

    }

    private void parse4( byte[] data ) {

        LinkedList<String> lista_tags = new LinkedList<String>();

        BerTlvs berTlv = null;
        BerTlvParser parser = new BerTlvParser();;

        try {
            berTlv = parser.parse( data );

            BerTlv df1 = (BerTlv) berTlv.getList().get( 0 );

            // Each A2 child is handled in turn, so with several templates the last one's date,
            // format and image win.
            for ( BerTlv tlv : df1.getValues() ) {
                String tag = HexUtils.toHexString( tlv.getTag().bytes );

                if ( tag.equals( "02" ) ) {
                    HexUtils.toHexString( tlv.getBytesValue() );
                } else if ( tag.equals( "A2" ) ) {
                    this.parseImageTags( tlv.getValues() );
                }
            }

        } catch ( Exception ex ) {
            // Rethrows parse failures so the constructor fails on malformed input.
            throw ex;
        }
    }

    /**
     * Each constant carries the byte value that tag 89 uses for it, returned by getValue.
     */
    public enum TipoFotografia {
        Jpeg( 3 ),

        Jpeg2000( 4 ),

        Wsq( 2 );

        private final int value;

        private TipoFotografia( int value ) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    };
}
