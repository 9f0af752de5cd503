package app.util

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.google.gson.Gson
import app.api.models.ValidateLicenseRequest
import app.license3.ConfigManager
import mx.com.rallaren.edriverslicenselib.Iso18013License
import mx.com.rallaren.selsator.App
import mx.com.rallaren.selsator.enums.QrType

class LicenseParser(data: String) {
  /**
   * Parsea licencia iso18013
   * Lee nombre, apellidos, número de licencia y fecha de nacimiento
   * @return ValidateLicenseRequest
   */
  private fun buildFromLicense():ValidateLicenseRequest{
    val model = Gson().fromJson(data,Iso18013License::class.java)
    val qrData = ValidateLicenseRequest()
    qrData.type= QrType.NFC.value
    qrData.name=model.dg1.nombre + " " + model.dg1.apellidos
    qrData.licenseNumber=model.dg1.noLicencia
    val fechaNac=model.dg1.fechaNac
    val dia=fechaNac.substring(6,8)
    val mes=fechaNac.substring(4,6)
    val anio=fechaNac.substring(0,4)
    qrData.birthday="$dia/$mes/$anio"
    return qrData
  }
  private val context: Context = App.context
  private val data:String = data
  private val deviceInfo:LocationService? = LocationService(context)

  /**
   * Descifra el parámetro "u" del QR y arma la solicitud con licencia, nombre y fecha;
   * nulo si los datos descifrados no traen exactamente tres campos o si falta el id
   */
  private fun parseQrUrl():ValidateLicenseRequest?{
    val tokens= data.split("\\?".toRegex())
    if (tokens.size < 2) return null
    val extrParams=tokens[1].split("&")
    var enData:String?=null
    var idQrRequest:String?=null
    for(ex in extrParams){
      if(ex.startsWith("id")){
        idQrRequest = ex.split("=").getOrNull(1)
      } else if(ex.startsWith("u")){
        enData=ex.substring(2)
      }
    }
    val decryptor = TripleDesDecryptor()
    val encoded = enData ?: return null
    val keyDecodeQr = ConfigManager.getValue("KEY_DECODE_QR")!!
    val decryptedData = decryptor.decrypt(encoded, keyDecodeQr)
    val decipheredData = decryptedData.replace("+", " ").replace("%2f", "/").replace("%c3%91", "Ñ")
    val datos = decipheredData.split("&")
    if (datos.size != 3) return null
    val qr=ValidateLicenseRequest()
    qr.idRequest=idQrRequest?.toInt() ?: return null
    qr.licenseNumber=datos[0].split("=")[1]
    qr.name= datos[1].split("=")[1]
    qr.birthday=datos[2].split("=")[1]
    qr.type=QrType.DOBLECAPA.value
    return qr
  }

  /**
   * Devuelve un objeto ValidateLicenseRequest con los datos leídos en el QR
   * o nulo en caso de que no se pueda leer la información
   * @return ValidateLicenseRequest
   */
  fun toQrData():ValidateLicenseRequest?{
    //Device and location info
    if(data==null) return null
    var qrData:ValidateLicenseRequest? = null
    if(AppUtils.isValidJson(data)){
      //Document is: iso18013
      qrData = buildFromLicense()
    } else{
      //Document is: QR
      qrData = parseQrUrl()
      if(qrData!=null){
        qrData.phoneBrand = Build.MANUFACTURER + " " + Build.MODEL
        qrData.uid = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        qrData.idPhoneType = 2
        if (deviceInfo != null) {
          qrData.longitude = deviceInfo.getLongitude()
          qrData.latitude = deviceInfo.getLatitude()
        }
        qrData.os = Build.VERSION.RELEASE
        qrData.fireBaseId = App.fcmToken
      }
    }

    return qrData
  }

}
