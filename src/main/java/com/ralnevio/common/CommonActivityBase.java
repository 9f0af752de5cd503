package com.ralnevio.common;

/**
 * Base of the reader's session object, the part shared with the other reader modules.
 */
public abstract class CommonActivityBase {
}
