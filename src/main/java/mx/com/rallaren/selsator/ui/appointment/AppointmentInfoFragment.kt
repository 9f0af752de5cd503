/*
 * Collects an applicant's personal and address details for an appointment request, writes them
 * into a draft shared through the activity-scoped view model, and then moves to the date screen.
 * The draft arrives from the view model's confirmation data, and the prefill values arrive from
 * its getData stream. Towns and suburbs load through the presenter, which calls back showTowns and
 * showSuburbs. Dropdown picks write ids into the draft at once, while the text fields are copied
 * only on submit. onCreateView must inflate the binding before onViewCreated wires the observers,
 * the listeners and the form.
 */
package mx.com.rallaren.selsator.ui.appointment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import app.api.models.AppointmentRequest
import app.api.models.CatalogAvailableHourResponse
import app.api.models.Price
import app.ui.binding.AppointmentInfoBinding
import app.license3.ConfigManager
import mx.com.rallaren.selsator.App
import mx.com.rallaren.selsator.enums.Gender
import mx.com.rallaren.selsator.jal.R
import mx.com.rallaren.selsator.models.LicenseType
import mx.com.rallaren.selsator.models.Office
import mx.com.rallaren.selsator.models.Suburb
import mx.com.rallaren.selsator.models.Town
import mx.com.rallaren.selsator.models.Validity
import mx.com.rallaren.selsator.views.DialogDatePickerFragment
import app.util.AppUtils
import cn.pedant.SweetAlert.SweetAlertDialog
import com.afollestad.vvalidator.form
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.EnumSet

class AppointmentInfoFragment : Fragment(), AppointmentView, DialogDatePickerFragment.OnDateSetListener {
    /**
     * Null until the confirmation observer delivers a value. Every write uses a safe call, so a
     * pick made before then is dropped, while saveAndNavigate's draft!! throws.
     */
    private var draft: AppointmentRequest? = null
    private var dialog: SweetAlertDialog? = null
    private var binding: AppointmentInfoBinding? = null
    /**
     * Created along with the fragment and handed this view, so its results come back through the
     * override methods below.
     */
    private var presenter: AppointmentView.AppointmentActions? = AppointmentPresenter(this)
    private val viewModel: AppointmentViewModel by activityViewModels()
    /**
     * Read once when the fragment is built, and the !! throws if the config has no such key. Each
     * toInt call below throws NumberFormatException if the value is not an integer.
     */
    private val estadoId = ConfigManager.getValue("ID_ESTADO")!!

    private val genderItemListener =
        AdapterView.OnItemClickListener { p0, _, position, _ ->
            val item = p0.getItemAtPosition(position) as Gender
            draft?.idGender = item.value
        }

    private val townItemListener =
        AdapterView.OnItemClickListener { p0, _, position, _ ->
            val item = p0.getItemAtPosition(position) as Town
            // Clearing the suburb text and id makes the user pick a colonia again after the town
            // changes. Otherwise a suburb from the previous town could stay shown and be sent.
            binding?.spColonia?.setText("")
            draft?.idSuburb = 0
            // The state id always comes from the configured estadoId, never from the picked town.
            draft?.idState = estadoId.toInt()
            draft?.idTown = item.idTown
            // The suburbs for the chosen town come back through showSuburbs, which refills
            // spColonia.
            presenter?.loadSuburbs(estadoId.toInt(), item.idTown)
        }

    private val suburbItemListener =
        AdapterView.OnItemClickListener { p0, _, position, _ ->
            val item = p0.getItemAtPosition(position) as Suburb
            draft?.idSuburb = item.idSuburb
        }

    private fun setupGenderDropdown() {
        // EnumSet.allOf iterates in declaration order, so adapter position 0 and position 1 follow
        // the order of Gender's constants. observeViewModel depends on that order.
        val genders = EnumSet.allOf(Gender::class.java)
        val list = ArrayList(genders)
        AppUtils.setDropdownItems(list, binding!!.spSexo)
    }

    private fun observeViewModel() {
        // Scoped to viewLifecycleOwner, so the observer stops when the view is destroyed and is
        // added again when the view is recreated.
        viewModel.getConfirmation().observe(viewLifecycleOwner) { i ->
            draft = i
        }

        viewModel.getData().observe(viewLifecycleOwner) { data ->
            data?.let {
                binding?.etNombre?.setText(it.name)
                binding?.etApellidoP?.setText(it.lastName)
                binding?.etApellidoM?.setText(it.middleName)
                binding?.etFechanacimiento?.setText(it.birthday)

                val item = binding?.spSexo
                // Only "M" selects position 0. Any other value, such as "F", an empty string or
                // null, selects position 1 and FEMENINO.
                if (it.gender == "M") {
                    item?.setText(item.adapter?.getItem(0).toString(), false)
                    draft?.idGender = Gender.MASCULINO.value
                } else {
                    // If draft is still null here, the dropdown shows the gender but idGender
                    // stays unset until the user picks it again.
                    item?.setText(item?.adapter?.getItem(1).toString(), false)
                    draft?.idGender = Gender.FEMENINO.value
                }
                binding?.etCurp?.setText(it.curp)
            }
        }
    }

