package mx.com.rallaren.selsator.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import app.license.ui.LicenseAdapter
import app.license.ui.LicenseDeleteView
import app.license.ui.LicenseDeletePresenter
import app.license2.LicenseEntity
import app.license3.LicenseService
import app.ui.binding.LicenseBinding
import dialogs.MessageDialog
import activityresult.ActivityResultHelper
import logging.AppLogger
import app.util.AppUtils
import mx.com.rallaren.selsator.jal.R
import mx.com.rallaren.selsator.ui.enrollment.EnrollmentActivity
import mx.com.rallaren.selsator.ui.licenses.detail.LicenseDetailActivity

class LicenseFragment : Fragment(), LicenseAdapter.LicenseClickListener,
    LicenseDeleteView {

    private var binding: LicenseBinding? = null
    private var licenses: MutableList<LicenseEntity>? = null
    private var adapter: LicenseAdapter? = null
    private var selectedLicense: LicenseEntity? = null
    private var selectedPosition = 0
    private var loadingDialog: MessageDialog? = null
    /**
     * The presenter gets this fragment as its view and reports failures through showError.
     */
    private var presenter: LicenseDeleteView.DeleteLicenseListener = LicenseDeletePresenter(this)

    private val swipeListener = object : OnItemSwipeListener<LicenseEntity> {
        override fun onItemSwiped(
            position: Int,
            direction: OnItemSwipeListener.SwipeDirection,
            item: LicenseEntity
        ): Boolean {
            // Only right-to-left swipes start deletion; other directions are ignored.
            when (direction) {
                OnItemSwipeListener.SwipeDirection.RIGHT_TO_LEFT -> onItemSwipedRight(item, position)
                else -> {}
            }
            // Returning false lets the list treat the swipe as handled by itself, which is why
            // cancelling must reinsert the item.
            return false
        }
    }

    private val dragListener = DragListener()



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LicenseBinding.inflate(inflater, container, false)
        // binding is set just above, so the non-null assertion cannot fail here.
        return binding!!.root
    }

    private fun setupRecyclerView() {
        // Only called after licenses was checked as non-empty, which keeps this assertion from
        // throwing.
        adapter = LicenseAdapter(licenses!!, this)
        binding?.offlineLayout?.setVisibility(View.GONE)
        binding?.licenseList?.setAdapter(adapter)
        binding?.licenseList?.swipeListener = swipeListener
        binding?.licenseList?.dragListener = dragListener
        binding?.licenseList?.setLayoutManager(LinearLayoutManager(activity))
        binding?.licenseList?.orientation = DragDropSwipeRecyclerView.ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING
        binding?.licenseList?.behindSwipedItemLayoutId = R.layout.item_behind_license
        binding?.licenseList?.disableSwipeDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.RIGHT)
    }

    private fun setHeaderHeight() {
        // Makes the header image square by setting its height to the screen width.
        val params =binding?.backgroundImage?.layoutParams!!
        params.height = AppUtils.screenWidth()
        binding?.backgroundImage?.layoutParams = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHeaderHeight()

        licenses = LicenseService.getLicenses()
        // With no licenses the list is never set up, so the offline layout stays as the layout
        // defines it.
        if (!licenses.isNullOrEmpty()) {
            setupRecyclerView()
        }

        binding?.addLicenseButton?.setOnClickListener {
            // Enrollment opens only once fine location is granted; a denial leaves the click with
            // no effect.
            Permissions.check(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION,
                null,
                object : PermissionHandler() {
                    override fun onGranted() {
                        openEnrollment()
                    }
                }
            )
        }
    }

    override fun onLicenseClick(licenseEntity: LicenseEntity?) {
        if (licenseEntity != null) {
            val i = Intent(requireContext(), LicenseDetailActivity::class.java)
            i.putExtra("idelicense", licenseEntity.idLicense)
            startActivity(i)
        }
    }

    private fun onItemSwipedRight(item: LicenseEntity, position: Int) {
        AppLogger.d("$item (position $position) swiped to the right")
        onLicenseRemoved(item, position)
    }

    private fun onLicenseRemoved(item: LicenseEntity, position: Int) {
        AppLogger.d("Removed item $item")
        showDeleteConfirmation(position, item)
    }

    private fun showDeleteConfirmation(position: Int, item: LicenseEntity) {
        // The dialog cannot be dismissed by back or outside touch, so one of its two buttons must
        // always be chosen.
        val dialog = MessageDialog(requireContext(), 3)
        dialog.setCancelable(false)
        dialog.setTitle(getString(R.string.str_dialog_title_warning))
            .setMessage(getString(R.string.str_dialog_delete_license_desc))
            .setPositiveButton(getString(R.string.str_dialog_button_ok))
            .setPositiveListener { d ->
                requestDeletion(position)
                d.dismissWithAnimation()
            }
            .setNegativeButton(getString(R.string.str_dialog_button_cancel))
            .setNegativeListener { d ->
                adapter?.c0(position, item)
                adapter?.j(position)
                d.dismissWithAnimation()
            }
        dialog.show()
    }


    private fun requestDeletion(position: Int) {
        // Reads the license by position from the fragment's list, so that list must stay in the
        // same order as the adapter.
        selectedLicense = licenses?.get(position)
        selectedPosition = position
        // The license is kept in selectedLicense and selectedPosition so the result can be matched
        // to the swiped row.
        presenter.deleteLicense(selectedLicense?.idLicense!!)

    }

    private fun openEnrollment() {
        val intent = Intent(requireContext(), EnrollmentActivity::class.java)
        ActivityResultHelper(requireActivity())
            .launch(intent)
            .onResult { result, _ ->
                if (result.isOk) {
                    // Reloads the full list after a successful enrollment and rebuilds the adapter
                    // instead of inserting the new item.
                    licenses = LicenseService.getLicenses()
                    if (!licenses.isNullOrEmpty()) {
                        setupRecyclerView()
                    }
                }
            }
    }

    override fun showError(message: String) {
        // Uses the loadingDialog field and cannot be cancelled, so it stays until it is dismissed
        // in code.
        loadingDialog = MessageDialog(requireContext(), 5)
        loadingDialog?.setTitle(message)
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    class DragListener : OnItemDragListener<LicenseEntity> {
        override fun onItemDragged(previousPosition: Int, newPosition: Int, item: LicenseEntity) {
            // Nothing to do here in this use case
        }

        override fun onItemDropped(initialPosition: Int, finalPosition: Int, item: LicenseEntity) {
            // Nothing to do here in this use case
        }
    }
}
