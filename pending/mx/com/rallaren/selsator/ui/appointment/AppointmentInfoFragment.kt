package mx.com.rallaren.selsator.ui.appointment

import alert.MessageDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import app.api.models.AppointmentRequest2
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
import validation.FormValidatorHost
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.EnumSet

class AppointmentInfoFragment : Fragment(), AppointmentView, DialogDatePickerFragment.OnDateSetListener {
    private var draft: AppointmentRequest2? = null
    private var dialog: MessageDialog? = null
    private var binding: AppointmentInfoBinding? = null
    private var presenter: AppointmentView.AppointmentActions? = AppointmentPresenter(this)
    private val viewModel: AppointmentViewModel by activityViewModels()
    private val estadoId = ConfigManager.get("ID_ESTADO")

    private val genderItemListener =
        AdapterView.OnItemClickListener { p0, _, position, _ ->
            val item = p0.getItemAtPosition(position) as Gender
            draft?.genderId = item.value
        }

    private val townItemListener =
        AdapterView.OnItemClickListener { p0, _, position, _ ->
            val item = p0.getItemAtPosition(position) as Town
            // Clearing the suburb text makes the user pick a colonia again after the town changes.
            // Otherwise a suburb from the previous town could stay shown.
            binding?.coloniaDropdown?.setText("")
            // The state id comes only from configuration, never from user input. toInt throws if
            // the configured value is not numeric.
            draft?.stateId = estadoId.toInt()
            draft?.townId = item.idTown
            presenter?.loadSuburbs(estadoId.toInt(), item.idTown)
        }

    private val suburbItemListener =
        AdapterView.OnItemClickListener { p0, _, position, _ ->
            val item = p0.getItemAtPosition(position) as Suburb
            draft?.suburbId = item.idSuburb
        }

    private fun setupGenderDropdown() {
        val genders = EnumSet.allOf(Gender::class.java)
        val list = ArrayList(genders)
        AppUtils.setDropdownItems(list, binding!!.sexDropdown)
    }

    private fun observeViewModel() {
        // The draft is shared through the activity-scoped view model. Edits made here reach the
        // next screen only through setConfirmation in saveAndNavigate.
        viewModel.confirmation.observe(viewLifecycleOwner) { i ->
            draft = i
        }

        viewModel.data.observe(viewLifecycleOwner) { data ->
            data?.let {
                binding?.nameInput?.setText(it.name)
                binding?.fatherLastNameInput?.setText(it.lastName)
                binding?.motherLastNameInput?.setText(it.middleName)
                binding?.birthDateInput?.setText(it.birthday)

                val item = binding?.sexDropdown
                // Only "M" maps to the first adapter entry. Any other value, including null or an
                // empty string, selects the second entry and the female id. This relies on the
                // adapter order matching EnumSet.allOf(Gender), which is declaration order.
                if (it.gender == "M") {
                    item?.setText(item.adapter?.getItem(0).toString(), false)
                    draft?.genderId = Gender.MASCULINO.value
                } else {
                    item?.setText(item?.adapter?.getItem(1).toString(), false)
                    draft?.genderId = Gender.FEMENINO.value
                }
                binding?.curpInput?.setText(it.curp)
            }
        }
    }

    private fun saveAndNavigate() {
        draft?.firstName = binding?.nameInput?.text.toString()
        draft?.paternalLastName = binding?.fatherLastNameInput?.text.toString()
        draft?.maternalLastName = binding?.motherLastNameInput?.text.toString()
        // The field shows the birthday display format. It is converted to the output format before
        // sending, so both strings must describe the same date pattern.
        draft?.birthDate =
            AppUtils.reformatSpanishDate(
                binding?.birthDateInput?.text.toString(),
                getString(R.string.str_format_date_birthday),
                getString(R.string.str_format_date_birthday_output))
        draft?.phoneNumber = binding?.phoneInput?.text.toString()
        draft?.rfc = ""
        draft?.curp = binding?.curpInput?.text.toString()

        draft?.postalCode = binding?.postalCodeInput?.text.toString()
        draft?.street = binding?.streetInput?.text.toString()
        draft?.exteriorNumber = binding?.extNumberInput?.text.toString()
        draft?.interiorNumber = binding?.intNumberInput?.text.toString()
        // The current messaging token is copied at submit time, so a token refreshed later is not
        // reflected in this draft.
        draft?.firebaseId = App.fcmToken

        // This throws if the confirmation observer has not yet delivered a draft. Every field
        // assignment above is silently skipped while draft is null.
        viewModel.setConfirmation(draft!!)

        Navigation.findNavController(requireView())
            .navigate(R.id.action_appointmentInfoFragment_to_appointmentDateFragment)
    }

