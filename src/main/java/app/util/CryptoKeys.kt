/*
 * Loads IV_QR and KEY_QR from ConfigManager into byte arrays at construction; either value missing
 * throws.
 */
package app.util

import app.license3.ConfigManager

class CryptoKeys {
  /**
   * Llaves para descifrado del QR
   */
  private var iv: ByteArray
  private var key: ByteArray

  init {
     iv = AppUtils.toUtf8Bytes(ConfigManager.getValue("IV_QR")!!)
     key = AppUtils.toUtf8Bytes(ConfigManager.getValue("KEY_QR")!!)
  }
}
