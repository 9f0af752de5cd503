/*
 * Shows license cards in a list built on the DragDropSwipe adapter, which supports dragging.
 * getViewHolder wraps each card view in a holder that keeps its binding. onBindViewHolder fills
 * only complete licenses: it formats the expiry date, shows a green or red corner or a reposition
 * label, and attaches a click that passes the entity to the LicenseClickListener. Dragging starts
 * from the small license photo.
 */
package app.license.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.license2.LicenseEntity
import app.ui.binding.LicenseCardBinding
import app.util.AppUtils
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter
import mx.com.rallaren.selsator.App
import mx.com.rallaren.selsator.jal.R

/** Adapter de cards de licencia con soporte de drag and drop. */
class LicenseAdapter(
    private var licenseList: List<LicenseEntity>,
    private var onItemClickListener: LicenseClickListener
) : DragDropSwipeAdapter<LicenseEntity, LicenseAdapter.LicenseViewHolder>(licenseList) {

    interface LicenseClickListener {
        fun onLicenseClick(licenseEntity: LicenseEntity)
    }

    private val context: Context = App.getInstance()
    /**
     * This field is reassigned for every created holder, and each holder keeps its own reference
     * in itemBinding.
     */
    private lateinit var binding: LicenseCardBinding

    override fun getViewHolder(itemView: View): LicenseViewHolder {
        binding = LicenseCardBinding.bind(itemView)
        return LicenseViewHolder(binding)
    }

    override fun getViewToTouchToDragItem(
        item: LicenseEntity,
        viewHolder: LicenseViewHolder,
        position: Int
    ): ImageView {
        // Anclamos el drag a la foto pequeña de la licencia.
        return viewHolder.itemBinding.licensePhotoSmall
    }

    override fun onBindViewHolder(item: LicenseEntity, holder: LicenseViewHolder, position: Int) {
        // Items whose complete flag is not 1 get no binding at all, not even a click handler.
        if (item.complete == 1) {
            // The stored expiry date is read with the pattern from
            // str_format_license_date_yyyyMMddHHmmss and shown with the pattern from
            // str_format_license_date_ddMMMyyyy.
            val expirationDate = AppUtils.reformatSpanishDate(
                item.expirationDate,
                context.getString(R.string.str_format_license_date_yyyyMMddHHmmss),
                context.getString(R.string.str_format_license_date_ddMMMyyyy)
            )

            holder.itemBinding.apply {
                expirationDateText.text = expirationDate
                licenseNumberText.text = item.licenseNumber
                // A null licenseType is bound as an empty string.
                licenseDescText.text = AppUtils.splitLines(item.licenseType ?: "")
                licensePhoto.setImageBitmap(AppUtils.decodeBase64Bitmap(item.photo))
            }

            holder.bindClickListener(item, onItemClickListener)

            // La licencia esta en regla
            if (AppUtils.isLicenseValid(expirationDate)) {
                // Validity is checked on the reformatted display string, not on the raw item date.
                holder.itemBinding.cornerGreen.visibility = View.VISIBLE
                holder.itemBinding.cornerRed.visibility = View.GONE
            } else {
                // Estatus 10: la licencia esta en reposicion
                if (item.statusmov == 10) {
                    // This branch changes neither corner's visibility.
                    holder.itemBinding.statusText.visibility = View.VISIBLE
                    holder.itemBinding.statusText.text =
                        context.getString(R.string.str_license_item_card_reposition)
                } else {
                    holder.itemBinding.cornerRed.visibility = View.VISIBLE
                    holder.itemBinding.cornerGreen.visibility = View.GONE
                }
            }
        }
    }

    class LicenseViewHolder(binding: LicenseCardBinding) :
        ViewHolder(binding.root) {

        val itemBinding: LicenseCardBinding = binding

        /**
         * setOnClickListener replaces the previous handler, so a recycled holder reports only the
         * item it was last bound to.
         */
        fun bindClickListener(item: LicenseEntity, clickListener: LicenseClickListener) {
            itemView.setOnClickListener {
                dispatchClick(clickListener, item)
            }
        }

        private fun dispatchClick(clickListener: LicenseClickListener, item: LicenseEntity) {
            clickListener.onLicenseClick(item)
        }
    }
}
