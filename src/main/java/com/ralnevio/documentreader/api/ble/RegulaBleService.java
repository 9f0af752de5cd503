package com.ralnevio.documentreader.api.ble;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.ralnevio.documentreader.api.DocumentReader;

import logging.Logger2;

/**
 * Bound service that owns a BLEWrapper and scans for, then connects to, the device name held in
 * result storage.
 */
public class RegulaBleService extends Service {

    // Binder given to clients
    private final IBinder binder = new LocalBinder();
    BLEWrapper bleWrapper;

    /**
     * Class used for the client Binder.
     */
    public class LocalBinder extends Binder {
        public RegulaBleService getService() {
            // Return this service instance so clients can call its public methods
            return RegulaBleService.this;
        }
    }

    public BLEWrapper getBleWrapper() {
        return bleWrapper;
    }

    public void startScan() {
        final String name = DocumentReader.getInstance().getResultStorage().getProductName();
        Logger2.debug("Start scan device: " + name);
        final BLEWrapper wrapper = bleWrapper;
        // Without a stored device name no scan starts.
        if (name != null && !name.isEmpty())
            bleWrapper.startDeviceScan(new BluetoothAdapter.LeScanCallback() {
                @SuppressLint("MissingPermission")
                @Override
                public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
                    // The name is read again on each scan result, so a change after the scan began
                    // is still honoured; a device without a name doesn't match.
                    if (bluetoothDevice != null && DocumentReader.getInstance().getResultStorage().getProductName().equals(bluetoothDevice.getName())) {
                        Logger2.debug("Connect from service to: " + name);
                        // Scanning stops before connecting so no second connect starts for the
                        // same device.
                        wrapper.stopDeviceScan();
                        wrapper.connect(bluetoothDevice);
                    }
                }
            }, "Regula");
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.debug("ble service binded");
        return binder;
    }

    @Override
    public void onCreate() {
        Logger2.debug("ble service created");
        super.onCreate();
        // The wrapper is built without listeners, so events reach nothing until clients add
        // callbacks.
        bleWrapper = new BLEWrapper(getApplicationContext());
        bleWrapper.initializeBleManager();

        startScan();
    }

    @Override
    public void onDestroy() {
        Logger2.debug("ble service destroyed");
        super.onDestroy();
        // Scan is stopped before disconnect because disconnect clears the manager.
        bleWrapper.stopDeviceScan();
        bleWrapper.disconnect();
        bleWrapper.removeAllCallbacks();
        bleWrapper = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.debug("called start command, flags: " + flags + ", startId: " + startId);
        // Each start while disconnected stops and disconnects the old wrapper, replaces it and
        // starts a fresh scan.
        if (bleWrapper.getConnectionState() == BluetoothGatt.STATE_DISCONNECTED) {
            bleWrapper.stopDeviceScan();
            bleWrapper.disconnect();
            bleWrapper = new BLEWrapper(getApplicationContext());
            bleWrapper.initializeBleManager();

            startScan();
        }
        // Sticky, so the system recreates the service after it is killed.
        return START_STICKY;
    }
}
