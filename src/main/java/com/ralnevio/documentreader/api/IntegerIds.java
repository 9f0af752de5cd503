package com.ralnevio.documentreader.api;

import mx.com.rallaren.selsator.jal.R;

/**
 * Durations of the reader's screens, in milliseconds.
 */
public final class IntegerIds {
    public static final int fadeInDuration = R.integer.reader_fade_in_duration,
                            retryDelay = R.integer.reader_retry_delay;
}
