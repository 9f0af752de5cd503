/*
 * Shows the stored licences in a swipeable list and handles deleting them, opening their details
 * and enrolling new ones. When the view is created, it observes two LiveData streams of the
 * activity-scoped LicenseViewModel and asks for the licences. A Success list is drawn through
 * LicenseAdapter, and an empty list shows the offline layout instead. A right-to-left swipe opens
 * a confirmation dialog; confirming records `selectedLicense` and `selectedPosition` and asks the
 * view model to delete, and the response stream then finishes or undoes the removal. Failure
 * states show the progress dialog held in `dialog`, and Error states show an error dialog.
 */
package mx.com.rallaren.selsator.ui

import app.license.ui.LicenseAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.LicenseBinding
import app.license2.LicenseEntity
import logging.AppLogger
import mx.com.rallaren.selsator.jal.R
import mx.com.rallaren.selsator.ui.enrollment.EnrollmentActivity
import mx.com.rallaren.selsator.ui.licenses.detail.LicenseDetailActivity
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener
import mx.com.rallaren.selsator.ui.ViewState as Resource
import cn.pedant.SweetAlert.SweetAlertDialog
import app.license3.LicenseService
import app.license3.SignatureManager
import app.util.AppUtils
import activityresult.ActivityResultRequest

@AndroidEntryPoint
class LicenseNewFragment : Fragment(), LicenseAdapter.LicenseClickListener {

    private val viewModel: LicenseViewModel by activityViewModels()

    private var binding: LicenseBinding? = null

    private var dialog: SweetAlertDialog? = null
    private var adapter: LicenseAdapter? = null
    /**
     * Mutable copy of the last loaded list; selectLicenseAt indexes it by swipe position, and an
     * entry leaves it only after a confirmed delete.
     */
    private var licenses: MutableList<LicenseEntity>? = null

