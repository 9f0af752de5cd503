package com.ralnevio.common;

import mx.com.rallaren.selsator.jal.R;

/**
 * Dimensions of the camera's focus frame.
 */
public final class DimenIds {
    /**
     * A resource id, not a pixel size; read the size through Resources for the current density.
     */
    public static final int focusFrameWidth = R.dimen.reader_focus_frame_width;
}
