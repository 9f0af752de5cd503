/*
 * Builds the BLE service under Robolectric with Bluetooth permissions granted, feeds it two
 * simulated LE scan results, and checks that it connects only to the device that advertises a
 * name. Connections are observed through a CardReaderAdapter registered on the service's wrapper,
 * which records each connected address. The same wrapper then carries an APDU through
 * BleApduTransceiver, and the reply is compared byte for byte.
 */
package com.ralnevio.documentreader.api.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ble.BleApduTransceiver;
import reader.CardReaderAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RegulaBleServiceTest {

    @Test
    public void connectsToTheScannedReaderAndRelaysAnApdu() {
        // Granted before the service is created, so the scanning and connecting the test drives
        // run with these permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice reader = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(reader).setName("Scanner 0000");
        // No name is set on this device, so it stands for an advertisement the service should pass
        // over.
        BluetoothDevice unnamed = adapter.getRemoteDevice("66:77:88:99:AA:BB");

        RegulaBleService service = Robolectric.buildService(RegulaBleService.class).create().get();
        List<String> events = new ArrayList<>();
        service.getBleWrapper().addCallback(new CardReaderAdapter() {
            @Override
            public void onDeviceConnected(BluetoothDevice device) {
                events.add("connected " + device.getAddress());
            }
        });
        // Loops over a copy of the registered callbacks, so the iteration is unaffected if
        // handling a result changes that list.
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            // an advertisement without a name comes first and is passed over
            scan.onLeScan(unnamed, -60, new byte[0]);
            scan.onLeScan(reader, -40, new byte[0]);
        }

        // Exactly one event: the unnamed device produced no connection.
        assertEquals(List.of("connected 00:11:22:33:44:55"), events);
        assertTrue(service.getBleWrapper().isConnected());
        byte[] selectFile = {0x00, (byte) 0xA4, 0x02, 0x0C, 0x02, 0x01, 0x1E};
        assertArrayEquals(new byte[]{0x6A, (byte) 0x82}, new BleApduTransceiver(service.getBleWrapper()).sendApduCommand(selectFile));
    }
}
