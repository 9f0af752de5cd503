package com.ralnevio.documentreader.api;

import mx.com.rallaren.selsator.jal.R;

/**
 * Layouts of the reader's screens.
 */
public final class LayoutRes {
    public static final int cropLayout = R.layout.reader_crop_fragment,
                            cropActivity = R.layout.reader_crop_activity,
                            activityRfid = R.layout.reader_rfid_activity,
                            logo = R.layout.reader_logo;
}
