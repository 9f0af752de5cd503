package decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves the same gap around every item of a list or grid.
 */
class SpacingItemDecoration(private val spacingDp: Int = 4) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // From dp to pixels: 4 dp at density 2.75 gives 11 px. Neighbours each add their own gap,
        // so the space between two items is twice this.
        val spacing = Math.round(spacingDp * view.resources.displayMetrics.density)
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
