/*
 * Shows a themed date picker dialog and reports the chosen date to the parent fragment. onAttach
 * casts the parent fragment to the nested listener and fails with ClassCastException otherwise.
 * onCreateDialog seeds the picker from a "date" argument in dd/MM/yy form or from a default date.
 * onDateSet forwards year, month and day together with this fragment's tag.
 */
package mx.com.rallaren.selsator.views

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import mx.com.rallaren.selsator.jal.R

class DialogDatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    private lateinit var mOnDateSetListener: OnDateSetListener
    private var year = 0
    private var month = 0
    private var dayOfMonth = 0
    private lateinit var mCalendar: Calendar
    private var dateString: String? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mCalendar = Calendar.getInstance()
        // Without a given date, start eighteen years before today
        year = mCalendar.get(Calendar.YEAR) - 18
        // Calendar months are zero-based, so March is 2; the picker and onDateChosen use the same
        // numbering.
        month = mCalendar.get(Calendar.MONTH)
        dayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH)
        dateString = arguments?.getString("date")
        if (dateString != null) {
            val simpleDateFormat: DateFormat = SimpleDateFormat("dd/MM/yy", Locale.US)
            // parse throws ParseException on text not matching dd/MM/yy; a two-digit year such as
            // 95 is placed within SimpleDateFormat's window of 80 years before to 20 years after
            // now.
            mCalendar.time = simpleDateFormat.parse(dateString)
            year = mCalendar.get(Calendar.YEAR)
            month = mCalendar.get(Calendar.MONTH)
            dayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH)
        }
        return DatePickerDialog(requireContext(), R.style.MyDatePickerDialogTheme, this, year, month, dayOfMonth)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Only the parent fragment is checked, never the host activity, so the dialog must be
            // shown from a child fragment manager.
            mOnDateSetListener = parentFragment as OnDateSetListener
        } catch (castException: ClassCastException) {
            throw ClassCastException(
                "Calling fragment must implement Callback interface"
            )
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // String interpolation turns a null tag into the text "null", so callers always get a
        // non-null tag to tell pickers apart.
        mOnDateSetListener.onDateChosen(year, month, dayOfMonth, "$tag")
    }

    interface OnDateSetListener {
        fun onDateChosen(year: Int, month: Int, dayOfMonth: Int, tag: String)
    }
}
