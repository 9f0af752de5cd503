package com.ralnevio.documentreader.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;


import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import results.DocumentPosition;
import results.DocumentResult;
import results.TagFrame;
import results.TagFrames;

/** The manual crop screen, started as the reader starts it after a recognition. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CropImageActivityTest {

    @After
    public void resetReader() {
        DocumentReader.getInstance().getSessionParams().manualCrop = null;
        DocumentReader.getInstance().lastResults = new DocumentResult();
        DocumentReader.getInstance().setCallback(null);
    }

    @Test
    public void theCropScreenShowsTheImageWithFourCornersAndReturnsTheMovedPolygon() {
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        TagFrame image = new TagFrame() {{
            data = png.toByteArray();
        }};
        image.type = 207;
        image.source = 1;
        image.light = 6;
        DocumentResult results = new DocumentResult();
        results.tagFrames = new TagFrames();
        results.tagFrames.frames.add(image);
        DocumentReader reader = DocumentReader.getInstance();
        reader.lastResults = results;
        reader.getSessionParams().manualCrop = true;
        List<Object[]> calls = new ArrayList<>();

        // started as the reader starts it once its licence is accepted (startCropActivity)
        reader.setCallback((action, result, error) -> calls.add(new Object[]{action, result, error}));
        ActivityController<CropImageActivity> controller = Robolectric.buildActivity(CropImageActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        CropImageActivity activity = controller.get();

        ViewGroup polygon = activity.findViewById(ViewIds.polygon);
        assertEquals(View.VISIBLE, polygon.getVisibility());
        // the corners start 20% inside the image
        DocumentPosition start = results.documentPositions.get(0);
        assertEquals(80, start.topLeft.x);
        assertEquals(60, start.topLeft.y);

        View topLeft = polygon.getChildAt(0);
        float startX = topLeft.getX();
        long now = SystemClock.uptimeMillis();
        topLeft.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        topLeft.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 25, 15, 0));
        topLeft.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 25, 15, 0));
        assertEquals(startX + 20, topLeft.getX(), 0.5);

        activity.findViewById(ViewIds.cropButton).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(1, calls.size());
        assertEquals(0, calls.get(0)[0]);
        assertNull(calls.get(0)[2]);
        DocumentPosition moved = ((DocumentResult) calls.get(0)[1]).documentPositions.get(0);
        assertNotEquals(80, moved.topLeft.x);
        assertEquals(start.topRight.x, moved.topRight.x);
        controller.destroy();
    }

    @Test
    public void confirmingWithoutAnImageAnswersAnError() {
        DocumentReader reader = DocumentReader.getInstance();
        reader.getSessionParams().manualCrop = true;
        List<Object[]> calls = new ArrayList<>();
        reader.setCallback((action, result, error) -> calls.add(new Object[]{action, result, error}));
        ActivityController<CropImageActivity> controller = Robolectric.buildActivity(CropImageActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        controller.get().findViewById(ViewIds.cropButton).performClick();

        assertEquals(1, calls.size());
        assertEquals(4, calls.get(0)[0]);
        assertNotNull(calls.get(0)[2]);
        controller.destroy();
    }
}
