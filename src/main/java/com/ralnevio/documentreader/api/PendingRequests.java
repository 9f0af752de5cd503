/*
 * Keeps a CountDownLatch and a response object for each request hash in two parallel maps, reached
 * through a lazily created process-wide instance.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.common.http.RequestResponseData;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

class PendingRequests {
    private static PendingRequests instance;

    private Map<String, CountDownLatch> mDataExchanger = new HashMap<>();
    private Map<String, RequestResponseData> mResponseStore = new HashMap<>();

    private PendingRequests() {}

    static PendingRequests getInstance() {
        if (instance == null)
            instance = new PendingRequests();
        return instance;
    }

    /**
     * Registering the same hash again replaces both entries; the seeded response keeps command 1
     * until someone overwrites it.
     */
    void putRequest(CountDownLatch latch, String hash) {
        mDataExchanger.put(hash, latch);
        RequestResponseData data = new RequestResponseData();
        data.command = 1;
        mResponseStore.put(hash, data);
    }

    /**
     * Drops every latch and response at once; the latches are not counted down.
     */
    void clearRequests() {
        mDataExchanger.clear();
        mResponseStore.clear();
    }

    /**
     * Returns null for a hash that was never registered or has already been removed.
     */
    CountDownLatch getLatch(String hash) {
        return mDataExchanger.get(hash);
    }

    RequestResponseData getResponse(String hash) {
        return mResponseStore.get(hash);
    }

    void removeLatch(String uudiKey) {
        mDataExchanger.remove(uudiKey);
    }

    void removeResponse(String uudiKey) {
        mResponseStore.remove(uudiKey);
    }
}
