package com.ralnevio.documentreader.api;

/**
 * Scan flags and per-page state; the nine PageStatus fields start null until set. frameFinished
 * is volatile: a picture waits on it while frames are recognized on other threads.
 */
class ScanOptions {
    boolean capturePaused = false;
    boolean sendToCore = true;
    boolean checksEnabled = true;
    volatile boolean frameFinished = true;
    boolean manualCapture = false;
    boolean serialProcessing = false;
    boolean whiteReady = false;
    PageStatus lastFrame = null;
    PageStatus processingFrame = null;
    PageStatus authFrame = null;
    PageStatus firstUvFrame = null;
    PageStatus secondUvFrame = null;
    PageStatus whiteFrame = null;
    PageStatus extraFrame = null;
    PageStatus leftIrFrame = null;
    PageStatus rightIrFrame = null;
    boolean firstUvReady;
    boolean secondUvReady;
    int skippedFrames;
}
