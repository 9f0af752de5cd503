package mx.com.rallaren.selsator.ui.enrollment

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson

import logging.AppLogger

import mx.com.rallaren.edriverslicenselib.Iso18013License
import mx.com.rallaren.edriverslicenselib.crypto.ShaSignatureChecker
import mx.com.rallaren.edriverslicenselib.datagroups.Dg1
import mx.com.rallaren.edriverslicenselib.sod.SodReader
import mx.com.rallaren.selsator.jal.R

import nfc.NfcTransport
import nfc.transport.IsoDepTransport

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.SignatureException

/**
 * Lee el chip ISO 18013 de la licencia por NFC (IsoDep): selecciona la aplicación de la
 * licencia, lee DG1 y EF.SOD, comprueba el hash de DG1 contra el SOD y devuelve la licencia
 * como JSON (Gson de Iso18013License) en el extra "scanlicensedata".
 */
class EnrollmentNfcActivity : AppCompatActivity(), NfcAdapter.ReaderCallback {

    private var nfcAdapter: NfcAdapter? = null
    private lateinit var statusText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enrollment_nfc)
        statusText = findViewById(R.id.nfcStatusText)

        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        // Without an adapter only this message appears; onResume and onPause then skip reader mode
        // through the ?. calls.
        if (nfcAdapter == null) {
            statusText.setText(R.string.str_nfc_not_available)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reader mode runs only while the activity is in front and polls NFC-A and NFC-B; skipping
        // the NDEF check stops the platform probing the tag for NDEF before handing it over.
        nfcAdapter?.enableReaderMode(
            this, this,
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
            null
        )
    }

    override fun onPause() {
        super.onPause()
        // Must pair with onResume, so tags stop arriving once the activity leaves the foreground.
        nfcAdapter?.disableReaderMode(this)
    }

    /**
     * Llega en el hilo del lector NFC; el resultado se entrega en el hilo principal.
     */
    override fun onTagDiscovered(tag: Tag) {
        runOnUiThread { statusText.setText(R.string.str_nfc_reading) }

        // This is the default message; only a hash mismatch replaces it with the integrity
        // message.
        var message = R.string.str_nfc_read_error
        val license = try {
            readLicense(tag)
        } catch (e: SignatureException) {
            message = R.string.str_nfc_integrity_error
            null
        } catch (e: Exception) {
            AppLogger.error(e)
            null
        }

        runOnUiThread {
            if (license != null) {
                // The extra carries JSON text, not a Parcelable.
                setResult(RESULT_OK, Intent().putExtra("scanlicensedata", license))
                finish()
            } else {
                statusText.setText(message)
            }
        }
    }

    private fun readLicense(tag: Tag): String {
        // Only IsoDep tags can answer these APDUs; any other tag ends as a read error.
        val transport = IsoDepTransport.open(tag) ?: throw IOException("Tag without IsoDep")
        transport.connect()
        // close runs even when a read or the hash check throws, so the tag is released.
        try {
            transceive(transport, SELECT_LICENSE_APPLICATION)
            val dg1Bytes = readFile(transport, SFI_DG1)
            val sod = SodReader().parseEfSOD(readFile(transport, SFI_SOD))
            // Group 1's entry from the SOD's hash map; if the SOD lists no group 1, null is what
            // gets passed on.
            if (!ShaSignatureChecker().isSignatureValid(dg1Bytes, sod.Hashes[1])) {
                throw SignatureException("DG1 does not match its EF.SOD hash")
            }
            return Gson().toJson(Iso18013License(Dg1(dg1Bytes)))
        } finally {
            transport.close()
        }
    }

    /**
     * Lee un archivo completo por su identificador corto: primero la cabecera TLV, para conocer
     * la longitud, y luego el resto por bloques.
     */
    private fun readFile(transport: NfcTransport, sfi: Int): ByteArray {
        // Setting bit 8 of P1 selects the file by short identifier, so 0x80 | 0x1D = 0x9D reads
        // EF.SOD from offset 0.
        val header = readBinary(transport, 0x80 or sfi, 0, 4)
        // BER length: 0x81 means one length byte follows, 0x82 means two, and otherwise the byte
        // is the length itself. Example: 77 82 05 DC gives 4 + 1500 = 1504 bytes.
        val total = when (header[1].toInt() and 0xFF) {
            0x81 -> 3 + (header[2].toInt() and 0xFF)
            0x82 -> 4 + ((header[2].toInt() and 0xFF) shl 8) + (header[3].toInt() and 0xFF)
            else -> 2 + (header[1].toInt() and 0xFF)
        }
        val file = ByteArrayOutputStream()
        // The four header bytes count toward total, so the loop only reads what follows them.
        file.write(header)
        while (file.size() < total) {
            val offset = file.size()
            // From here the offset goes in P1-P2: offset 500 (0x01F4) sends P1 0x01 and P2 0xF4,
            // and no read asks for more than MAX_READ bytes.
            file.write(readBinary(transport, offset shr 8, offset and 0xFF, minOf(MAX_READ, total - offset)))
        }
        // Keeps exactly total bytes, even when the header or the last block returned more than the
        // file holds.
        return file.toByteArray().copyOf(total)
    }

    /**
     * Le is a single byte, so length must stay within 1 to 255.
     */
    private fun readBinary(transport: NfcTransport, p1: Int, p2: Int, length: Int): ByteArray =
        transceive(transport, byteArrayOf(0x00, 0xB0.toByte(), p1.toByte(), p2.toByte(), length.toByte()))

    /**
     * Envía la APDU y devuelve los datos de la respuesta sin la palabra de estado, que debe ser 9000.
     */
    private fun transceive(transport: NfcTransport, apdu: ByteArray): ByteArray {
        val response = transport.transceive(apdu)
        val size = response.size
        // Any status other than 9000, warnings included, stops the read, and the raw response goes
        // into the message.
        if (size < 2 || response[size - 2] != 0x90.toByte() || response[size - 1] != 0x00.toByte()) {
            throw IOException("Card answered " + response.joinToString("") { "%02X".format(it) })
        }
        return response.copyOf(size - 2)
    }

    companion object {
        /** SELECT por nombre de la aplicación eDL de ISO/IEC 18013 (AID A0 00 00 02 48 02 00). */
        private val SELECT_LICENSE_APPLICATION = byteArrayOf(
            0x00, 0xA4.toByte(), 0x04, 0x0C, 0x07,
            0xA0.toByte(), 0x00, 0x00, 0x02, 0x48, 0x02, 0x00
        )
        private const val SFI_DG1 = 0x01
        private const val SFI_SOD = 0x1D
        /**
         * 223 bytes per READ BINARY, which stays below the 255 a one-byte Le allows.
         */
        private const val MAX_READ = 0xDF
    }
}
