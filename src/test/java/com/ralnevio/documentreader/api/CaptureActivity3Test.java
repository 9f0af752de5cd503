package com.ralnevio.documentreader.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import com.ralnevio.common.RegCameraFragment;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import scenario.ImageSizer;
import scenario.ScenarioRegistry;

/**
 * The capture screen as the reader opens it, on Robolectric's camera: the reader runs in legacy
 * mode (its own pass of the initialization check) with a scenario as the core would list it, so
 * the screen opens; the reader then refuses the frame at its licence check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CaptureActivity3Test {

    private final List<Object[]> calls = new ArrayList<>();

    @Before
    public void readerWithAScenario() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // the device describes its lens, as a real camera's parameters do
        Camera device = Camera.open(0);
        Camera.Parameters lens = device.getParameters();
        lens.set("horizontal-view-angle", "60.0");
        lens.set("vertical-view-angle", "45.0");
        lens.set("focal-length", "4.0");
        device.release();
        setLegacyMode(true);
        ImageSizer scenario = new ImageSizer();
        scenario.name = "Mrz";
        ScenarioRegistry.getScenarios().add(scenario);
        DocumentReader.getInstance().getSessionParams().setScenario("Mrz");
        DocumentReader.getInstance().setCallback((action, results, error) -> calls.add(new Object[]{action, error}));
    }

    @After
    public void resetReader() throws Exception {
        setLegacyMode(false);
        ScenarioRegistry.getScenarios().clear();
        DocumentReader.getInstance().getSessionParams().uiCustomization = null;
        DocumentReader.getInstance().setCallback(null);
    }

    private static void setLegacyMode(boolean on) throws Exception {
        Field field = regula.scan.settings.ReaderOptions.class.getDeclaredField("legacyMode");
        field.setAccessible(true);
        field.setBoolean(DocumentReader.getInstance().getResultStorage(), on);
    }

    private static ActivityController<CaptureActivity3> open() {
        ActivityController<CaptureActivity3> controller = Robolectric.buildActivity(CaptureActivity3.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Plays the display: the preview surface gets its size, so the camera starts its preview. */
    private static Camera startPreview(CaptureActivity3 activity) throws Exception {
        RegCameraFragment fragment = (RegCameraFragment) activity.getSupportFragmentManager().findFragmentByTag("cameraFragmentTag");
        SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return new Surface(new SurfaceTexture(false));
            }
        };
        ((SurfaceHolder.Callback) fragment).surfaceChanged(holder, 0, 480, 640);
        shadowOf(Looper.getMainLooper()).idle();
        Field field = fragment.getClass().getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(fragment);
    }

    @Test
    public void theScreenShowsItsOverlayHandsAFrameToTheReaderAndEndsWithItsError() throws Exception {
        ActivityController<CaptureActivity3> controller = open();
        CaptureActivity3 activity = controller.get();

        TextView hint = activity.findViewById(ViewIds.titleText);
        assertEquals(activity.getString(ResourceIds.hintDefault), hint.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.captureButton).getVisibility());

        Camera camera = startPreview(activity);
        assertTrue(shadowOf(camera).isPreviewing());
        // with the camera open the overlay draws the document's frame
        assertNotNull(activity.findViewById(ViewIds.cardContainer).getBackground());
        assertTrue(calls.isEmpty());
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < 4 && calls.isEmpty(); i++) {
            shadowOf(camera).invokePreviewCallback(frame);
        }
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(1, calls.size());
        assertEquals(4, calls.get(0)[0]);
        assertEquals("Initialization has not performed yet, or it passed with an error",
                ((DocumentReaderException) calls.get(0)[1]).getMessage());
        controller.destroy();
    }

    @Test
    public void theSessionsCustomizationJsonAddsViewsThatActAsTheOverlaysButtons() throws Exception {
        DocumentReader.getInstance().getSessionParams().uiCustomization = new JSONObject(
                "{\"views\": [{\"type\": \"text\", \"position\": \"top\", \"text\": \"Credencial\", \"textColor\": \"#FF0000\"},"
                        + " {\"type\": \"button\", \"position\": \"bottom\", \"text\": \"Cerrar\", \"tag\": 1005}]}");

        ActivityController<CaptureActivity3> controller = open();
        CaptureActivity3 activity = controller.get();

        android.view.ViewGroup top = activity.findViewById(ViewIds.customTopLayout);
        android.view.ViewGroup bottom = activity.findViewById(ViewIds.customBottomLayout);
        assertEquals(1, top.getChildCount());
        assertEquals("Credencial", ((TextView) top.getChildAt(0)).getText().toString());
        assertEquals(0xFFFF0000, ((TextView) top.getChildAt(0)).getCurrentTextColor());
        assertEquals(1, bottom.getChildCount());

        // tag 1005 is the close button: the screen ends as closed by the user
        bottom.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(3, calls.get(calls.size() - 1)[0]);
        controller.destroy();
    }
}
