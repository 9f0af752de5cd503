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
import com.ralnevio.common.customization.CustomizationInflater;

/**
 * The capture screen as the reader starts it: the reader's licence was never accepted (the core
 * refuses it), so the screen stops at its check and reports the reader's error; and the
 * customization JSON the overlay applies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CaptureActivity3Test {

    private final List<Object[]> calls = new ArrayList<>();

    @Before
    public void readerWithACallback() {
        DocumentReader.getInstance().setCallback((action, results, error) -> calls.add(new Object[]{action, error}));
    }

    @After
    public void resetReader() {
        DocumentReader.getInstance().setCallback(null);
    }

    @Test
    public void theScreenStopsAtTheLicenceCheckAndReportsTheReadersError() {
        // Android goes straight to onDestroy for an activity that finishes in onCreate.
        ActivityController<CaptureActivity3> controller = Robolectric.buildActivity(CaptureActivity3.class).create();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(controller.get().isFinishing());
        assertEquals(1, calls.size());
        assertEquals(4, calls.get(0)[0]);
        assertEquals("Initialization has not performed yet, or it passed with an error",
                ((DocumentReaderException) calls.get(0)[1]).getMessage());
        controller.destroy();
    }

    @Test
    public void customizationJsonAddsViewsThatReportTheirTags() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        androidx.constraintlayout.widget.ConstraintLayout top = new androidx.constraintlayout.widget.ConstraintLayout(context);
        androidx.constraintlayout.widget.ConstraintLayout bottom = new androidx.constraintlayout.widget.ConstraintLayout(context);
        List<Object> clicked = new ArrayList<>();
        CustomizationInflater.inflate(top, bottom, new JSONObject(
                "{\"views\": [{\"type\": \"text\", \"position\": \"top\", \"text\": \"Credencial\", \"textColor\": \"#FF0000\"},"
                        + " {\"type\": \"button\", \"position\": \"bottom\", \"text\": \"Cerrar\", \"tag\": 1005}]}"),
                view -> clicked.add(view.getTag()));

        assertEquals(1, top.getChildCount());
        assertEquals("Credencial", ((TextView) top.getChildAt(0)).getText().toString());
        assertEquals(0xFFFF0000, ((TextView) top.getChildAt(0)).getCurrentTextColor());
        assertEquals(1, bottom.getChildCount());
        bottom.getChildAt(0).performClick();
        assertEquals(1, clicked.size());
        assertEquals("1005", String.valueOf(clicked.get(0)));
    }
}
