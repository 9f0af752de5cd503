/*
 * Static checks and requests for Bluetooth scanning readiness. hasBluetoothPermissions combines
 * the other checks in order: adapter present and on, then location services on, then the runtime
 * permissions for the running API level. It returns false at the first failure. Given a null
 * activity, each check returns false and each request method does nothing.
 */
package app.permissions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import logging.PermissionChecker;

public class BluetoothPermissionHelper {

    public static boolean isBluetoothEnabled(Activity ctx)// No Bluetooth Adapter or turned off
    {
        if(ctx == null) return false;
        BluetoothManager bluetoothManager  = (BluetoothManager) ctx.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing Bluetooth system service counts the same as a missing adapter.
        if(bluetoothManager == null) return false;

        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // False both when the device has no adapter and when the adapter is off.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public static boolean hasBluetoothPermissions(Activity context) // All possible case for bluetooth issues
    {
        if(!isBluetoothEnabled(context))// No Bluetooth adapter OR not turned on
        {
            if(android.os.Build.VERSION.SDK_INT >= 31)
            {
                isPermissionDenied(context, Manifest.permission.BLUETOOTH_CONNECT);
            }
            return false;
        }
        // A false here returns before any permission is checked.
        if(!isLocationEnabled(context)) return false; // location needs to be turned on.
        // Permissions incorrect
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            // From API 31 (VERSION_CODES.S), scanning and connecting are separate runtime
            // permissions, and both must be granted.
            if(isPermissionDenied(context, Manifest.permission.BLUETOOTH_SCAN)) return false;
            if(isPermissionDenied(context, Manifest.permission.BLUETOOTH_CONNECT)) return false;
        }
        else
        {
            // Below API 31, fine location permission gates the scan instead.
            if(isPermissionDenied(context, Manifest.permission.ACCESS_FINE_LOCATION)) return false;
        }
        return true;
    }

    public static boolean isBleSupported(Activity ctx) {
        if(ctx == null) return false;
        // Reports whether the device declares the BLE system feature, regardless of whether
        // Bluetooth is currently on.
        return ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isLocationEnabled(Activity context) {
        if(context == null) return false;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager is treated as enabled, unlike a missing Bluetooth service.
        if(locationManager == null) return true;
        boolean gps_enabled = false;
        boolean network_enabled = false;
        // Each provider is queried in its own try, so an exception from one leaves only that flag
        // false. For example, GPS off and network on still gives true.
        try { gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); }
        catch (Exception ex) {}
        try { network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER); }
        catch (Exception ex) {}
        return gps_enabled || network_enabled;
    }

    public static boolean isPermissionDenied(Activity context, String permission)
    {
        if(context == null) return false;
        // Denied when PermissionChecker reports it denied or does not report it granted; a null
        // activity yields false, meaning not denied.
        return PermissionChecker.isDenied(context, permission) || (!PermissionChecker.hasPermission(context, permission));
    }

    @SuppressLint("MissingPermission")
    public static void requestEnableBluetooth(Activity context)
    {
        if(context == null) return;
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The result arrives in the activity's onActivityResult under request code 197.
        context.startActivityForResult(enableBtIntent, 197);
    }

    public static void requestEnableLocation(Activity context)
    {
        if(context == null) return;
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Opens the system location settings; the activity's onActivityResult receives request
        // code 196.
        context.startActivityForResult(intent, 196);
    }
}
