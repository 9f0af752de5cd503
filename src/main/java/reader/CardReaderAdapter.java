/*
 * Implements CardReaderListener with an empty body for each smart card and Bluetooth reader
 * callback, such as ATR and APDU responses, connection changes, flashing progress, GATT
 * characteristic traffic and battery readings, so a subclass overrides only the events it needs.
 */
package reader;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import app.smartcard.CardReaderListener;

/**
 * The class is not abstract, so it can also be passed directly as a listener that ignores every
 * event.
 */
public class CardReaderAdapter implements CardReaderListener {

  @Override public void onReceivedATRResponse(byte[] atrResponse) {

  }

  @Override public void onReceivedAPDUResponse(byte[] apduResponse) {

  }

  @Override public void onCardStatusChanged(byte[] atrData, boolean isCardPowered) {

  }

  /**
   * Overriders receive a license flag, the response text and raw bytes; nothing is stored here.
   */
  @Override public void onGotLicense(boolean isGot48HasLicense, String licenseResponse,
      byte[] data) {

  }

  @Override public void onParametersResponse(byte[] data) {

  }

  @Override public void onDeviceSearching() {

  }

  @Override public void onDeviceReady() {

  }

  @Override public void onDeviceConnecting(BluetoothDevice bluetoothDevice) {

  }

  @Override public void onDeviceDisconnecting(BluetoothDevice bluetoothDevice) {

  }

  /**
   * Errors are dropped silently unless a subclass overrides this method.
   */
  @Override public void onError(BluetoothDevice bluetoothDevice, String msg,
      int errorCode) {

  }

  @Override public void onMtuChanged(int mtu) {

  }

  @Override public void onServicesDiscovered(BluetoothDevice bluetoothDevice) {

  }

  @Override public void onStartFlashingWithDelay() {

  }

  @Override public void onStopFlashing() {

  }

  @Override public void onStartFlashing() {

  }

  @Override public void onStopFlashingWithDelay() {

  }

  @Override public void onStopBeforeFinishFlashing() {

  }

  /**
   * Write and notify callbacks pass the characteristic itself, and reading its value is left to
   * subclasses.
   */
  @Override public void onCharacteristicWrite(BluetoothGatt gatt,
      BluetoothGattCharacteristic data) {

  }

  @Override public void onCharacteristicNotified(BluetoothGatt gatt,
      BluetoothGattCharacteristic data) {

  }

  @Override public void onDeviceConnected(BluetoothDevice bluetoothDevice) {

  }

  @Override public void onDeviceDisconnected(BluetoothDevice bluetoothDevice) {

  }

  /**
   * Link loss arrives through its own callback, separate from onDeviceDisconnected, so a subclass
   * that reacts to lost connections should consider overriding both.
   */
  @Override public void onLinkLossOccurred(BluetoothDevice bluetoothDevice) {

  }

  @Override public void onDeviceStopSearching() {

  }

  @Override public void onBatteryValueReceived(int batteryValue) {

  }
}
