/*
 * Walks the user through choosing an office, a day and an hour for an appointment, then submits
 * it. After the view is built, the presenter is asked for offices; showOffices fills the dropdown,
 * picks the first one and requests its hours. showPriceError stores the availability, highlights
 * its dates and shows today's slots, and calendar taps recompute slots from that stored response.
 * HourAdapter reports the chosen hour back into the appointment, which comes from the shared view
 * model and must be present before hours are requested or a confirmation is sent.
 */
package mx.com.rallaren.selsator.ui.appointment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.api.models.AppointmentRequest
import app.api.models.CatalogAvailableHourResponse
import app.api.models.Price
import app.ui.binding.FragmentAppointmentDateBinding
import decorator.CalendarColorDecorator
import decorator.HighlightDaysDecorator
import decorator.SpacingItemDecoration
import app.util.AppUtils
import cn.pedant.SweetAlert.SweetAlertDialog
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import mx.com.rallaren.selsator.jal.R
import mx.com.rallaren.selsator.models.LicenseType
import mx.com.rallaren.selsator.models.Office
import mx.com.rallaren.selsator.models.Suburb
import mx.com.rallaren.selsator.models.Town
import mx.com.rallaren.selsator.models.Validity
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class AppointmentDateFragment : Fragment(), AppointmentView, HourAdapter.OnHourSelectedListener,
    OnDateSelectedListener {
    /**
     * Scoped to the activity, so the appointment built by earlier screens reaches this fragment
     * through getConfirmation.
     */
    private val viewModel: AppointmentViewModel by activityViewModels()

    /**
     * Null until the view model emits; hour, office and project are written into this same object
     * before it is confirmed.
     */
    private var appointment: AppointmentRequest? = null
    /**
     * Only the most recent response is held, whichever office it belongs to.
     */
    private var availability: CatalogAvailableHourResponse? = null
    /**
     * Held so the next availability response can remove it before adding its own.
     */
    private var highlightDecorator: HighlightDaysDecorator? = null

    private var adapter: HourAdapter? = null

    private var binding: FragmentAppointmentDateBinding? = null
    /**
     * Created with the fragment itself as the view, so presenter results come back through the
     * AppointmentView overrides below.
     */
    private var presenter: AppointmentView.AppointmentActions? = AppointmentPresenter(this)

    private var dialog: SweetAlertDialog? = null

    /**
     * Stays 0 until an office is chosen in showOffices or the dropdown; copied into the
     * appointment on confirm.
     */
    private var selectedOfficeId = 0

    /**
     * Forwards dropdown taps to onOfficeSelected, which requests hours for the tapped office.
     */
    private val onOfficeItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        onOfficeSelected(parent, view, position, id)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in a field so later presenter callbacks can reach the views.
        binding = FragmentAppointmentDateBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.spModulos?.onItemClickListener = onOfficeItemClickListener

        // The reply arrives in showOffices, which needs the appointment from observeViewModel in
        // order to request hours.
        presenter?.loadModules()

        // The observer, the hour grid and the calendar are all set up in the same pass that sends
        // the office request.
        observeViewModel()
        setupRecyclerView()
        setupCalendar()

        binding?.btnConfirmCita?.setOnClickListener { onConfirmClick(it) }
    }

    override fun showSuburbs(items: List<Suburb>) {
    }

    override fun showError(message: String) {
        // Stored in dialog so hideProgress can cancel it; it cannot be dismissed by the user.
        dialog = SweetAlertDialog(requireContext(), 5)
        dialog?.setTitleText(message)
        dialog?.setCancelable(false)
        dialog?.show()
    }

    override fun showError2(message: String) {
        // Unlike showError, this dialog is not stored, so hideProgress never closes it; only its
        // OK button does.
        showErrorDialog(message)
    }

    override fun hideProgress() {
        // Only the dialog last created by showError is affected; if none was shown, nothing
        // happens.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.cancel()
        }
    }

    override fun showValidities(items: List<Validity>) {
    }

    override fun showPrice(item: Price) {
    }

    override fun showTowns(items: List<Town>) {
    }

    override fun showOffices(items: List<Office>) {
        // An empty list leaves the dropdown unfilled and sends no hours request.
        if (items.isNotEmpty()) {
            AppUtils.setDropdownItems(items, binding!!.spModulos)
            // The first item is shown as the default selection without firing the click listener,
            // so its hours are loaded here directly.
            val item = binding?.spModulos?.adapter?.getItem(0) as Office
            binding?.spModulos?.setText(item.toString(), false)

            selectedOfficeId = item.idOffice
            // The appointment must already be set from the view model by now, or the idMovement
            // assertion throws.
            presenter?.loadAvailableHours(selectedOfficeId, appointment?.idMovement!!)
        }
    }

    override fun showLicenseTypes(items: List<LicenseType>) {
    }

    // Horario disponible
    override fun showPriceError(items: CatalogAvailableHourResponse) {
        // Kept so onDateSelected can recompute slots for another day without a new request.
        availability = items
        highlightDecorator?.let { binding?.calendarView?.removeDecorator(it) }
        highlightDecorator = null
        val dates = items.moduleSchedule?.date
        // When the response has no dates, the old highlight is still removed, but the hour list is
        // left as it was.
        if (!dates.isNullOrEmpty()) {
            val daysOfTheWeek: MutableList<CalendarDay> = ArrayList()
            for (date in dates) {
                // Each entry must be an ISO local date-time or parse throws; only the date part is
                // kept for the calendar.
                val localDate = LocalDate.parse(date, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                daysOfTheWeek.add(CalendarDay.from(localDate))
            }

            if (daysOfTheWeek.isNotEmpty()) {
                // A new decorator is added on every response, including each office change.
                // The decorator from the previous response is removed above.
                val decorator = HighlightDaysDecorator(
                    daysOfTheWeek,
                    resources.getColor(R.color.pantoneredlight)
                )
                highlightDecorator = decorator
                binding?.calendarView?.addDecorator(decorator)
            }

            val localDate = LocalDate.now()
            // The initial slots are for today, which matches the date preselected in
            // setupCalendar.
            showTimeSlots(AppUtils.getAvailableSlots(items, localDate))
        }
    }

    // Horario disponible
    override fun onDateSelected(
        widget: MaterialCalendarView,
        date: CalendarDay,
        selected: Boolean
    ) {
        // This reuses the last availability response. The slots always come from whichever office
        // was loaded most recently; a day picked before any response shows none.
        showTimeSlots(availability?.let { AppUtils.getAvailableSlots(it, date.date) })
    }

    /**
     * The hour string from the adapter is stored as the appointment's date value, and it may be
     * null.
     */
    override fun onHourSelected(hour: String?) {
        appointment?.appointmentDate = hour
    }

    private fun setupCalendar() {
        // Selectable days run from today through four months ahead.
        val minDate = LocalDate.now()
        val time = LocalDate.now().plusMonths(4)

        binding?.calendarView?.setOnDateChangedListener(this)
        binding?.calendarView?.setTileHeightDp(35)
        // Today is preselected, matching the slots shown first in showPriceError.
        binding?.calendarView?.setSelectedDate(LocalDate.now())
        binding?.calendarView?.showOtherDates = 7
        binding?.calendarView?.selectionColor = resources.getColor(R.color.colorPrimary)
        binding?.calendarView?.state()?.edit()?.setMinimumDate(minDate)?.setMaximumDate(time)?.setCalendarDisplayMode(
            CalendarMode.MONTHS
        )?.commit()

        // This decorator is added once and never removed, unlike the per-response highlight.
        binding?.calendarView?.addDecorator(
            CalendarColorDecorator(resources.getColor(R.color.pantoneredlight))
        )
    }

    private fun setupRecyclerView() {
        adapter = HourAdapter(this)
        // Hours are laid out in a grid of three columns.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        binding?.rvHorarios?.setHasFixedSize(true)
        binding?.rvHorarios?.layoutManager = layoutManager
        binding?.rvHorarios?.addItemDecoration(SpacingItemDecoration())
        binding?.rvHorarios?.adapter = adapter
    }

    private fun observeViewModel() {
        // Every new confirmation value replaces the appointment. The observer is bound to the view
        // lifecycle, so it stops when the view is destroyed.
        viewModel.getConfirmation().observe(viewLifecycleOwner) { data -> applyAppointmentData(data) }
    }

    private fun applyAppointmentData(data: AppointmentRequest?) {
        appointment = data
    }

    /**
     * A null or empty list clears the adapter and shows the no-hours layout instead.
     */
    private fun showTimeSlots(list: List<String>?) {
        if (!list.isNullOrEmpty()) {
            binding?.lyNoHorarios?.visibility = View.GONE
            adapter?.updateHours(list)
        } else {
            adapter?.clearHours()
            binding?.lyNoHorarios?.visibility = View.VISIBLE
        }
    }

    private fun onConfirmClick(view: View) {
        // selectionMade comes from HourAdapter; the adapter exists once setupRecyclerView has run
        // in onViewCreated.
        if (adapter!!.selectionMade) {
            appointment?.idOffice = selectedOfficeId
            appointment?.idProject = 20
            // The office from the last dropdown choice is sent, together with whatever hour the
            // adapter last reported.
            presenter?.confirmAppointment(appointment!!)
        } else {
            Toast.makeText(requireContext(), "Falta seleccionar hora", Toast.LENGTH_SHORT).show()
        }
    }

    override fun showNoAvailability(folio: String?) {
        // Shows the success dialog, with the folio given to this callback.
        showSuccessDialog(folio)
    }

    private fun showErrorDialog(message: String) {
        val errorDialog = SweetAlertDialog(requireContext(), 1)
        errorDialog.setCancelable(false)

        // The title and button text come from resources, and the message is the text passed to
        // showError2.
        errorDialog.setTitleText(getString(R.string.str_dialog_title_error))
            .setContentText(message)
            .setConfirmText(getString(R.string.str_dialog_button_ok))
            .setConfirmClickListener { dismissDialog(it) }

        errorDialog.show()
    }

    private fun dismissDialog(messageDialog: SweetAlertDialog) {
        messageDialog.dismissWithAnimation()
    }

    private fun showSuccessDialog(folio: String?) {
        val successDialog = SweetAlertDialog(requireContext(), 2)
        successDialog.setCancelable(false)

        successDialog.setTitleText(getString(R.string.str_dialog_title_success))
            .setContentText(getString(R.string.str_appointment_success_dialog, folio))
            .setConfirmText(getString(R.string.str_dialog_button_ok))
            .setConfirmClickListener { onSuccessDismissed(it) }

        successDialog.show()
    }

    private fun onSuccessDismissed(messageDialog: SweetAlertDialog) {
        messageDialog.dismissWithAnimation()
        // Closing the activity ends the whole appointment flow once the user acknowledges success.
        requireActivity().finish()
    }

    private fun onOfficeSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The cast relies on the dropdown holding Office items, as filled by setDropdownItems in
        // showOffices.
        val office = parent.getItemAtPosition(position) as Office

        selectedOfficeId = office.idOffice
        // The new response replaces availability, so days picked afterwards show this office's
        // hours.
        presenter?.loadAvailableHours(selectedOfficeId, appointment?.idMovement!!)
    }
}
