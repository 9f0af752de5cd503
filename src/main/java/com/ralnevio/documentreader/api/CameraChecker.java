/*
 * Holds the result of a camera check as flags, a code and a message; isAvailable reports exactly
 * the value of isValid.
 */
package com.ralnevio.documentreader.api;

class

CameraChecker implements CheckState {

private boolean valid;
private int code = -1;
private boolean finished = false;
private boolean cancelled = false;
private String message = "Not checked";

public CameraChecker() {}

public boolean isValid() {
    return valid;
}

public boolean isFinished() {
    return finished;
}

@Override
public boolean isAvailable() {
    return isValid();
}
}
