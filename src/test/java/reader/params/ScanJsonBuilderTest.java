/*
 * Robolectric test of ScanJsonBuilder.buildJsonForImage. The method turns camera parameters,
 * processing options, reader options and a Base64 image into a JSON request string. The test
 * parses the string back with org.json and checks the image width, camera type, image list and
 * processParam fields.
 */
package reader.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import regula.scan.settings.ProcessingOptions;
import regula.scan.settings.ReaderOptions;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScanJsonBuilderTest {

    @Test
    public void buildsTheCoreRequestFromTheOptionsAndCamera() throws Exception {
        ProcessingOptions options = new ProcessingOptions();
        options.setScenario("Mrz");
        // A timeout given in seconds is sent in milliseconds, so 2.5 becomes 2500.
        options.timeout = 2.5;
        // Of the two expectedPass values, only one is sent; which one is not checked.
        options.imageQa.expectedPass = new int[]{0, 999};
        CameraParams camera = new CameraParams(640, 480, 1);
        camera.keepBitmap = false;
        camera.isFlashOn = true;

        JSONObject request = new JSONObject(ScanJsonBuilder.buildJsonForImage(camera, options, new ReaderOptions(), "aW1hZ2U"));

        assertEquals(640, request.getJSONObject("imageInputParam").getInt("width"));
        assertEquals("back", request.getString("cameraType"));
        assertEquals("aW1hZ2U", request.getJSONArray("List").getJSONObject(0).getJSONObject("ImageData").getString("image"));
        JSONObject processParam = request.getJSONObject("processParam");
        assertEquals("Mrz", processParam.getString("scenario"));
        assertEquals(2500, processParam.getInt("timeout"));
        // The sent doFlipYAxis is false, while the caller's options still hold true, as the last
        // assert shows.
        assertFalse(processParam.getBoolean("doFlipYAxis"));
        assertTrue(processParam.getBoolean("uvTorchPresent"));
        assertEquals(1, processParam.getJSONObject("imageQa").getJSONArray("expectedPass").length());
        // manualCrop is left out of processParam entirely, rather than sent as false or null.
        assertFalse(processParam.has("manualCrop"));
        // The camera's flag is sent, the caller's options keep their own.
        assertTrue(options.doFlipYAxis);
    }
}
