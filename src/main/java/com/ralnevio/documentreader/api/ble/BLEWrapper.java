/*
 * Drives an optional Bluetooth card reader whose manager class is loaded by name at runtime, so
 * the project builds and runs without it until a manager is needed. Each device command looks up a
 * method by name on the manager object and invokes it reflectively. Missing results become 0,
 * false or null. The wrapper passes itself to the manager's constructor as its listener, so every
 * device event returns through the on-methods here and is fanned out to the registered listeners.
 * APDU responses and disconnects also go to the single listener set by transmitApdu. Only the MTU
 * constructor, the connect overloads and initializeBleManager create the manager; every other
 * command assumes it already exists.
 */
package com.ralnevio.documentreader.api.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import androidx.annotation.Keep;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import app.smartcard.CardReaderListener;
import logging.Logger2;
import reflection.ReflectionUtils;

@Keep
@TargetApi(18)
public class BLEWrapper implements CardReaderListener {

    /**
     * Kept only so it can be passed to the manager's constructor.
     */
    private Context context;
    /**
     * Listeners are notified in the order they were added, and a listener added twice is notified
     * twice. The for-each loops walk this list directly, so listeners must not add or remove
     * listeners from inside a callback.
     */
    private List<CardReaderListener> mCallbacks;
    /**
     * Read only when the manager is constructed, so changing it later affects only the next
     * initializeBleManager.
     */
    private boolean isChangeMTU;
    /**
     * Typed as Object because its class is known only at runtime; every call on it goes through
     * reflection.
     */
    private Object bleManager;
    /**
     * Single slot: each transmitApdu call replaces it, and it stays set until removeApduListener
     * is called.
     */
    private ApduListener apduListener;

    /**
     * Static, so it is shared by all wrappers. It is copied from the manager class's static field
     * during initializeBleManager and stays 0 until that succeeds.
     */
    public static int STATE_SEARCHING;

    /**
     * Pass the current {@link Context} and {@link CardReaderListener} object to the constructor.
     *
     * @param context The current {@link Context}.
     * @param callback The given listener.
     */
    public BLEWrapper(Context context, CardReaderListener callback) {
        // Creates no manager; the first connect call builds it lazily.
        this.context = context;
        mCallbacks = new ArrayList<>();
        mCallbacks.add(callback);
    }

    /**
     * @param context The current {@link Context}.
     * @param bChangeMTU whether the BLE manager should change the MTU.
     * @param callback The given listener.
     */
    public BLEWrapper(Context context, boolean bChangeMTU, CardReaderListener callback) {
        this.context = context;
        mCallbacks = new ArrayList<>();
        mCallbacks.add(callback);
        isChangeMTU = bChangeMTU;
        // Builds the manager immediately, so this constructor throws if the manager class is not
        // on the classpath.
        initializeBleManager();
    }

    /**
     * Starts with no listeners and no manager; callers add both later.
     */
    public BLEWrapper(Context context) {
        this.context = context;
        mCallbacks = new ArrayList<>();
    }

    public Object getBleManager() {
        return bleManager;
    }

    /**
     * Adds a {@link CardReaderListener} callback by adding it to a structure of listeners.
     *
     * @param listener The given listener.
     */
    public void addCallback(CardReaderListener listener) {
        mCallbacks.add(listener);
    }

