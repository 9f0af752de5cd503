package com.ralnevio.common;

/**
 * A caller's callback that the reader's screens keep while they run.
 */
public interface CommonCallback {
}
