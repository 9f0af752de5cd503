/*
 * Contract for starting a new reader session and reading its processing options.
 */
package com.ralnevio.documentreader.api;

import regula.scan.settings.ProcessingOptions;

interface ReaderSession {

    void startNewSession();

    ProcessingOptions getSessionParams();
}
