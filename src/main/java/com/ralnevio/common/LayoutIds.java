package com.ralnevio.common;

import mx.com.rallaren.selsator.jal.R;

/**
 * Layouts of the camera fragments.
 */
public final class LayoutIds {
    /**
     * A layout resource id to inflate, not the id of a view.
     */
    public static final int cameraLayout = R.layout.fragment_camera;
}
