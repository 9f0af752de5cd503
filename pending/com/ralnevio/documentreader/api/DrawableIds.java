package com.ralnevio.documentreader.api;

/**
 * Public aliases for drawable resources used by the scanner UI.
 */
public final class DrawableIds {

    public static final int DRAWABLE_ID_FIRST = R.drawable.v7_ic_default_scene,
                            DRAWABLE_ID_SECOND = R.drawable.v7_ic_start_crop;
}
