/*
 * Edit text drawn as a row of underlined character slots, with one typed glyph over each
 * underline. Construction scales sizes by screen density, reads slot colors from theme attributes,
 * removes the background and takes the slot count from android:maxLength. onDraw splits the padded
 * width into that many slots, and updatePaint sets each underline's stroke and color from focus
 * and from whether it is the next empty slot. Clicks move the cursor to the end before any
 * listener given to setOnClickListener runs.
 */
package mx.com.rallaren.selsator.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ActionMode
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.facebook.stetho.R

class OtpEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    AppCompatEditText(context, attrs) {
    private val namespace: String? = "http://schemas.android.com/apk/res/android"
    private var paint: Paint? = null
    /**
     * Gap between slots in pixels once configure scales it by density; a negative value makes
     * onDraw use gaps as wide as a slot.
     */
    private var spacing = 15f
    /**
     * Number of slots drawn; configure replaces the default with maxLength.
     */
    private var charCount = 4f
    /**
     * Height of the glyph baseline above its underline.
     */
    private var textBottomOffset = 15f
    private var maxLength = 6
    private var strokeWidth = 1f
    private var focusedStrokeWidth = 2f
    private var clickListener: OnClickListener? = null
    /**
     * ColorStateList returns the color of the first matching set, so selected wins over focused;
     * stateSets[i] pairs with colors[i].
     */
    private var stateSets: Array<IntArray> = arrayOf(
        intArrayOf(android.R.attr.state_selected),
        intArrayOf(android.R.attr.state_focused),
        intArrayOf(-android.R.attr.state_focused)
    )
    private var colors = intArrayOf(
        0xFF00FF00.toInt(),
        Color.BLACK,
        Color.GRAY
    )
    var mColorStates = ColorStateList(stateSets, colors)

    /**
     * colorForStates(state_focused) skips the selected set and matches the focused one, giving
     * colors[1]; gray comes back when nothing matches.
     */
    private fun colorForStates(vararg states: Int): Int {
        return mColorStates.getColorForState(states, Color.GRAY)
    }

    init {
        configure(context, attrs)
    }

    private fun configure(context: Context, attrs: AttributeSet) {
        // At density 2, spacing 15 becomes 30 px and strokeWidth 1 becomes 2 px.
        val d = context.resources.displayMetrics.density
        strokeWidth *= d
        focusedStrokeWidth *= focusedStrokeWidth
        // A copy of the text paint, so changing its stroke and color for underlines leaves glyph
        // drawing untouched.
        paint = Paint(getPaint())
        paint!!.strokeWidth = strokeWidth
        // The layout editor skips the theme lookups and keeps the default colors.
        if (!isInEditMode) {
            val value = TypedValue()
            context.theme.resolveAttribute(R.attr.colorControlActivated, value, true)
            colors[0] = value.data
            context.theme.resolveAttribute(
                mx.com.rallaren.selsator.jal.R.attr.colorPrimaryVariant,
                value,
                true
            )
            colors[1] = value.data
            context.theme.resolveAttribute(R.attr.colorControlHighlight, value, true)
            colors[2] = value.data
        }
        // Removes the usual edit text background so only the drawn slots show.
        setBackgroundResource(0)
        spacing *= d
        textBottomOffset *= d
        // Reads android:maxLength from the XML attributes, giving 4 when it is absent.
        maxLength = attrs.getAttributeIntValue(namespace, "maxLength", 4)
        charCount = maxLength.toFloat()
        // Calls the superclass because this class's setOnClickListener only stores the listener.
        super.setOnClickListener(OnClickListener { v -> onContainerClick(this, v) })
    }

    private fun onContainerClick(editText: OtpEditText, v: View) {
        // Keeping the cursor at the end makes new digits fill the next empty slot.
        editText.setSelection(editText.text!!.length)
        if (editText.clickListener != null) {
            editText.clickListener!!.onClick(v)
        }
    }

    private fun updatePaint(next: Boolean) {
        if (this.isFocused) {
            // When focused, the underline is wider, and the first empty slot gets the selected
            // color instead of the focused one.
            paint?.strokeWidth = focusedStrokeWidth
            paint?.color = colorForStates(android.R.attr.state_focused)
            if (next) {
                paint?.color = colorForStates(android.R.attr.state_selected)
            }
        } else {
            paint?.strokeWidth = strokeWidth
            paint?.color = colorForStates(android.R.attr.state_focused)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        var charRight: Float
        var charBottom: Float
        var charTop: Float
        val availableWidth =
            width - this.paddingRight - this.paddingLeft

        // For a width of 400, no padding, 4 slots and spacing 30, each slot is (400 - 90) / 4 =
        // 77.5 px. With negative spacing it is 400 / 7 ≈ 57.1 px, leaving gaps of the same width.
        val charSize = if (spacing < 0) {
            availableWidth / (charCount * 2 - 1)
        } else {
            (availableWidth - spacing * (charCount - 1)) / charCount
        }

        var startX = this.paddingLeft.toFloat()
        val bottom = this.height - this.paddingBottom
        val text: CharSequence? = text
        val textLength = text!!.length
        val textWidths = FloatArray(textLength)
        getPaint().getTextWidths(getText(), 0, textLength, textWidths)
        var i = 0
        while (i < charCount.toInt()) {
            // i equals the text length only at the first empty slot, the one typing fills next.
            updatePaint(i == textLength)
            charRight = startX + charSize
            // Top and bottom are the same y, so each underline is a horizontal line at the bottom
            // of the content area.
            charTop = bottom.toFloat()
            charBottom = bottom.toFloat()
            if (canvas != null) {
                canvas.drawLine(startX, charTop, charRight, charBottom, paint!!)
            }
            // Glyph i is drawn only once the text has that many characters, placed at the slot
            // middle minus half the first glyph's width.
            if (this.text!!.length > i) {
                val middle = startX + charSize / 2
                if (canvas != null) {
                    canvas.drawText(
                        text, i, i + 1, middle - textWidths[0] / 2, bottom - textBottomOffset,
                        getPaint()
                    )
                }
            }
            // Advances past the slot and its gap, which is one slot wide when spacing is negative.
            startX += if (spacing < 0) charSize * 2 else charSize + spacing
            ++i
        }
    }

    override fun setCustomInsertionActionModeCallback(actionModeCallback: ActionMode.Callback?) {
        // Every call throws, so no custom insertion action mode can be installed.
        throw RuntimeException("setCustomSelectionActionModeCallback() not supported.")
    }

    // Only stored; the view's own click handler forwards to it after moving the cursor
    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }
}
