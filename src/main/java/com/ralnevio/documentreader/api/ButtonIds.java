/*
 * Republishes four generated view ids from the app's resource class as public int constants in
 * this package.
 */
package com.ralnevio.documentreader.api;

import mx.com.rallaren.selsator.jal.R;

public final class ButtonIds {
    public static final int BUTTON_ID_FIRST = R.id.btViewCapture,
                            BUTTON_ID_SECOND = R.id.btViewProses,
                            BUTTON_ID_THIRD = R.id.btnVideoStart,
                            BUTTON_ID_FOURTH = R.id.btnVideoHelp;
}
