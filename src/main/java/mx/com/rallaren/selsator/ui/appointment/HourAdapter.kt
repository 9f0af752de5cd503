/*
 * Shows a list of hour strings in a RecyclerView and keeps track of one selected row. updateHours
 * replaces the list and clears the selection. Tapping a row repaints the old and new rows, reports
 * the hour string to OnHourSelectedListener and sets selectionMade. Binding colors each row from
 * selectedPosition, so the highlight follows the stored index rather than any holder.
 */
package mx.com.rallaren.selsator.ui.appointment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemHourBinding
import mx.com.rallaren.selsator.App
import mx.com.rallaren.selsator.jal.R

class HourAdapter(val mOnItemSelectedListener: OnHourSelectedListener) : RecyclerView.Adapter<HourAdapter.HourViewHolder>() {
    private var hours = ArrayList<String>()
    /**
     * Index into hours of the highlighted row, or NO_POSITION when no row is selected.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    var selectionMade = false
        private set
    /**
     * Keeps only the most recently inflated binding. Each holder uses its own binding property.
     */
    private lateinit var binding : ItemHourBinding

    fun updateHours(horas: List<String>) {
        if (hours.size > 0) {
            hours.clear()
        }
        hours.addAll(horas)
        notifyDataSetChanged()
        // Reset right after notifyDataSetChanged, which only schedules rebinding, so the rows bind
        // with no highlight.
        selectedPosition = RecyclerView.NO_POSITION
        selectionMade = false
    }

    override fun getItemCount(): Int = hours.size

    /**
     * Unlike updateHours, this leaves selectedPosition and selectionMade as they were.
     */
    fun clearHours() {
        hours.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: HourViewHolder, position: Int) {
        val hora = hours[position]
        // An empty string skips binding, so a recycled row keeps its previous text and colors.
        if (!hora.isNullOrEmpty()) {
            holder.setSelected(selectedPosition == position)
            // Shows the last five characters, so "slot 09:30" becomes "09:30". A non-empty string
            // shorter than five characters throws here.
            holder.binding.hourText.text = hora.substring(hora.length - 5)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourViewHolder {
        binding = ItemHourBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HourViewHolder(binding)
    }

    inner class HourViewHolder(val binding: ItemHourBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener { onItemClick(this, it) }
        }

        private fun onItemClick(s: HourViewHolder, view: View) {
            s.selectHour()
        }

        /**
         * When the holder has no adapter position, the listener receives null and the selection
         * stays as it is.
         */
        private fun selectHour() {
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // refresh the previously selected row and the new one
                this@HourAdapter.notifyItemChanged(selectedPosition)
                selectedPosition = adapterPosition
                this@HourAdapter.notifyItemChanged(selectedPosition)
                mOnItemSelectedListener.onHourSelected(hours[position])
                selectionMade = true
            }else{
                mOnItemSelectedListener.onHourSelected(null)
            }
        }

        /**
         * Both branches set the background and the text color because holders are recycled between
         * rows.
         */
        fun setSelected(isSelected: Boolean) {
            if (isSelected) {
                binding.root.setBackgroundColor(App.getInstance().resources.getColor(R.color.colorPrimary))
                binding.hourText.setTextColor(Color.WHITE)
            } else {
                binding.root.setBackgroundColor(Color.WHITE)
                binding.hourText.setTextColor(Color.BLACK)
            }
        }
    }

    interface OnHourSelectedListener {
        fun onHourSelected(hour: String?)
    }
}
