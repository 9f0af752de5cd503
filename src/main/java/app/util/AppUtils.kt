/*
 * AppUtils gathers stateless helpers for price and date formatting, device checks (NFC, the Mifare
 * feature, network transport), dropdown and secure-window setup, bitmap editing and saving, JSON
 * checks, and loading a bundled country list. The private helpers at the top serve the public
 * ones: formatPriceWithOptions backs formatCurrency, readStream backs loadCountries, and
 * weekdayIndex and trimLastThreeChars back getAvailableSlots. The object holds no fields, so calls
 * can come in any order. The dropdown helpers take their context from App.instance, while the
 * other helpers use the Context or Activity passed in.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.FeatureInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Environment
import android.util.Base64
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView

import com.google.gson.Gson

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

import app.api.models.CatalogAvailableHourResponse
import java.nio.charset.StandardCharsets as EncodingConstants

import mx.com.rallaren.selsator.App
import mx.com.rallaren.selsator.jal.R
import mx.com.rallaren.selsator.models.CountryCode

object AppUtils {
    /**
     * The format pattern is built by joining the sign and the number pattern. Locale.ENGLISH keeps
     * the decimal point as '.' on every device, and no grouping separator is added, so 1234.5 with
     * both flags set gives "$1234.50".
     */
    private fun formatPriceWithOptions(
        price: Double,
        displayCurrencySign: Boolean,
        displayDecimals: Boolean,
    ): String {
        val currencySign = if (displayCurrencySign) "$" else ""
        val decimalFormat =
            if (displayDecimals) "%.2f" else "%.0f"

        return String.format(
            Locale.ENGLISH,
            "$currencySign$decimalFormat",
            price,
        )
    }

    /**
     * Gives the index into moduleSchedule.horarios: Tuesday to Friday map to 1 through 4, and
     * Monday, Saturday and Sunday all share index 0.
     */
    private fun weekdayIndex(dayOfWeek: DayOfWeek): Int {
        return when (dayOfWeek) {
            DayOfWeek.TUESDAY -> 1
            DayOfWeek.WEDNESDAY -> 2
            DayOfWeek.THURSDAY -> 3
            DayOfWeek.FRIDAY -> 4
            else -> 0 // SUNDAY, MONDAY, SATURDAY
        }
    }

    /**
     * Sizes the buffer from available() and fills it with a single read call, then decodes it as
     * UTF-8. An IOException gives null instead of text.
     */
    private fun readStream(inputStream: InputStream): String? {
        return try {
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer, 0, size)
            String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Drops the last three characters, so "08:00:00" becomes "08:00". Null or empty input gives
     * null.
     */
    private fun trimLastThreeChars(date: String?): String? {
        if (date.isNullOrEmpty()) return null
        return date.substring(0, date.length - 3)
    }

    /**
     * Split a string in three lines
     *
     * @param text The string to be splitting in three lines
     * @return The three line string
     */
    fun splitLines(text: String): String {
        val splitArray = text.split(" ")
        val stringBuilder = StringBuilder()
        // The separator depends on the word's index: a space after words 0, 2 and 4, and a newline
        // after words 1 and 3. Words from index 5 on get nothing, so they run together, and the
        // last word keeps its separator, so "a b c" gives "a b\nc ".
        splitArray.forEachIndexed { index, s ->
            stringBuilder.append(s)
            if (index == 0) {
                stringBuilder.append(" ")
            }
            if (index == 1) {
                stringBuilder.append("\n")
            }
            if (index == 2) {
                stringBuilder.append(" ")
            }
            if (index == 3) {
                stringBuilder.append("\n")
            }
            if (index == 4) {
                stringBuilder.append(" ")
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Returns true whenever the NFC service has a default adapter, even when NFC is switched off.
     */
    fun isNfcAvailable(context: Context): Boolean {
        val nfcManager: NfcManager = context.getSystemService(Context.NFC_SERVICE) as NfcManager
        val nfcAdapter: NfcAdapter? = nfcManager.defaultAdapter
        if (nfcAdapter == null) {
            return false
        }

        return true
    }

    /**
     * Scans the system feature list for the exact name "com.nxp.mifare" and skips entries whose
     * name is null.
     */
    fun hasMifareFeature(context: Context): Boolean {
        val availableFeatures: Array<FeatureInfo> =
            context.packageManager.systemAvailableFeatures
        for (feature in availableFeatures) {
            if (feature.name != null) {
                if (feature.name == "com.nxp.mifare") {
                    return true
                }
            }
        }
        return false
    }

    /**
     * FLAG_SECURE stops screenshots and stops the window from showing on non-secure displays.
     */
    fun setSecureWindow(context: Activity) {
        context.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE,
        )
    }

    /**
     * The adapter uses the application context from App.instance, and each item is shown through
     * its toString.
     */
    fun setDropdownItems(list: List<Any>, autoCompleteTextView: AutoCompleteTextView) {
        val adapter = ArrayAdapter(
            App.instance,
            R.layout.dropdown_menu_popup_item,
            list,
        )
        autoCompleteTextView.setAdapter(adapter)
    }

    fun setDropdownItemsWithDefault(list: List<Any>, autoCompleteTextView: AutoCompleteTextView) {
        val adapter = ArrayAdapter(
            App.instance,
            R.layout.dropdown_menu_popup_item,
            list,
        )
        autoCompleteTextView.setAdapter(adapter)
        // Selects the first item without filtering the list. The list must not be empty, because
        // getItem(0) throws on an empty adapter.
        autoCompleteTextView.setText(adapter.getItem(0).toString(), false)
    }

    /**
     * Parses a date and formats it with Spanish short month names, in upper case.
     *
     * @param date         The date to be formatting.
     * @param inputFormat  The date raw format.
     * @param outputFormat The date formatting to be applied.
     */
    fun reformatSpanishDate(date: String?, inputFormat: String?, outputFormat: String?): String {
        // Takes the Spanish short month names and removes one trailing period from each, so MMM
        // patterns print the bare abbreviation.
        val en = Locale("es")
        val dfs = DateFormatSymbols(en)
        val months = dfs.shortMonths
        val monthsWithoutDot = arrayOfNulls<String>(months.size)
        for (i in months.indices) {
            monthsWithoutDot[i] = if (months[i].endsWith(".")) {
                months[i].substring(0, months[i].length - 1)
            } else {
                months[i]
            }
        }
        dfs.shortMonths = monthsWithoutDot
        // The input is parsed with the device's default locale, so any month names in it must
        // match that locale.
        val parser: DateFormat = SimpleDateFormat(inputFormat, Locale.getDefault())
        val formatter: DateFormat = SimpleDateFormat(outputFormat, dfs)
        var t: Date? = null
        if (date != null) {
            try {
                t = parser.parse(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        // When the date is null or fails to parse, t stays null and an empty string is returned.
        if (t == null) return ""
        // Upper-cases the whole output, month names included.
        return formatter.format(t).uppercase(Locale.getDefault())
    }

    /**
     * Always adds the sign and two decimals, so 5.0 gives "$5.00".
     */
    fun formatCurrency(price: Double): String {
        return formatPriceWithOptions(price, true, true)
    }

    fun replaceBackgroundColor(srcBitmap: Bitmap, bgColor: Int): Bitmap {
        // Works on a mutable ARGB_8888 copy, so the source bitmap is left unchanged.
        val sourceBitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true)

        val bitmapWidth = sourceBitmap.width
        val bitmapHeight = sourceBitmap.height

        // x walks the rows and y walks the columns, and getPixel takes (column, row), hence the
        // (y, x) order. Only pixels exactly equal to bgColor, alpha included, become transparent.
        for (x in 0 until bitmapHeight) {
            for (y in 0 until bitmapWidth) {
                if (sourceBitmap.getPixel(y, x) == bgColor) {
                    sourceBitmap.setPixel(y, x, Color.TRANSPARENT)
                }
            }
        }

        return sourceBitmap
    }

    fun loadCountries(context: Context): List<CountryCode> {
        val inputStream = context.resources.openRawResource(R.raw.countries)
        val json: String? = readStream(inputStream)
        val type: Type = CountryCodeListType().type
        // The TypeToken subclass keeps the element type, so Gson builds CountryCode objects
        // instead of maps.
        return Gson().fromJson(json, type)
    }

    fun currentDate(): Date {
        return Calendar.getInstance().time
    }

    /**
     * Returns null when the schedule has no horarios. Otherwise it returns "dateTHH:mm" strings
     * for the chosen weekday's schedule keys that are still in the future and not yet taken: key
     * "09:30:00" becomes "<localDate>T09:30".
     */
    fun getAvailableSlots(
        response: CatalogAvailableHourResponse,
        localDate: LocalDate,
    ): List<String>? {
        val holidaysSlotsForTheDay: MutableList<String> = ArrayList()
        val scheduledSlotsForTheDay: MutableList<String> = ArrayList()

        if (!response.moduleSchedule?.horarios.isNullOrEmpty()) {
            // This repeats the outer check, so day is always built from horarios here.
            val day = if (
                response.moduleSchedule == null || response.moduleSchedule?.horarios.isNullOrEmpty()
            ) {
                null
            } else {
                val currentDay = localDate.dayOfWeek
                response.moduleSchedule!!.horarios!![weekdayIndex(currentDay)]
            }

            // collect the day's slots, each checked against the current time
            day?.schedule?.keys?.forEach {
                // The built string has no seconds, which ISO_LOCAL_DATE_TIME accepts.
                val dateTime = localDate.toString() + "T" + trimLastThreeChars(it)
                val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
                val d = LocalDateTime.parse(dateTime, formatter)

                // Comparing against now drops times already past when localDate is today. Later
                // dates keep every slot.
                if (d.isAfter(LocalDateTime.now())) {
                    holidaysSlotsForTheDay.add(dateTime)
                }
            }

            // collect scheduled slots, each checked against the given date
            val schedules = response.moduleSchedule?.date
            schedules?.forEach {
                // Each entry must be a full ISO date-time, and only its date part is compared with
                // localDate.
                val d_ = LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                if (d_.isEqual(localDate)) {
                    scheduledSlotsForTheDay.add(it)
                }
            }

            // drop slots that are already scheduled
            val iterator: MutableIterator<String> = holidaysSlotsForTheDay.iterator()
            while (iterator.hasNext()) {
                val slot = iterator.next()
                // When schedules is null, no slot is dropped.
                if (schedules?.contains(slot) == true) {
                    iterator.remove()
                }
            }

            return holidaysSlotsForTheDay
        }
        return null
    }

    fun screenWidth(): Int {
        // Uses the system display metrics, so this is the full display width in pixels, not the
        // window's.
        return Resources.getSystem().displayMetrics.widthPixels
    }

    /**
     * Valid means the text parses as either a JSON object or a JSON array.
     */
    fun isValidJson(json: String?): Boolean {
        try {
            JSONObject(json)
        } catch (ex: JSONException) {
            try {
                JSONArray(json)
            } catch (ex1: JSONException) {
                return false
            }
        }
        return true
    }

    fun hasInternetConnection(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        // Only the transports listed below count as connected, and reachability of the internet is
        // not tested.
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }

    fun isLicenseValid(licenceDate: String?): Boolean {
        // Months are parsed in the device's default locale, so "dd/MMM/yyyy" abbreviations must
        // match it.
        val dateFormat = SimpleDateFormat("dd/MMM/yyyy")

        try {
            val validDate: Date = dateFormat.parse(licenceDate) as Date

            // The parsed date is midnight at the start of that day, so on the expiry day itself it
            // is already before now and the result is false. Only later days give true, and a
            // parse error gives false.
            if (validDate.before(Date())) {
                return false
            }
            if (validDate == Date()) {
                return false
            }
            if (validDate.after(Date())) {
                return true
            }
        } catch (e: Exception) {
            return false
        }

        return true
    }

    fun saveBitmapToFile(bitmapImage: Bitmap, context: Context, name: String): Uri {
        // Uses the app-specific Pictures folder, and a file with the same name is overwritten.
        val directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val file = File(directory, name)

        try {
            val outputStream = FileOutputStream(file)
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The Uri is built from the plain path with no scheme. The !! throws when
        // getExternalFilesDir returns null, as when shared storage is unavailable.
        return Uri.parse(directory!!.absolutePath + "/" + name)
    }

    fun decodeBase64Bitmap(imgBase64: String?): Bitmap? {
        // Base64.decode throws on malformed input, and decodeByteArray returns null when the bytes
        // are not an image.
        val decodedString = Base64.decode(imgBase64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
    }

    fun toUtf8Bytes(key: String): ByteArray = key.toByteArray(EncodingConstants.UTF_8)
}
