package com.ralnevio.documentreader.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RfidActivityTest {

    @Test
    public void theChipScreenEndsAtTheLicenceCheckThroughTheCallback() {
        List<Object[]> calls = new ArrayList<>();
        DocumentReader.getInstance().setCallback((action, results, error) -> calls.add(new Object[]{action, error}));

        ActivityController<RfidActivity> controller = Robolectric.buildActivity(RfidActivity.class).create();

        assertTrue(controller.get().isFinishing());
        assertEquals(1, calls.size());
        assertEquals(4, calls.get(0)[0]);
        assertEquals("Initialization has not performed yet, or it passed with an error",
                ((DocumentReaderException) calls.get(0)[1]).getMessage());
        controller.destroy();
    }
}
