/*
 * Shows one stored licence, found through the "idelicense" extra, as a two-sided card and handles
 * its renewal. onCreate injects, fills both faces from the LicenseEntity and asks for the images.
 * The QR and the electronic signature arrive as ViewState through QrViewModel's LiveData, and the
 * letter screen arrives through the presenter's showQrCode callback. The renew menu item starts a
 * chain through the presenter: validateLicense answers with showLicenseData or showInvalidLicense,
 * checkPayment answers with showPaymentData or showPaymentUnavailable, and either payment answer
 * opens UpdateLicenseActivity. renewalRequested tells showLicenseData whether it belongs to that
 * chain, and showError and hideProgress keep at most one progress dialog open.
 */
package mx.com.rallaren.selsator.ui.licenses.detail

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.license2.LicenseEntity
import app.license3.ConfigManager
import app.license3.LicenseService
import app.ui.binding.LicenseDetailBinding
import app.util.AppUtils
import app.util.LocationService
import base.BaseActivity
import cn.pedant.SweetAlert.SweetAlertDialog
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import models.PaymentData
import mx.com.rallaren.selsator.jal.R
import mx.com.rallaren.selsator.ui.ViewState
import mx.com.rallaren.selsator.ui.licenses.detail.qr.QrViewModel
import mx.com.rallaren.selsator.ui.updatelicense.UpdateLicenseActivity

/**
 * Detalle de una licencia (extra "idelicense"): datos al frente, QR, firma electrónica y datos del
 * conductor al reverso; al tocar la licencia se voltea.
 */
class LicenseDetailActivity : BaseActivity(), LicenseView, GeneratedComponentManagerHolder {

    // The activity's part of the app's graph: QrViewModel comes from the graph's factory.
    private val componentManager by lazy { ActivityComponentManager(this) }

