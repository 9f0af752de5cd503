/*
 * Tests the NFC enrolment screen with a shadowed IsoDep that answers from files the test loads in
 * a shared map. Each test puts a DG1 file and a security object on the chip, starts the activity
 * and dispatches a tag. A DG1 matching its security object ends the activity with the licence as
 * JSON in "scanlicensedata". A DG1 that does not match keeps the activity open with the integrity
 * error.
 */
package mx.com.rallaren.selsator.ui.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import mx.com.rallaren.edriverslicenselib.Iso18013License;
import mx.com.rallaren.edriverslicenselib.LicenseChipData;
import mx.com.rallaren.edriverslicenselib.datagroups.Dg1;
import mx.com.rallaren.selsator.jal.R;

/**
 * Uses a plain Application instead of the manifest's, and installs the chip shadow for every
 * IsoDep.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = EnrollmentNfcActivityTest.LicenseChip.class)
public class EnrollmentNfcActivityTest {

    /**
     * The card: answers SELECT of the licence application and READ BINARY by short file id or
     * offset from the files the test puts on it.
     */
    @Implements(IsoDep.class)
    public static class LicenseChip extends ShadowIsoDep {
        /**
         * Static, so it is shared by every shadow instance; cleared before each test.
         */
        static final Map<Integer, byte[]> files = new HashMap<>();
        /**
         * The file chosen by the last read by short file id; later reads that give only an offset
         * continue in it.
         */
        private byte[] current;

        @Implementation
        protected byte[] transceive(byte[] apdu) {
            // Instruction byte 0xA4: accepts only this application id and answers any other id
            // with the same error as a missing file.
            if (apdu[1] == (byte) 0xA4) {
                byte[] aid = Arrays.copyOfRange(apdu, 5, apdu.length);
                return Arrays.equals(aid, LicenseChipData.hex("A0000002480200")) ? LicenseChipData.hex("9000") : LicenseChipData.hex("6A82");
            }
            // P2 is the offset's low byte. If P1's top bit is set, P1's low five bits pick the
            // file, e.g. 0x81 selects file 0x01 at offset P2. Otherwise P1's low seven bits are
            // the offset's high byte, e.g. P1 0x01 and P2 0x20 give offset 288.
            int offset = apdu[3] & 0xFF;
            if ((apdu[2] & 0x80) != 0) {
                current = files.get(apdu[2] & 0x1F);
            } else {
                offset += (apdu[2] & 0x7F) << 8;
            }
            if (current == null) {
                return LicenseChipData.hex("6A82");
            }
            // Byte 4 is the length asked for; the read stops at the file's end.
            int end = Math.min(current.length, offset + (apdu[4] & 0xFF));
            // Copies two bytes past the data, padding with zeros past the file's end, then
            // overwrites those two bytes with the same trailer the select returns. E.g. a 100-byte
            // file read at 90 for 32 bytes gives 10 data bytes plus the trailer.
            byte[] data = Arrays.copyOfRange(current, offset, end + 2);
            data[data.length - 2] = (byte) 0x90;
            data[data.length - 1] = 0;
            return data;
        }
    }

    /**
     * The DG1 that both tests' security objects are built from.
     */
    private final byte[] dg1 = LicenseChipData.dg1("PEREZ LOPEZ", "JUAN CARLOS", "A12345678");

    @Before
    public void putTheChipInReach() {
        // Marks NFC hardware and the system feature as present, so the screen finds an adapter.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        LicenseChip.files.clear();
    }

    private Activity presentTheChip() {
        Activity activity = Robolectric.buildActivity(EnrollmentNfcActivity.class).setup().get();
        // Builds a tag by reflection with one technology entry and one empty extras bundle.
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, new byte[] {1, 2, 3, 4}),
                ClassParameter.from(int[].class, new int[] {3}),
                ClassParameter.from(Bundle[].class, new Bundle[] {new Bundle()}),
                ClassParameter.from(long.class, 0L));
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).dispatchTagDiscovered(tag);
        return activity;
    }

    @Test
    public void returnsTheLicenceReadFromTheChip() throws Exception {
        LicenseChip.files.put(0x01, dg1);
        // The security object matches this DG1, so the read must pass.
        LicenseChip.files.put(0x1D, LicenseChipData.sod(dg1));

        Activity activity = presentTheChip();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The activity returns the licence as JSON, which reads back into Iso18013License.
        String json = shadowOf(activity).getResultIntent().getStringExtra("scanlicensedata");
        Dg1 read = new Gson().fromJson(json, Iso18013License.class).getDg1();
        assertEquals("JUAN CARLOS", read.getNombre());
        assertEquals("PEREZ LOPEZ", read.getApellidos());
        assertEquals("A12345678", read.getNoLicencia());
        assertEquals("19850312", read.getFechaNac());
    }

    @Test
    public void refusesAChipWhoseDataDoesNotMatchItsSecurityObject() throws Exception {
        // Same names but another licence number, against the security object of the original DG1.
        LicenseChip.files.put(0x01, LicenseChipData.dg1("PEREZ LOPEZ", "JUAN CARLOS", "B99999999"));
        LicenseChip.files.put(0x1D, LicenseChipData.sod(dg1));

        Activity activity = presentTheChip();

        // A failed check keeps the screen open and shows the integrity error.
        assertFalse(activity.isFinishing());
        TextView status = activity.findViewById(R.id.nfcStatusText);
        assertEquals(activity.getString(R.string.str_nfc_integrity_error), status.getText().toString());
    }
}