    /**
     * Set when a delete is confirmed and cleared when the view model answers; while it is null,
     * delete responses are ignored.
     */
    private var selectedLicense: LicenseEntity? = null
    /**
     * Row where the licence is put back if the delete fails.
     */
    private var selectedPosition: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LicenseBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The image is sized first, then observers are attached and licences requested, and only
        // then is the add button wired.
        adjustImageHeight()
        loadLicenses()
        binding?.addLicenseButton?.setOnClickListener { onAddClicked(it) }
    }

    private fun showLicenses(licenses: List<LicenseEntity>) {
        // A new adapter is built on each call, replacing the one that the cancel and delete
        // handlers use.
        adapter = LicenseAdapter(licenses, this)
        // The adapter is attached even for an empty list, so no row of an earlier list stays
        // beside the offline layout.
        binding?.licenseList?.setAdapter(adapter)
        if (licenses.isEmpty()) {
            binding?.offlineLayout?.visibility = View.VISIBLE
        } else {
            binding?.offlineLayout?.visibility = View.GONE
            // Listeners and list settings are applied only when there is at least one licence.
            binding?.licenseList?.setSwipeListener(swipeListener)
            binding?.licenseList?.setDragListener(dragListener)
            binding?.licenseList?.setLayoutManager(LinearLayoutManager(context))
            binding?.licenseList?.setOrientation(DragDropSwipeRecyclerView.ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING)
            binding?.licenseList?.setBehindSwipedItemLayoutId(R.layout.item_behind_license)
            // Only right-to-left swipes remain, the one direction the swipe listener acts on.
            binding?.licenseList?.disableSwipeDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.RIGHT)
        }
    }

    override fun onLicenseClick(licenseEntity: LicenseEntity) {
        licenseEntity?.let {
            val intent = Intent(requireContext(), LicenseDetailActivity::class.java)
            // The detail screen receives only the licence id, under the key "idelicense".
            intent.putExtra("idelicense", it.idLicense)
            startActivity(intent)
        }
    }

    private val swipeListener = object : OnItemSwipeListener<LicenseEntity> {
        override fun onItemSwiped(position: Int, swipeDirection: OnItemSwipeListener.SwipeDirection, item: LicenseEntity): Boolean {
            when (swipeDirection) {
                OnItemSwipeListener.SwipeDirection.RIGHT_TO_LEFT -> this@LicenseNewFragment.onItemSwiped(item, position)
                else -> Unit
            }
            // Returning false lets the list drop the swiped row itself; the cancel handler and the
            // delete error branch put it back.
            return false
        }
    }

    /**
     * Passed to the list as its drag listener, so a drag reaches no other code in this fragment.
     */
    class DragListener : OnItemDragListener<LicenseEntity> {
        override fun onItemDragged(
            previousPosition: Int,
            newPosition: Int,
            item: LicenseEntity
        ) {
            // Dragging needs no handling here.
        }

        override fun onItemDropped(initialPosition: Int, finalPosition: Int, item: LicenseEntity) {
            // Dropping needs no handling here.
        }

    }

    private val dragListener = LicenseNewFragment.DragListener()

    private fun onItemSwiped(item: LicenseEntity, position: Int) {
        AppLogger.d("$item (position $position) swiped to the right")
        // Nothing is deleted yet: removeItem only asks the user to confirm.
        removeItem(item, position)
    }

    private fun onAddClicked(view: View) {
        // Enrollment starts only from onGranted; no other outcome of the fine-location check is
        // handled here.
        Permissions.check(requireContext(), "android.permission.ACCESS_FINE_LOCATION", null, object : PermissionHandler() {
            override fun onGranted() {
                startEnrollment()
            }
        })
    }

    private fun adjustImageHeight() {
        // The image height is set to whatever AppUtils.screenWidth() returns, so a value of 1080
        // makes the image 1080 tall, as tall as the screen is wide.
        val layoutParams: ViewGroup.LayoutParams = binding?.backgroundImage?.layoutParams!!
        layoutParams.height = AppUtils.screenWidth()
        binding?.backgroundImage?.layoutParams = layoutParams
    }

    private fun loadLicenses() {
        // Observers are attached before the request, so the response to getLicenses reaches this
        // view.
        observeViewModel()
        viewModel.getLicenses()
    }

    private fun observeViewModel() {
        viewModel.getLicensesLiveData().observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Error -> {
                    hideProgress()
                    showErrorDialog(resource.message!!)
                }
                is Resource.Failure -> {
                    // A Failure carries a message that is shown as progress text, not as an error.
                    showProgress(resource.message!!)
                }
                is Resource.Success -> {
                    hideProgress()
                    // A mutable copy lets the delete branch remove entries without changing the
                    // resource's data.
                    licenses = resource.data!!.toMutableList()
                    showLicenses(licenses!!)
                }
            }
        }

        viewModel.getResponseLiveData().observe(viewLifecycleOwner) { resource ->
            // The view model is the activity's, so the result of an earlier visit's delete comes
            // back here too: only the delete asked through `selectLicenseAt` is handled, once.
            val license = selectedLicense ?: return@observe
            when (resource) {
                is Resource.Error -> {
                    hideProgress()
                    selectedLicense = null
                    // The licence stays stored, so its swiped row is put back.
                    adapter?.insertItem(selectedPosition, license)
                    showErrorDialog(resource.message!!)
                }
                is Resource.Failure -> {
                    showProgress(resource.message!!)
                }
                is Resource.Success -> {
                    hideProgress()
                    selectedLicense = null
                    // The local copy is deleted only after the view model reports success, and
                    // leaves `licenses` so that it keeps lining up with the adapter.
                    LicenseService.deleteLicense(license.idLicense)
                    licenses?.remove(license)
                    adapter?.let {
                        // The adapter count already reflects the swiped-away row, so the offline
                        // layout shows once the last licence is deleted.
                        if (it.itemCount == 0) {
                            binding?.offlineLayout?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    private fun startEnrollment() {
        val enrollmentActivityIntent = Intent(requireContext(), EnrollmentActivity::class.java)
        ActivityResultRequest(requireActivity()).launch(enrollmentActivityIntent).subscribe { result, _ ->
            if (result.isOk) {
                // After a successful enrollment, the list is read again from LicenseService
                // directly rather than through the view model; an empty result leaves the current
                // view untouched.
                licenses = LicenseService.getLicenses().toMutableList()
                if (!licenses.isNullOrEmpty()) {
                    showLicenses(licenses!!)
                }
            }
        }
    }

    private fun removeItem(item: LicenseEntity, position: Int) {
        AppLogger.d("Removed item $item")
        // The swiped row is already gone from the adapter at this point, so each dialog outcome
        // has to settle what happens to it.
        showDeleteDialog(position, item)
    }

    private fun showDeleteDialog(position: Int, item: LicenseEntity) {
        // Not cancelable, so the user must pick confirm or cancel before the missing row is
        // settled.
        val deleteDialog = SweetAlertDialog(requireContext(), 3)
        deleteDialog.apply {
            setCancelable(false)
            setTitleText(getString(R.string.str_dialog_title_warning))
            setContentText(getString(R.string.str_dialog_delete_license_desc))
            setConfirmText(getString(R.string.str_dialog_button_ok))
            // Confirming starts the delete; the row stays out of the adapter until the response
            // arrives.
            setConfirmClickListener { messageDialog ->
                selectLicenseAt(position)
                messageDialog.dismissWithAnimation()
            }
            setCancelText(getString(R.string.str_dialog_button_cancel))
            setCancelClickListener { messageDialog ->
                // Put the swiped item back into the list
                adapter?.let {
                    // Cancelling re-inserts the same item at its old position, so the adapter
                    // lines up with `licenses` again.
                    it.insertItem(position, item)
                    it.notifyItemChanged(position)
                }
                messageDialog.dismissWithAnimation()
            }
        }
        deleteDialog.show()
    }

    private fun selectLicenseAt(position: Int) {
        // With licences [A, B, C] and B swiped at position 1, the adapter shows [A, C] but
        // `licenses` still holds B at index 1, so this picks B.
        selectedLicense = licenses?.get(position)
        selectedPosition = position
        viewModel.deleteLicense(selectedLicense?.idLicense!!)
        // The signature is removed as soon as the delete is requested, before the view model
        // reports its outcome.
        SignatureManager.removeSignature(selectedLicense?.licenseNumber!!)
    }

    private fun showErrorDialog(message: String) {
        // The dialog cannot be dismissed by back or outside taps, only through its confirm button.
        val errorDialog = SweetAlertDialog(requireContext(), 1)
        errorDialog.apply {
            setCancelable(false)
            setTitleText(getString(R.string.str_dialog_title_error))
            setContentText(message)
            setConfirmText(getString(R.string.str_dialog_button_ok))
            setConfirmClickListener { messageDialog ->
                dismissErrorDialog(messageDialog)
            }
        }
        errorDialog.show()
    }

    private fun dismissErrorDialog(messageDialog: SweetAlertDialog) {
        messageDialog.dismissWithAnimation()
    }

    fun showProgress(message: String) {
        // Each call builds a new dialog and replaces the reference, so hideProgress can cancel
        // only the latest one.
        dialog = SweetAlertDialog(requireContext(), 5)
        dialog?.setTitleText(message)
        dialog?.setCancelable(false)
        dialog?.show()
    }

    fun hideProgress() {
        // Cancelling only a showing dialog makes a call with no progress shown, or with a null
        // dialog, do nothing.
        if (dialog?.isShowing == true) {
            dialog?.cancel()
        }
    }
}
