/*
 * Classifies NFC state codes as errors and switches NFC foreground dispatch on and off for an
 * activity, limited to tags that offer IsoDep.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.os.Build;

import logging.Logger2;

public class NfcDispatchHelper {

    public static boolean isNfcErrorState(int state) {
        // Returns true for only four values: -2147352576, -2147418112, -2096693248 and
        // Integer.MIN_VALUE. -2046820352 gives false because the exclusions are checked first.
        return state != 1 &&
                state != -2046820352 &&
                state != -2147352572 &&
                (state == -2147352576 ||
                        state == -2147418112 ||
                        state == -2147352576 ||
                        state == -2046820352 ||
                        state == -2096693248 ||
                        state == Integer.MIN_VALUE);
    }

    @SuppressLint("MissingPermission")
    public static void enableForegroundDispatch(Activity context, NfcAdapter nfcAdapter) {
        Intent intent = new Intent(context.getApplicationContext(), context.getClass());
        // On Android 12 and later a PendingIntent must state its mutability; it is mutable so the
        // system can add the tag's extras to the intent it delivers.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, flag);
        IntentFilter[] filters = new IntentFilter[]{
                new IntentFilter()
        };
        filters[0].addAction(NfcAdapter.ACTION_TECH_DISCOVERED);
        filters[0].addCategory(Intent.CATEGORY_DEFAULT);
        String[][] technologyFilters = new String[][]{new String[]{IsoDep.class.getName()}};
        // Must run while the activity is in the foreground. Unlike disableForegroundDispatch, this
        // method does not check nfcAdapter for null.
        nfcAdapter.enableForegroundDispatch(context, pendingIntent, filters, technologyFilters);
        Logger2.debug("NFC adapter dispatch enabled for " + IsoDep.class.getName());
    }

    @SuppressLint("MissingPermission")
    public static void disableForegroundDispatch(Activity context, NfcAdapter nfcAdapter) {
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(context);
            Logger2.debug("NFC adapter dispatch disabled");
        }
    }
}