    private lateinit var binding: LicenseDetailBinding
    /**
     * Built by the factory from getDefaultViewModelProviderFactory, and first touched in
     * observeViewModel, after injection has run in onCreate.
     */
    private val qrViewModel: QrViewModel by viewModels()
    private lateinit var presenter: LicensePresenter
    /**
     * Stays null when no stored licence matches the id; then both faces stay empty and the renew
     * item does nothing.
     */
    private var license: LicenseEntity? = null
    private var progressDialog: SweetAlertDialog? = null
    /**
     * True only between a renew tap and the end of that chain; it sends showLicenseData on to the
     * payment check instead of to a warning dialog.
     */
    private var renewalRequested = false

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Hilt's activity factory wraps the default one, so view models from the graph are built with
     * their injected dependencies and all others by the default factory.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())

    /**
     * Injection runs before super.onCreate, so injected members are set before anything the
     * framework restores there can read them; the cast needs the generated component to implement
     * LicenseDetailActivityInjector.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as LicenseDetailActivityInjector).injectLicenseDetailActivity(this)
        super.onCreate(savedInstanceState)
        binding = LicenseDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        presenter = LicensePresenter(this)
        // A missing extra reads as id 0. The card tap listener below is set whether or not a
        // licence was found.
        license = LicenseService.getLicense(intent.getIntExtra("idelicense", 0))
        license?.let {
            showFront(it)
            showBack(it)
            observeViewModel()
            loadImages(it)
        }
        binding.layoutLicense.setOnClickListener { flipCard() }
    }

    private fun showFront(license: LicenseEntity) {
        // One input pattern and one output pattern serve every date; the reformatted expiry is
        // kept because the validity check at the end reads that text, not the stored value.
        val format = getString(R.string.str_format_license_date_yyyyMMddHHmmss)
        val outputFormat = getString(R.string.str_format_license_date_ddMMMyyyy)
        val expirationDate = AppUtils.reformatSpanishDate(license.expirationDate, format, outputFormat)
        binding.viewFront.apply {
            name.text = license.name
            lastName.text = license.lastname
            middleName.text = license.middleName
            birthDay.text = AppUtils.reformatSpanishDate(license.birthdayDate, format, outputFormat)
            curp.text = license.curp
            rfc.text = license.rfc
            expeditionDate.text = AppUtils.reformatSpanishDate(license.expeditionDate, format, outputFormat)
            this.expirationDate.text = expirationDate
            licenseNumber.text = license.licenseNumber
            licenseType.text = license.licenseType
            licenseDescription.text = AppUtils.splitLines(license.licenseType ?: "")
            licensePhoto.setImageBitmap(AppUtils.decodeBase64Bitmap(license.photo))
            // Without a stored signature, the image view is left untouched.
            license.signature?.let { signature.setImageBitmap(AppUtils.decodeBase64Bitmap(it)) }
        }
        // Exactly one corner is visible: green when isLicenseValid accepts the expiry text, red
        // otherwise.
        val valid = AppUtils.isLicenseValid(expirationDate)
        binding.greenCorner.visibility = if (valid) View.VISIBLE else View.GONE
        binding.redCorner.visibility = if (valid) View.GONE else View.VISIBLE
    }

    private fun showBack(license: LicenseEntity) {
        binding.viewBack.apply {
            bloodTypeView.text = license.bloodType
            genderView.text = license.gender
            officeView.text = license.office
            organDonorView.text = getString(if (license.organDonor) R.string.str_license_detail_yes else R.string.str_license_detail_no)
            restrictionsView.text = license.restrictions
            allowsToDriverView.text = license.licenseType
            allergiesView.text = license.allergiesPerson
            emergencyPersonView.text = license.emergencyPerson
            emergencyPhoneView.text = license.emergencyPhone
        }
    }

    private fun flipCard() {
        // The toggle looks only at the front's visibility: a visible front is hidden and the back
        // is shown, and an invisible or gone front comes back with the back hidden.
        val frontShown = binding.cardFront.visibility == View.VISIBLE
        binding.cardFront.visibility = if (frontShown) View.GONE else View.VISIBLE
        binding.cardBack.visibility = if (frontShown) View.VISIBLE else View.GONE
    }

    private fun observeViewModel() {
        // With the activity as lifecycle owner, updates arrive only while it is started and stop
        // when it is destroyed; Failure, the progress state, draws nothing, and Error shows a
        // dialog.
        qrViewModel.getQrBitmapData.observe(this) { state ->
            when (state) {
                is ViewState.Success -> binding.viewBack.qrUrlView.setImageBitmap(state.data)
                is ViewState.Error -> showErrorDialog(getString(R.string.str_license_detail_qr_error))
                is ViewState.Failure -> Unit
            }
        }
        qrViewModel.getESignatureData.observe(this) { state ->
            when (state) {
                is ViewState.Success -> binding.viewBack.electronicSignView.setImageBitmap(state.data)
                is ViewState.Error -> showErrorDialog(getString(R.string.str_license_detail_signature_error))
                is ViewState.Failure -> Unit
            }
        }
    }

    /**
     * The QR is the server's verification URL when there is a connection and the locally built
     * one otherwise; the letter screen is asked from the printing service.
     */
    private fun loadImages(license: LicenseEntity) {
        // Latitude and longitude are read once, here, when the requests go out, and they are
        // passed along with the connection state.
        val location = LocationService(this)
        qrViewModel.getQRBitmap(
            PROJECT_ID, license.idPhone, license.idLicense, location.getLatitude(), location.getLongitude(),
            AppUtils.hasInternetConnection(this), license.licenseNumber ?: ""
        )
        qrViewModel.getESignature(PROJECT_ID, license.licenseNumber ?: "")
        // The presenter answers through showQrCode, which puts the bitmap into the front's letter
        // screen photo.
        presenter.requestSignature(license.photo ?: "", license.fullName ?: "", license.curp ?: "")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.license_detail_menu, menu)
        // The renew item appears only when the configuration enables it; the menu itself is always
        // shown.
        menu.findItem(R.id.action_renew).isVisible = ConfigManager.isRenewalOptionEnabled
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_renew -> {
                license?.let {
                    // The flag is set before validation, so the presenter's answer in
                    // showLicenseData is read as part of the renewal.
                    renewalRequested = true
                    presenter.validateLicense(it.licenseNumber ?: "", it.rfc ?: "")
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /** After a renewal request the licence is valid: its payment decides how the renewal goes on. */
    override fun showLicenseData(message: String) {
        // A valid licence goes on to checkPayment only when a renewal is pending; otherwise the
        // message is shown as a warning.
        if (renewalRequested) license?.let { presenter.checkPayment(it.licenseNumber ?: "") }
        else showDialog(SweetAlertDialog.NORMAL_TYPE, getString(R.string.str_dialog_title_warning), message)
    }

    override fun showInvalidLicense() {
        // Clearing the flag ends the renewal chain, so a later validation answer shows its warning
        // instead.
        renewalRequested = false
        showErrorDialog(getString(R.string.str_license_detail_invalid))
    }

    /**
     * A payment that is found renews as paid, and its folio is carried as the payment registration
     * id.
     */
    override fun showPaymentData(paymentData: PaymentData) = startRenewal(true, paymentData.folio)

    override fun showPaymentUnavailable() = startRenewal(false, 0)

    /** Renewal with its module already paid (registered payment folio) or still to pay. */
    private fun startRenewal(paid: Boolean, paymentId: Int) {
        // The flag is cleared first, so it is reset even when the licence is missing.
        renewalRequested = false
        val license = license ?: return
        // missingmodule carries the paid flag, and the licence's own id and validity id are sent
        // along with it.
        startActivity(Intent(this, UpdateLicenseActivity::class.java)
            .putExtra("idelicense", license.idLicense).putExtra("missingmodule", paid)
            .putExtra("idVigencia", license.validityId).putExtra("idRegistroPago", paymentId))
    }

    override fun showQrCode(bitmap: Bitmap) {
        binding.viewFront.ivLetterScreenPhoto.setImageBitmap(bitmap)
    }

    /** The presenters use showError for their progress text. */
    override fun showError(message: String) {
        // The previous dialog is closed first, so repeated progress messages replace one another
        // instead of stacking.
        hideProgress()
        progressDialog = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).apply {
            setTitleText(message)
            setCancelable(false)
            show()
        }
    }

    override fun hideProgress() {
        // Nulling the field makes repeated calls, and calls made when nothing is shown, do
        // nothing.
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun showErrorDialog(message: String) {
        showDialog(SweetAlertDialog.ERROR_TYPE, getString(R.string.str_dialog_title_error), message)
    }

    private fun showDialog(type: Int, title: String, message: String) {
        SweetAlertDialog(this, type)
            .setTitleText(title)
            .setContentText(message)
            .setConfirmText(getString(R.string.str_dialog_button_ok))
            .show()
    }

    private companion object {
        const val PROJECT_ID = 20
    }
}
