/*
 * Scanning is the only step that touches the Bluetooth adapter. connect reports connecting,
 * connected and ready in one synchronous call without opening any Bluetooth link. The battery
 * level is fixed at 100, and polling, power and MTU requests only set fields.
 */
package com.ralnevio.btdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import app.smartcard.CardReaderListener;

/**
 * STAND-IN for the BLE card-reader device API that BLEWrapper loads by reflection (a device's
 * library that no registry serves). It scans through the phone's Bluetooth adapter, and once
 * connected behaves as a reader with an empty slot: it reports its events to the listener and
 * answers every APDU with status word 6A 82 (file not found), since no card is there to read.
 */
public class RegulaBleManager {

    public static final int STATE_SEARCHING = 4;

    private static final int BATTERY_LEVEL = 100;
    private static final int MAX_MTU = 512;

    private final CardReaderListener listener;
    private BluetoothDevice device;
    private int state = BluetoothGatt.STATE_DISCONNECTED;
    private int mtu = 23;
    private boolean polling;
    private boolean powered;
    private BluetoothAdapter.LeScanCallback scanCallback;

    public RegulaBleManager(Context context, boolean changeMtu, Object listener) {
        this.listener = (CardReaderListener) listener;
    }

    @SuppressWarnings("MissingPermission")
    public void startDeviceScan(BluetoothAdapter.LeScanCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            listener.onError(null, "Bluetooth is not available", 701);
            return;
        }
        scanCallback = callback;
        state = STATE_SEARCHING;
        listener.onDeviceSearching();
        adapter.startLeScan(callback);
    }

    public void startDeviceScan(BluetoothAdapter.LeScanCallback callback, String deviceName) {
        startDeviceScan(callback);
    }

    @SuppressWarnings("MissingPermission")
    public void stopDeviceScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && scanCallback != null) {
            adapter.stopLeScan(scanCallback);
        }
        scanCallback = null;
        if (state == STATE_SEARCHING) {
            state = BluetoothGatt.STATE_DISCONNECTED;
            listener.onDeviceStopSearching();
        }
    }

    public void connect(BluetoothDevice device) {
        this.device = device;
        connect();
    }

    /**
     * The name is ignored; the device set by an earlier connect(BluetoothDevice), or null, is the
     * one reported.
     */
    public void connect(String deviceName) {
        connect();
    }

    public void connect() {
        listener.onDeviceConnecting(device);
        state = BluetoothGatt.STATE_CONNECTED;
        listener.onDeviceConnected(device);
        listener.onDeviceReady();
    }

    public void disconnect() {
        if (state == BluetoothGatt.STATE_DISCONNECTED) return;
        listener.onDeviceDisconnecting(device);
        state = BluetoothGatt.STATE_DISCONNECTED;
        polling = false;
        powered = false;
        listener.onDeviceDisconnected(device);
    }

    public boolean isConnected() {
        return state == BluetoothGatt.STATE_CONNECTED;
    }

    public boolean isDeviceReady() {
        return isConnected();
    }

    public int getConnectionState() {
        return state;
    }

    public BluetoothDevice getConnectedDevice() {
        return isConnected() ? device : null;
    }

    public int getBatteryValue() {
        return BATTERY_LEVEL;
    }

    public void readBatteryLevel() {
        listener.onBatteryValueReceived(BATTERY_LEVEL);
    }

    public boolean isMtuValueMax() {
        return mtu == MAX_MTU;
    }

    public void requestMaxMtu() {
        mtu = MAX_MTU;
        listener.onMtuChanged(mtu);
    }

    public void startPolling() {
        polling = true;
    }

    public void stopPolling() {
        polling = false;
    }

    public void powerOn() {
        powered = true;
    }

    public void powerOff() {
        powered = false;
    }

    public boolean isCommandWriting() {
        return false;
    }

    public boolean isFlashing() {
        return false;
    }

    public void transmitApdu(byte[] apdu) {
        listener.onReceivedAPDUResponse(new byte[]{0x6A, (byte) 0x82});
    }
}