    override fun onPricesFound(item: Price) {}

    override fun onPricesNotFound(item: CatalogAvailableHourResponse) {}

    private fun showBirthdayPicker() {
        val fragment = DialogDatePickerFragment()

        // The current text is passed as "date" only when present, so the picker can open on the
        // date already chosen. With an empty field no arguments are set.
        if (!TextUtils.isEmpty(binding?.birthDateInput?.text.toString())) {
            val bundle = Bundle()
            bundle.putString("date", binding?.birthDateInput?.text.toString())

            fragment.arguments = bundle
        }
        fragment.show(parentFragmentManager, "")
    }

    private fun showErrorDialog(message: String) {
        val dialog = MessageDialog(requireContext(), 1)
        dialog.setCancelable(false)
        dialog
            .setTitle(getString(R.string.str_dialog_title_error))
            .setMessage(message)
            .setPositiveText(getString(R.string.str_dialog_button_ok))
            .setPositiveAction { it.close() }
        dialog.show()
    }

    private fun setupValidators() {
        // Each field is registered under a key, and the confirm button runs saveAndNavigate only
        // through the validator host.
        FormValidatorHost.setup(this) {
            addField(R.id.tilName, "name") {}
            addField(R.id.tilApellidoP, "lastname") {}
            addField(R.id.tilApellidoM, "midname") {}
            addField(R.id.tilFechaN, "birthday") {}
            addField(R.id.tilSexo, "gender") {}
            addField(R.id.tilPhone, "phone") {}
            addField(R.id.tilCurp, "curp") {}
            addField(R.id.tilCp, "zip") {}
            addField(R.id.tilMunicipio, "town") {}
            addField(R.id.tilColonia, "suburb") {}
            addField(R.id.tilCalle, "street") {}
            addField(R.id.tilNumExt, "numext") {}
            onClick(R.id.btnConfirmData) { saveAndNavigate() }
        }
    }

    override fun showSuburbs(items: List<Suburb>) {
        // An empty result leaves the previous dropdown items in place rather than clearing them.
        if (items.isNotEmpty()) {
            AppUtils.setDropdownItems(items, binding?.coloniaDropdown!!)
        }
    }

    override fun showValidities(items: List<Validity>) {}

    override fun showOffices(items: List<Office>) {}

    override fun showError(message: String) {
        // Only this dialog is kept in the field. hideProgress cancels it, while dialogs from
        // showErrorDialog are closed only by their own button.
        dialog = MessageDialog(requireContext(), 5).apply {
            setTitle(message)
        }
        dialog?.setCancelable(false)
        dialog?.show()
    }

    override fun showError2(message: String) {
        showErrorDialog(message)
    }

    override fun hideProgress() {
        if (dialog?.isShowing == true) {
            dialog?.cancel()
        }
    }

    override fun showLicenseTypes(items: List<LicenseType>) {}

    override fun showTowns(items: List<Town>) {
        if (items.isNotEmpty()) {
            AppUtils.setDropdownItems(items, binding?.municipioDropdown!!)
        }
    }

    override fun showNoAvailability() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AppointmentInfoBinding.inflate(inflater, container, false)
        // The binding is never cleared in this class, so it outlives the view until the fragment
        // itself is released.
        return binding?.root!!
    }

    override fun onDateChosen(year: Int, month: Int, dayOfMonth: Int, tag: String) {
        val fmt: DateFormat = SimpleDateFormat(getString(R.string.str_format_date_birthday))
        val c = Calendar.getInstance()
        // The bracket form calls Calendar.set(year, month, dayOfMonth), so month stays zero-based
        // as the picker passes it. The time of day stays at the current clock, which the date-only
        // format drops.
        c[year, month] = dayOfMonth
        val chosen = Date(c.timeInMillis)
        binding!!.birthDateInput.setText(fmt.format(chosen))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupGenderDropdown()
        // Towns are requested before the listeners are attached. The suburb list is loaded only
        // after a town is picked.
        presenter?.loadTowns(estadoId.toInt())

        binding?.coloniaDropdown?.onItemClickListener = suburbItemListener
        binding?.municipioDropdown?.onItemClickListener = townItemListener
        binding?.sexDropdown?.onItemClickListener = genderItemListener
        binding?.birthDateInput?.setOnClickListener { showBirthdayPicker() }

        setupValidators()
    }
}
