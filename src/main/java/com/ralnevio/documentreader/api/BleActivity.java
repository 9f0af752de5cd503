package com.ralnevio.documentreader.api;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.ralnevio.documentreader.api.ble.BLEWrapper;
import com.ralnevio.documentreader.api.ble.RegulaBleService;

import app.smartcard.CardReaderListener;
import logging.Logger2;

/**
 * Base of the reader's screens that can work with a BLE card reader: when the settings ask for
 * the device it binds RegulaBleService, hands the reader's events to the screen's callback, shows
 * a help dialog while no reader is connected, and lets the reader go when the screen ends.
 */
abstract class BleActivity extends DocumentReaderActivity {

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected BLEWrapper bleWrapper;
    protected DialogFragment helpFragment;
    protected boolean batteryValueRequested;

    private boolean serviceBound;

    private final ServiceConnection bleConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bleWrapper = ((RegulaBleService.LocalBinder) service).getService().getBleWrapper();
            if (bleWrapper != null) {
                bleWrapper.addCallback(createBleCallback());
            }
            notifyIfConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bleWrapper = null;
        }
    };

    /** The screen's listener of the BLE reader's events. */
    protected abstract CardReaderListener createBleCallback();

    protected boolean needsBleService() {
        return ReaderConfigHelper.isBleServiceRequired();
    }

    /** Bluetooth is there and on, and the reader's device API can be loaded. */
    protected boolean checkBlePrerequisites() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled() && ReaderConfigHelper.hasBtDeviceApiClass();
    }

    /** Tells the screen's listener about a reader that is already connected. */
    protected void notifyIfConnected() {
        if (ReaderConfigHelper.isBleDeviceConnected(bleWrapper)) {
            createBleCallback().onDeviceConnected(bleWrapper.getConnectedDevice());
        }
    }

    /** Asks the user to switch the BLE reader on while none is connected. */
    protected void showBleHelp() {
        if (isFinishing() || (helpFragment != null && helpFragment.isAdded())) return;
        helpFragment = new BleHelpDialog();
        helpFragment.show(getSupportFragmentManager(), "bleHelp");
    }

    /** Shows the reader's battery, in quarters. */
    protected void updateBatteryIcon(int batteryValue, ImageView icon) {
        batteryValueRequested = true;
        int level = batteryValue > 75 ? DrawableIds.indicatorLevel4
                : batteryValue > 50 ? DrawableIds.indicatorLevel3
                : batteryValue > 25 ? DrawableIds.indicatorLevel2 : DrawableIds.indicatorLevel1;
        icon.setImageResource(level);
    }

    /** Lets the reader go: the service disconnects it when nothing is bound any more. */
    protected void disconnectBleDevice() {
        if (serviceBound) {
            serviceBound = false;
            unbindService(bleConnection);
        }
        bleWrapper = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (finishedFlag) return;

        if (needsBleService() && checkBlePrerequisites()) {
            Logger2.info("Bind BLE service");
            serviceBound = bindService(new Intent(this, RegulaBleService.class), bleConnection, BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onDestroy() {
        disconnectBleDevice();
        super.onDestroy();
    }

    /** The help shown while no BLE reader is connected. */
    public static class BleHelpDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setMessage(StringIds.bleHelp)
                    .setPositiveButton(ResourceIds.positiveButton, null)
                    .create();
        }
    }
}
