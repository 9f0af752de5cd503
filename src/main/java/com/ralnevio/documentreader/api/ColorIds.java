/*
 * Republishes three color resource ids as int constants; they are ids, not ARGB values, so resolve
 * them through Resources.
 */
package com.ralnevio.documentreader.api;

import mx.com.rallaren.selsator.jal.R;

public final class ColorIds {

    public static final int COLOR_ID_FIRST = R.color.colorAccent,
                            COLOR_ID_SECOND = R.color.colorSecond,
                            COLOR_ID_THIRD = R.color.colorThird;

}
