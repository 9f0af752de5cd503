package com.ralnevio.common;

import mx.com.rallaren.selsator.jal.R;

/**
 * Colours of the camera's focus frame.
 */
public final class ColorIds {
    /**
     * Resource ids from R, not ARGB colour values; resolve them through Resources before drawing
     * with them.
     */
    public static final int focusSuccess = R.color.reader_focus_success,
                            focusFailure = R.color.reader_focus_failure;
}
