package com.ralnevio.common;

import mx.com.rallaren.selsator.jal.R;

/**
 * View ids of the camera fragments.
 */
public final class ViewIds {
    /**
     * A view id for findViewById, not a layout id.
     */
    public static final int previewView = R.id.camera_preview_view;
}
