package com.ralnevio.documentreader.api;

import mx.com.rallaren.selsator.jal.R;

/**
 * View ids of the reader's screens.
 */
public final class ViewIds {
    public static final int image = R.id.reader_crop_image,
                            polygon = R.id.reader_crop_polygon,
                            progress = R.id.reader_crop_progress,
                            cropContainer = R.id.reader_crop_container,
                            cropButton = R.id.reader_crop_button;
}
