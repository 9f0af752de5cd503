/*
 * Callback contract for a Bluetooth LE smart card reader. Implementers are told about connection
 * and discovery state, card power and status changes, ATR, parameter and APDU responses, battery
 * level, GATT writes and notifications, MTU changes and a flashing process.
 */
package app.smartcard;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public interface CardReaderListener {
    /**
     * Delivers the license data in two forms, as a hex string and as a raw byte buffer, together
     * with a flag telling whether it was obtained.
     */
    void onGotLicense(boolean success, String hexData, byte[] licenseBuffer);

    void onDeviceConnecting(BluetoothDevice device);

    void onDeviceConnected(BluetoothDevice device);

    void onServicesDiscovered(BluetoothDevice device);

    void onDeviceReady();

    void onDeviceDisconnecting(BluetoothDevice device);

    void onDeviceDisconnected(BluetoothDevice device);

    void onLinkLossOccurred(BluetoothDevice device);

    void onDeviceSearching();

    void onDeviceStopSearching();

    void onError(BluetoothDevice device, String message, int errorCode);

    /**
     * Passes the raw card status bytes together with a flag telling whether the card is powered.
     */
    void onCardStatusChanged(byte[] data, boolean powerOn);

    void onReceivedATRResponse(byte[] data);

    void onParametersResponse(byte[] data);

    void onReceivedAPDUResponse(byte[] data);

    void onBatteryValueReceived(int batteryValue);

    void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    /**
     * Receives the negotiated MTU size, which limits how many bytes fit in one GATT transfer.
     */
    void onMtuChanged(int mtuSize);

    void onStartFlashing();

    void onStopFlashing();

    void onStartFlashingWithDelay();

    void onStopFlashingWithDelay();

    void onStopBeforeFinishFlashing();
}