    /**
     * Connects the card reader through the BLE manager, creating the manager if needed.
     */
    public void connect() {
        if (bleManager == null)
            initializeBleManager();
        // Lazy creation here means a wrapper made with the one-argument constructors can still
        // connect.
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "connect"));
    }

    /**
     * Disconnects the card reader, then drops all callbacks and the BLE manager.
     */
    public void disconnect() {
        Logger2.debug("disconnect");
        // After disconnect the listeners are gone and the manager is dropped. A later connect
        // builds a fresh manager with the current isChangeMTU, and listeners must be added again.
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "disconnect"));
        mCallbacks.clear();
        bleManager = null;
    }

    public int getBatteryValue() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "getBatteryValue"));
        // The boxed Integer is unboxed by the cast, and a null result maps to 0, so 0 means either
        // no value or a reported level of 0.
        if (result != null)
            return (int) result;
        return 0;
    }

    /**
     * @return The connected {@link BluetoothDevice}, or null if none is reported.
     */
    public BluetoothDevice getConnectedDevice() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "getConnectedDevice"));
        if (result != null)
            return (BluetoothDevice) result;
        return null;
    }

    /**
     * Returns current connection state, or 0 if none is reported.
     */
    public int getConnectionState() {
        // Null maps to 0, which equals the Android disconnected state, so a missing answer reads
        // as disconnected.
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "getConnectionState"));
        if (result != null)
            return (int) result;
        return 0;
    }

    public String getFirmwareRevision() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "getFirmwareRevision"));
        // Returns null when nothing is reported; these string getters cast the raw reflective
        // result directly.
        return (String) result;
    }

    public Long getHardwareId() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "getHardwareId"));
        // May return null; a caller that unboxes it to long must check first.
        return (Long) result;
    }

    public String getHardwareRevision() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "getHardwareRevision"));
        return (String) result;
    }

    public String getManufacturerName() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "getManufacturerName"));
        return (String) result;
    }

    public String getModelNumber() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "getModelNumber"));
        return (String) result;
    }

    public String getSerialNumber() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "getSerialNumber"));
        return (String) result;
    }

    public String getSoftwareRevision() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "getSoftwareRevision"));
        return (String) result;
    }

    public void initializeBleManager() {
        Class<?> clazz = null;
        try {
            // A missing class is swallowed here and turned into the exception below, so callers
            // see one failure type.
            clazz = Class.forName("com.ralnevio.btdevice.RegulaBleManager");
        } catch (ClassNotFoundException e) {
        }

        if (clazz == null) {
            throw new NullPointerException("BTDevice API is absent. You should include BTDevice API to your project" +
                    " for working with UV torch functionality in your project.");
        }

        try {
            // The constructor must take (Context, boolean, Object). Passing this as the Object
            // wires the manager's events back into this wrapper. Reflection failures are only
            // logged, which leaves bleManager unchanged.
            bleManager = clazz.getConstructor(Context.class, boolean.class, Object.class)
                    .newInstance(context, isChangeMTU, this);
        } catch (InstantiationException e) {
            Logger2.error(e);
        } catch (IllegalAccessException e) {
            Logger2.error(e);
        } catch (InvocationTargetException e) {
            Logger2.error(e);
        } catch (NoSuchMethodException e) {
            Logger2.error(e);
        }

        try {
            // Read with a null target, so the field has to be static on the manager class; a
            // failure is logged and the previous value is kept.
            STATE_SEARCHING = clazz.getField("STATE_SEARCHING").getInt(null);
        } catch (NoSuchFieldException e) {
            Logger2.error(e);
        } catch (IllegalAccessException e) {
            Logger2.error(e);
        }
    }

    public boolean isCommandWriting() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "isCommandWriting"));
        // Null and false results both yield false; the same mapping holds for the other boolean
        // queries.
        return result != null && (boolean) result;
    }

    /**
     * @return True if the card reader reports the connected state.
     */
    public boolean isConnected() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "isConnected"));
        return result != null && (boolean) result;
    }

    /**
     * @return True if the card reader reports the device ready state.
     */
    public boolean isDeviceReady() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "isDeviceReady"));
        return result != null && (boolean) result;
    }

    public boolean isFlashing() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "isFlashing"));
        return result != null && (boolean) result;
    }

    public boolean isMtuValueMax() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "isMtuValueMax"));
        return result != null && (boolean) result;
    }

    @Override
    public void onBatteryValueReceived(int value) {
        // Every event method below follows this pattern and relays its arguments unchanged to each
        // listener in list order.
        for (CardReaderListener callback : mCallbacks) {
            callback.onBatteryValueReceived(value);
        }
    }

    @Override
    public void onCardStatusChanged(byte[] value, boolean cardPresence) {
        for (CardReaderListener callback : mCallbacks) {
            callback.onCardStatusChanged(value, cardPresence);
        }
    }

    /**
     * Forwards a characteristic notification to all listeners.
     *
     * @param gatt           Bluetooth GATT profile
     * @param characteristic GATT Characteristic
     */
    @Override
    public void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        for (CardReaderListener callback : mCallbacks) {
            callback.onCharacteristicNotified(gatt, characteristic);
        }
    }

    /**
     * Forwards a characteristic write to all listeners.
     *
     * @param gatt           Bluetooth GATT profile
     * @param characteristic GATT Characteristic
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        for (CardReaderListener callback : mCallbacks) {
            callback.onCharacteristicWrite(gatt, characteristic);
        }
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        for (CardReaderListener callback : mCallbacks) {
            callback.onDeviceConnected(device);
        }
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        for (CardReaderListener callback : mCallbacks) {
            callback.onDeviceConnecting(device);
        }
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        for (CardReaderListener callback : mCallbacks) {
            callback.onDeviceDisconnected(device);
        }
        // A pending APDU waiter receives the one-byte array {0} on disconnect, so it gets an
        // answer instead of waiting. The listener itself is not cleared.
        if (apduListener != null)
            apduListener.onApduResponse(new byte[]{0});
    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
        for (CardReaderListener callback : mCallbacks) {
            callback.onDeviceDisconnecting(device);
        }
    }

    @Override
    public void onDeviceReady() {
        for (CardReaderListener callback : mCallbacks) {
            callback.onDeviceReady();
        }
    }

    @Override
    public void onDeviceSearching() {
        for (CardReaderListener callback : mCallbacks) {
            callback.onDeviceSearching();
        }
    }

    @Override
    public void onDeviceStopSearching() {
        for (CardReaderListener callback : mCallbacks) {
            callback.onDeviceStopSearching();
        }
    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {
        for (CardReaderListener callback : mCallbacks) {
            callback.onError(device, message, errorCode);
        }
    }

    /**
     * Forwards a received license to all listeners.
     *
     * @param success true in case of success
     * @param message message
     * @param bytes   license
     */
    @Override
    public void onGotLicense(boolean success, String message, byte[] bytes) {
        for (CardReaderListener callback : mCallbacks) {
            callback.onGotLicense(success, message, bytes);
        }
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
        for (CardReaderListener callback : mCallbacks) {
            callback.onLinkLossOccurred(device);
        }
    }

    @Override
    public void onMtuChanged(int mtu) {
        for (CardReaderListener callback : mCallbacks) {
            callback.onMtuChanged(mtu);
        }
    }

    @Override
    public void onParametersResponse(byte[] response) {
        for (CardReaderListener callback : mCallbacks) {
            callback.onParametersResponse(response);
        }
    }

    @Override
    public void onReceivedAPDUResponse(byte[] response) {
        for (CardReaderListener callback : mCallbacks) {
            callback.onReceivedAPDUResponse(response);
        }
        // The APDU listener is called after all general listeners and stays registered, so later
        // responses also reach it.
        if (apduListener != null)
            apduListener.onApduResponse(response);
    }

    @Override
    public void onReceivedATRResponse(byte[] response) {
        for (CardReaderListener callback : mCallbacks) {
            callback.onReceivedATRResponse(response);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device) {
        for (CardReaderListener callback : mCallbacks) {
            callback.onServicesDiscovered(device);
        }
    }

    @Override
    public void onStartFlashing() {
        for (CardReaderListener callback : mCallbacks) {
            callback.onStartFlashing();
        }
    }

    @Override
    public void onStartFlashingWithDelay() {
        for (CardReaderListener callback : mCallbacks) {
            callback.onStartFlashingWithDelay();
        }
    }

    @Override
    public void onStopBeforeFinishFlashing() {
        for (CardReaderListener callback : mCallbacks) {
            callback.onStopBeforeFinishFlashing();
        }
    }

    @Override
    public void onStopFlashing() {
        for (CardReaderListener callback : mCallbacks) {
            callback.onStopFlashing();
        }
    }

    @Override
    public void onStopFlashingWithDelay() {
        for (CardReaderListener callback : mCallbacks) {
            callback.onStopFlashingWithDelay();
        }
    }

    public void powerOff() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "powerOff"));
    }

    public void powerOn() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "powerOn"));
    }

    /**
     * Requests the battery level from the BLE manager.
     */
    public void readBatteryLevel() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "readBatteryLevel"));
    }

    public void readLicense() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "readLicense"));
    }

    /**
     * Deletes all previously set listeners.
     */
    public void removeAllCallbacks() {
        // Clears listeners only; the manager and the APDU listener stay as they are.
        mCallbacks.clear();
    }

    public void removeApduListener() {
        this.apduListener = null;
    }

    /**
     * Removes given callback from a structure of listeners of this {@link BLEWrapper}.
     *
     * @param listener Given callback.
     */
    public void removeCallback(CardReaderListener listener) {
        // List.remove drops only the first matching entry, so a listener added twice keeps one
        // registration.
        mCallbacks.remove(listener);
    }

    public void requestFlashing() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "requestFlashing"));
    }

    public void requestFlashingFullIR() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "requestFlashingFullIR"));
    }

    public void requestFlashingFullWhite() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "requestFlashingFullWhite"));
    }

    public void requestFlashingLeftIR() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "requestFlashingLeftIR"));
    }

    public void requestFlashingLeftWhite() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "requestFlashingLeftWhite"));
    }

    public void requestFlashingRightIR() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "requestFlashingRightIR"));
    }

    public void requestFlashingRightWhite() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "requestFlashingRightWhite"));
    }

    public void requestMaxMtu() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "requestMaxMtu"));
    }

    public void requestTurnOffAll() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "requestTurnOffAll"));
    }

    /**
     * Takes effect only when initializeBleManager next builds a manager.
     */
    public void setChangeMTU(boolean bChange) {
        isChangeMTU = bChange;
    }

    public void startDeviceScan(BluetoothAdapter.LeScanCallback callback) {
        // The parameter type selects the one-argument scan overload on the manager.
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "startDeviceScan", BluetoothAdapter.LeScanCallback.class), callback);
    }

    public void startPolling() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "startPolling"));
    }

    public void stopDeviceScan() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "stopDeviceScan"));
    }

    public void stopPolling() {
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "stopPolling"));
    }

    public void transmitApdu(byte[] apduCommand, ApduListener apduListener) {
        // The listener is stored before the command is sent, so a response delivered during the
        // send already finds it.
        this.apduListener = apduListener;
        // The command bytes are passed as the single argument of the manager's
        // transmitApdu(byte[]).
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "transmitApdu", byte[].class), new Object[]{apduCommand});
    }

    /**
     * Receives the reply to an APDU sent with transmitApdu, or {0} when the device disconnects.
     */
    public interface ApduListener {

        void onApduResponse(byte[] data);
    }

    public void startDeviceScan(BluetoothAdapter.LeScanCallback callback, String deviceName) {
        // The two parameter types pick the manager's scan overload that also takes a device name.
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "startDeviceScan", BluetoothAdapter.LeScanCallback.class, String.class), callback, deviceName);
    }

    public void connect(String deviceName) {
        if (bleManager == null)
            initializeBleManager();
        // Same lazy creation as connect(), targeting the manager overload that takes a device
        // name.
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "connect", String.class), deviceName);
    }

    public void connect(BluetoothDevice device) {
        if (bleManager == null)
            initializeBleManager();
        // Same lazy creation, passing a BluetoothDevice already found, for example by a scan
        // callback.
        Object result = ReflectionUtils.invoke(bleManager, ReflectionUtils.findMethod(bleManager, "connect", BluetoothDevice.class), device);
    }
}
