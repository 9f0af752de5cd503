package com.ralnevio.documentreader.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.net.BindException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * DbDownloadService against the server at the url_servidor setting: the server stand-in when it
 * runs, else a local server answering the same route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DbDownloadServiceTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return "/mobile_sdk_db/Full/db.json".equals(request.getPath())
                        ? new MockResponse().setBody("{\"id\":\"Full\",\"version\":\"7.1\"}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        try {
            server.start(8765);
        } catch (BindException standInRunning) {
            // the server stand-in already answers on that port
        }
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private Message download(String databaseId) throws Exception {
        Message[] reply = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = Message.obtain(msg);
            }
        };
        Intent intent = new Intent()
                .putExtra("databaseId", databaseId)
                .putExtra("storagePath", "/data/db")
                .putExtra("applicationPath", "/data/app")
                                .putExtra("Messenger", new Messenger(handler));
        Robolectric.buildService(DbDownloadService.class, intent).create().startCommand(0, 1);
        for (int i = 0; i < 500 && reply[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply[0];
    }

    @Test
    public void repliesWithTheCoresErrorWhenTheCoreRefusesTheFetchedDescription() throws Exception {
        Message reply = download("Full");

        assertEquals(2, reply.arg1);
        Bundle bundle = (Bundle) reply.obj;
        // the core stand-in refuses its licence, so nothing is stored
        assertFalse(bundle.getBoolean("status"));
        assertEquals("Something went wrong with online license processing", bundle.getString("message"));
    }

    @Test
    public void repliesWithAFailureWhenTheServerHasNoDescription() throws Exception {
        Message reply = download("NoExiste");

        Bundle bundle = (Bundle) reply.obj;
        assertFalse(bundle.getBoolean("status"));
        assertEquals("Couldn't find any database description for this ID", bundle.getString("message"));
    }
}
