/*
 * Integer command codes for a processing manager and for RFID settings, held as static constants.
 * The values have gaps (12108 and 12110 are not defined), so callers should use the named
 * constants and not compute codes by arithmetic.
 */
package com.ralnevio.documentreader.api.enums;

import androidx.annotation.Keep;

/**
 * Keeps the class from being removed or renamed by code shrinking, so the constants stay reachable
 * by name.
 */
@Keep
public class eProcessGLCommands {
    public static final int ePC_ProcMgr_CheckDatabase = 12109;
    public static final int ePC_ProcMgr_ComparePortraits = 12111;
    public static final int ePC_ProcMgr_Init = 12103;
    public static final int ePC_ProcMgr_Process = 12101;
    public static final int ePC_ProcMgr_ProcessAsync = 12102;
    public static final int ePC_ProcMgr_ProcessImage = 12104;
    public static final int ePC_ProcMgr_SetLicense = 12100;
    public static final int ePC_ProcMgr_StartNewDocument = 12105;
    public static final int ePC_ProcMgr_StartNewPage = 12106;
    public static final int ePC_ProcMgr_Unload = 12107;
    public static final int ePC_RFID_SetTCCParams = 12522;
    public static final int ePC_RFID_SetReprocessingParams = 12523;

}
