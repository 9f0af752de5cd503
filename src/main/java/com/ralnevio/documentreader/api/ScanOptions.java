package com.ralnevio.documentreader.api;

/**
 * Scan flags and per-page state; the nine PageStatus fields start null until set.
 */
class ScanOptions {
    boolean torchEnabled = false;
    boolean autoCapture = true;
    boolean autoCrop = true;
    boolean showHints = true;
    boolean debugMode = false;
    boolean useCore = false;
    boolean strictMode = false;
    PageStatus primaryField = null;
    PageStatus secondaryField = null;
    PageStatus tertiaryField = null;
    PageStatus quaternaryField = null;
    PageStatus quinaryField = null;
    PageStatus senaryField = null;
    PageStatus septenaryField = null;
    PageStatus octonaryField = null;
    PageStatus nonaryField = null;
    boolean firstPageFlag;
    boolean lastPageFlag;
    int pageCount;
}
