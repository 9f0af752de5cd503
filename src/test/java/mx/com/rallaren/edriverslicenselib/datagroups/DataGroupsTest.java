/*
 * Feeds hand-built data group bytes into Dg1 to Dg4 and EfCom and checks the values their getters
 * expose. Dg1 gets the full generated personal data group with a long surname and two vehicle
 * restrictions; the others get small tlv trees built inline with only the tags each test reads.
 * The two Dg4 cases show the photo decoded when a format is present and only its raw bytes kept
 * when it is absent.
 */
package mx.com.rallaren.edriverslicenselib.datagroups;

import static mx.com.rallaren.edriverslicenselib.LicenseChipData.counted;
import static mx.com.rallaren.edriverslicenselib.LicenseChipData.hex;
import static mx.com.rallaren.edriverslicenselib.LicenseChipData.text;
import static mx.com.rallaren.edriverslicenselib.LicenseChipData.tlv;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mx.com.rallaren.edriverslicenselib.LicenseChipData;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataGroupsTest {

    /** Longer than 127 bytes, so its length byte is negative when read signed. */
    private static final String LONG_SURNAME = new String(new char[130]).replace('\0', 'X');

    @Test
    public void dg1ReadsPersonalDataAndVehicleRestrictions() {
        // The 130-character surname makes its one-byte length prefix exceed 127, so the assertion
        // below passes only if Dg1 reads that byte as unsigned.
        Dg1 dg1 = new Dg1(LicenseChipData.dg1(LONG_SURNAME, "JUAN CARLOS", "A12345678"));

        assertEquals(LONG_SURNAME, dg1.getApellidos());
        assertEquals("JUAN CARLOS", dg1.getNombre());
        assertEquals("19850312", dg1.getFechaNac());
        // The pretty forms reorder the stored yyyyMMdd digits as dd/MM/yyyy.
        assertEquals("12/03/1985", dg1.getFechaNacPretty());
        assertEquals("15/01/2020", dg1.getFechaEmisionPretty());
        assertEquals("15/01/2030", dg1.getfechaVigenciaPretty());
        assertEquals("MEX", dg1.getPaisISO());
        assertEquals("SEMOVI", dg1.getAutoridad());
        assertEquals("A12345678", dg1.getNoLicencia());

        assertEquals(2, dg1.getRestrictions().size());
        // Restrictions keep the order of their 0x87 entries.
        VehicleRestriction first = dg1.getRestrictions().get(0);
        assertEquals("A", first.getCategory());
        assertEquals("20200115", first.getEmision());
        assertEquals("20300115", first.getVigencia());
        assertEquals("01", first.getCode());
        assertEquals("=", first.getSign());
        assertEquals("LENTES", first.getValue());
        // A restriction with a code alone has no sign or value.
        VehicleRestriction second = dg1.getRestrictions().get(1);
        assertEquals("B1", second.getCategory());
        assertEquals("08", second.getCode());
        assertNull(second.getSign());
        assertNull(second.getValue());
    }

    @Test
    public void dg2ReadsPhysicalDescriptionAndAddress() {
        Dg2 dg2 = new Dg2(tlv(0x6B, tlv(0x5F35, hex("01")), tlv(0x5F64, hex("0175")), tlv(0x5F65, hex("0072")),
                tlv(0x5F66, text("CAF")), tlv(0x5F11, text("PUEBLA")), tlv(0x5F42, text("AV. REFORMA 10"))));

        assertEquals(1, dg2.getSexo());
        // Height and weight are the decimal digits of their bytes: 01 75 gives 175, not 0x175 =
        // 373, and 00 72 gives 72.
        assertEquals(175, dg2.getAltura());
        assertEquals(72, dg2.getPeso());
        assertEquals("CAF", dg2.getOjos());
        assertEquals("PUEBLA", dg2.getLugarDeNacimiento());
        assertEquals("AV. REFORMA 10", dg2.getDireccion());
    }

    @Test
    public void dg3ReadsAdministrativeNumbers() {
        Dg3 dg3 = new Dg3(tlv(0x6C, tlv(0x5F68, text("ADM-778")), tlv(0x5F6A, text("MEX")), tlv(0x5F69, hex("0A0B"))));

        assertEquals("ADM-778", dg3.getAdminNumber());
        // The issuer ID comes back as the hex of its bytes, so the text MEX gives 4D4558, while
        // the discriminator's 0A 0B gives 0A0B.
        assertEquals("4D4558", dg3.getISOissuerID());
        assertEquals("0A0B", dg3.getDocDiscriminator());
    }

    @Test
    public void dg4ReadsTheJpegPortraitAndItsCaptureDate() {
        Bitmap portrait = Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Compressing a real 4 by 6 bitmap gives JPEG bytes that Android can decode back to the
        // same size.
        portrait.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);

        Dg4 dg4 = new Dg4(tlv(0x65, tlv(0x02, hex("01")),
                tlv(0xA2, tlv(0x88, hex("20200115103000")), tlv(0x89, hex("03")), tlv(0x5F40, jpeg.toByteArray()))));

        assertEquals(Dg4.TipoFotografia.Jpeg, dg4.getFormatoFoto());
        // The packed digits 20200115103000 become dd/MM/yyyy HH:mm:ss.
        assertEquals("15/01/2020 10:30:00", dg4.getfechaCapturaPretty());
        assertArrayEquals(jpeg.toByteArray(), dg4.getFoto());
        assertNotNull(dg4.getBitmap());
        assertEquals(4, dg4.getBitmap().getWidth());
        assertEquals(6, dg4.getBitmap().getHeight());
    }

    @Test
    public void dg4WithoutAFormatKeepsThePhotoBytesOnly() {
        // Only the photo tag is present, so there is no format and no bitmap, though the bytes are
        // kept as given.
        Dg4 dg4 = new Dg4(tlv(0x65, tlv(0xA2, tlv(0x5F40, hex("FFD8FFD9")))));

        assertNull(dg4.getFormatoFoto());
        assertArrayEquals(hex("FFD8FFD9"), dg4.getFoto());
        assertNull(dg4.getBitmap());
    }

    @Test
    public void efComListsTheDataGroupsOnTheChip() {
        EfCom efCom = new EfCom(tlv(0x60, tlv(0x5F01, hex("0100")), tlv(0x5C, hex("616B6C65"))));

        // The list of data groups stays as raw bytes, while the version is given as a hex string.
        assertArrayEquals(hex("616B6C65"), efCom.sids);
        assertEquals("0100", efCom.version);
    }
}
