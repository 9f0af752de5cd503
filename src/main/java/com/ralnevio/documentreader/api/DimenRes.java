package com.ralnevio.documentreader.api;

import mx.com.rallaren.selsator.jal.R;

/**
 * Dimensions of the reader's screens.
 */
public final class DimenRes {
    public static final int polygonPadding = R.dimen.reader_polygon_padding,
                            frameLineLength = R.dimen.reader_frame_line_length,
                            framePadding = R.dimen.reader_frame_padding,
                            frameInset = R.dimen.reader_frame_inset;
}
