/*
 * A TextWatcher that reformats a phone-number field as the user types, using libphonenumber's
 * AsYouTypeFormatter for the region given to the constructor. After each edit, afterTextChanged
 * runs the text through formatInput, writes the result back, and places the cursor after the same
 * number of non-separator characters. beforeTextChanged and onTextChanged call resetFormatter when
 * an edited range holds a separator. The flags isFormatting, skipChanges and isReplacing keep the
 * watcher from reacting to its own replace calls.
 */
package app.util

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import io.michaelrocks.libphonenumber.android.AsYouTypeFormatter
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

class PhoneNumberFormatter(
    context: Context?,
    countryNameCode: String?,
    countryPhoneCode: Int
) : TextWatcher {

    private val phoneUtil: PhoneNumberUtil
    private var formatter: AsYouTypeFormatter? = null
    private var regionCode: String? = null
    private var countryCallingCode = 0
    private var isFormatting = false
    private var skipChanges = false
    private var isReplacing = false
    private var editable: Editable? = null

    init {
        // A null or empty region code throws IllegalArgumentException before any formatter is
        // made.
        if (countryNameCode == null || countryNameCode.isEmpty()) {
            throw IllegalArgumentException("Failed requirement.")
        }
        phoneUtil = PhoneNumberUtil.createInstance(context)
        setCountry(countryNameCode, countryPhoneCode)
    }

    /**
     * Returns true when any character in [start, start+count) is rejected by
     * PhoneNumberUtils.isNonSeparator, that is, when it is a separator such as a space or dash.
     */
    private fun hasDigitInRange(s: CharSequence, start: Int, count: Int): Boolean {
        for (i in start until start + count) {
            if (!PhoneNumberUtils.isNonSeparator(s[i])) {
                return true
            }
        }
        return false
    }

    /**
     * Formats the given text as the caller types, prefixed with the country
     * calling code.
     *
     * @param digits text entered by the user.
     * @return formatted phone number without the country prefix.
     */
    private fun formatInput(digits: CharSequence): String {
        formatter!!.clear()
        val prefix = "+$countryCallingCode"
        val phoneNumberWithPrefix: CharSequence = prefix + digits
        val n = phoneNumberWithPrefix.length
        var lastNonSeparator = 0.toChar()
        var formattedNumber: CharSequence = ""

        // Every non-separator character, including the leading '+', is fed to the formatter in
        // order. Each is held back until the next is found, and the final one is fed after the
        // loop, so formattedNumber is the formatter's output after the last input.
        for (i in 0 until n) {
            val currentChar = phoneNumberWithPrefix[i]
            if (PhoneNumberUtils.isNonSeparator(currentChar)) {
                if (lastNonSeparator.code != 0) {
                    formattedNumber = formatter!!.inputDigit(lastNonSeparator)
                }
                lastNonSeparator = currentChar
            }
        }

        if (lastNonSeparator.code != 0) {
            formattedNumber = formatter!!.inputDigit(lastNonSeparator)
        }

        var firstNonWhitespace = 0
        var foundContent = false
        var lastNonWhitespace = formattedNumber.length - 1
        // Trims characters <= ' ' from both ends by hand. An empty formattedNumber gives the range
        // 0..-1 and an empty substring.
        for (i in firstNonWhitespace..lastNonWhitespace) {
            val c = formattedNumber[if (foundContent) lastNonWhitespace else i]
            val isWhitespace = c <= ' '
            if (foundContent) {
                if (!isWhitespace) break
                lastNonWhitespace--
            } else if (isWhitespace) {
                firstNonWhitespace++
            } else {
                foundContent = true
            }
        }

        val trimmed = formattedNumber.subSequence(firstNonWhitespace, lastNonWhitespace + 1).toString()
        val plusWithPrefix = "+$countryCallingCode"
        // Example: with code 52, if the formatter returns "+52 55 1234 5678", the prefix and the
        // one space after it are cut, giving "55 1234 5678". Output no longer than "+52" becomes
        // empty.
        val digitsOnly = if (trimmed.length > plusWithPrefix.length) {
            if (trimmed[plusWithPrefix.length] == ' ') {
                trimmed.substring(plusWithPrefix.length + 1)
            } else {
                trimmed.substring(plusWithPrefix.length)
            }
        } else {
            ""
        }

        return if (!TextUtils.isEmpty(digitsOnly)) digitsOnly else ""
    }

    private fun resetFormatter() {
        // While skipChanges is set, afterTextChanged returns without formatting and keeps the flag
        // set as long as the text is non-empty, and the two change callbacks stop resetting.
        // Formatting resumes only after the field is emptied.
        skipChanges = true
        formatter!!.clear()
    }

    private fun setCountry(countryNameCode: String, countryPhoneCode: Int) {
        regionCode = countryNameCode
        countryCallingCode = countryPhoneCode
        formatter = phoneUtil.getAsYouTypeFormatter(countryNameCode)
        if (formatter != null) {
            formatter!!.clear()
        }
        // When called from init, editable is still null, so only the formatter is prepared.
        // Otherwise the text is replaced by its digits alone, with isReplacing set so
        // beforeTextChanged does not reset.
        val editing = editable
        if (editing != null) {
            isReplacing = true
            val number = PhoneNumberUtil.normalizeDigitsOnly(editing)
            editing.replace(0, editing.length, number, 0, number.length)
            isReplacing = false
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (!isFormatting && !skipChanges && count > 0 && hasDigitInRange(s, start, count) && !isReplacing) {
            resetFormatter()
        }
    }

    @Synchronized
    override fun afterTextChanged(s: Editable) {
        if (skipChanges) {
            skipChanges = s.length > 0
            return
        }
        if (isFormatting) return

        var selectionPos = Selection.getSelectionEnd(s)
        val endOfText = selectionPos == s.length
        val formatted = formatInput(s)

        if (formatted != s.toString()) {
            if (!endOfText) {
                // Example: for "551234" with the cursor after "551", widthBefore is 3. Scanning
                // "55 1234" reaches three non-separators at index 4, so the cursor lands after "55
                // 1". If the count is never reached, the cursor goes to 0.
                var widthBefore = 0
                for (i in 0 until s.length) {
                    if (i >= selectionPos) break
                    if (PhoneNumberUtils.isNonSeparator(s[i])) widthBefore++
                }
                // Place the cursor after the same number of digits in the formatted text
                var widthAfter = 0
                var matched = false
                selectionPos = 0
                while (selectionPos < formatted.length) {
                    if (widthAfter == widthBefore) {
                        matched = true
                        break
                    }
                    if (PhoneNumberUtils.isNonSeparator(formatted[selectionPos])) widthAfter++
                    selectionPos++
                }
                if (!matched) selectionPos = 0
            } else {
                selectionPos = formatted.length
            }
        }

        if (!endOfText) {
            while (selectionPos > 1 && !PhoneNumberUtils.isNonSeparator(formatted[selectionPos - 1])) {
                selectionPos--
            }
        }

        if (formatted != null) {
            // The replace runs with isFormatting set, so the callbacks it triggers return early. s
            // is then kept for setCountry.
            isFormatting = true
            s.replace(0, s.length, formatted, 0, formatted.length)
            isFormatting = false
            editable = s
            Selection.setSelection(s, selectionPos)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (!isFormatting && !skipChanges && count > 0 && hasDigitInRange(s, start, count)) {
            resetFormatter()
        }
    }

    companion object {
    }
}