    private fun saveAndNavigate() {
        draft?.name = binding?.etNombre?.text.toString()
        draft?.lastName = binding?.etApellidoP?.text.toString()
        draft?.middleName = binding?.etApellidoM?.text.toString()
        // The field holds the text written by onDateChosen in str_format_date_birthday. This call
        // converts it to the str_format_date_birthday_output pattern that the request carries.
        draft?.birthdate =
            AppUtils.reformatSpanishDate(
                binding?.etFechanacimiento?.text.toString(),
                getString(R.string.str_format_date_birthday),
                getString(R.string.str_format_date_birthday_output))
        draft?.phoneNumber = binding?.etTelefono?.text.toString()
        // This screen always sends an empty RFC.
        draft?.rfc = ""
        draft?.curp = binding?.etCurp?.text.toString()

        draft?.zip = binding?.etCp?.text.toString()
        draft?.street = binding?.etCalle?.text.toString()
        draft?.streetNumber = binding?.etNumExt?.text.toString()
        draft?.apartmentNumber = binding?.etNumInt?.text.toString()
        draft?.firebaseID = App.fcmToken

        // Passes the filled draft back to the shared view model before navigating, so the date
        // screen sees these fields.
        viewModel.setConfirmation(draft!!)

        Navigation.findNavController(requireView())
            .navigate(R.id.action_appointmentInfoFragment_to_appointmentDateFragment)
    }

    override fun showPrice(item: Price) {}

    override fun showPriceError(items: CatalogAvailableHourResponse) {}

    private fun showBirthdayPicker() {
        val fragment = DialogDatePickerFragment()

        // An empty field leaves the arguments unset. Otherwise the current text goes under the
        // "date" key for the picker to start from.
        if (!TextUtils.isEmpty(binding?.etFechanacimiento?.text.toString())) {
            val bundle = Bundle()
            bundle.putString("date", binding?.etFechanacimiento?.text.toString())

            fragment.arguments = bundle
        }
        fragment.show(childFragmentManager, "")
    }

    private fun showErrorDialog(message: String) {
        // Kept in a local variable and not in the dialog field, so hideProgress never closes it.
        // Only its confirm button dismisses it.
        val dialog = SweetAlertDialog(requireContext(), 1)
        dialog.setCancelable(false)
        dialog
            .setTitleText(getString(R.string.str_dialog_title_error))
            .setContentText(message)
            .setConfirmText(getString(R.string.str_dialog_button_ok))
            .setConfirmClickListener { it.dismissWithAnimation() }
        dialog.show()
    }

    private fun setupValidators() {
        // Each field is registered under a key, and the confirm button runs saveAndNavigate only
        // through the form.
        form {
            // Each empty block adds no rule, so the key is registered without any check of its
            // own.
            inputLayout(R.id.tilName, "name") {}
            inputLayout(R.id.tilApellidoP, "lastname") {}
            inputLayout(R.id.tilApellidoM, "midname") {}
            inputLayout(R.id.tilFechaN, "birthday") {}
            inputLayout(R.id.tilSexo, "gender") {}
            inputLayout(R.id.tilPhone, "phone") {}
            inputLayout(R.id.tilCurp, "curp") {}
            inputLayout(R.id.tilCp, "zip") {}
            inputLayout(R.id.tilMunicipio, "town") {}
            inputLayout(R.id.tilColonia, "suburb") {}
            inputLayout(R.id.tilCalle, "street") {}
            inputLayout(R.id.tilNumExt, "numext") {}
            submitWith(R.id.btnConfirmData) { saveAndNavigate() }
        }
    }

    override fun showSuburbs(items: List<Suburb>) {
        // An empty list leaves the previous suburb items in place.
        if (items.isNotEmpty()) {
            AppUtils.setDropdownItems(items, binding?.spColonia!!)
        }
    }

    override fun showValidities(items: List<Validity>) {}

    override fun showOffices(items: List<Office>) {}

    override fun showError(message: String) {
        // Stored in the field so that hideProgress can later cancel this non-cancelable dialog.
        dialog = SweetAlertDialog(requireContext(), 5).apply {
            setTitleText(message)
        }
        dialog?.setCancelable(false)
        dialog?.show()
    }

    override fun showError2(message: String) {
        showErrorDialog(message)
    }

    override fun hideProgress() {
        // Cancels only a dialog that is showing, so a call without an earlier showError does
        // nothing.
        if (dialog?.isShowing == true) {
            dialog?.cancel()
        }
    }

    override fun showLicenseTypes(items: List<LicenseType>) {}

    override fun showTowns(items: List<Town>) {
        if (items.isNotEmpty()) {
            // An empty town list leaves the dropdown unchanged.
            AppUtils.setDropdownItems(items, binding?.spMunicipio!!)
        }
    }

    override fun showNoAvailability(folio: String?) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AppointmentInfoBinding.inflate(inflater, container, false)
        return binding?.root!!
    }

    override fun onDateChosen(year: Int, month: Int, dayOfMonth: Int, tag: String) {
        // Uses the same pattern that saveAndNavigate parses as input, so the text round-trips.
        val fmt: DateFormat = SimpleDateFormat(getString(R.string.str_format_date_birthday))
        val c = Calendar.getInstance()
        // This is Calendar.set(year, month, day), with a zero-based month. For example, (1990, 4,
        // 17) gives 17 May 1990. The current time of day stays, but the date-only pattern drops
        // it.
        c[year, month] = dayOfMonth
        val chosen = Date(c.timeInMillis)
        binding!!.etFechanacimiento.setText(fmt.format(chosen))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers come first so the draft and the prefill arrive. The gender items must
        // exist before the getData observer picks position 0 or 1 from the adapter.
        observeViewModel()
        setupGenderDropdown()
        // Loads the towns for the configured state. The result arrives in showTowns.
        presenter?.loadTowns(estadoId.toInt())

        binding?.spColonia?.onItemClickListener = suburbItemListener
        binding?.spMunicipio?.onItemClickListener = townItemListener
        binding?.spSexo?.onItemClickListener = genderItemListener
        binding?.etFechanacimiento?.setOnClickListener { showBirthdayPicker() }

        // The form is registered last, after the views and listeners are in place.
        setupValidators()
    }
}
