/*
 * Drives a one-shot pulse animation for a GraphicOverlay by animating alpha, scale and radius
 * values that the overlay reads when it redraws. Every value update calls postInvalidate on the
 * overlay. Start and reset are posted to the main thread 100 ms after they are requested, and
 * resetState cancels the set and restores the starting values.
 */
package camera

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import com.rallaren.cameralibrary.GraphicOverlay
import androidx.interpolator.view.animation.FastOutSlowInInterpolator as EasingInterpolator

class ScanAnimator(graphicOverlay: GraphicOverlay) {

    var alpha: Float = 0f
        private set
    var scale: Float = 0f
        private set
    var radius: Float = 0f
        private set

    private val animatorSet: AnimatorSet
    private var handler: Handler? = null

    init {
        // Matches the start value of the radius animator and the value restored by resetState.
        radius = 1f

        val alphaInAnimator = ValueAnimator.ofFloat(0f, 1f)
            .setDuration(333)
        alphaInAnimator.addUpdateListener { animation -> updateAlpha(graphicOverlay, animation) }

        val alphaOutAnimator = ValueAnimator.ofFloat(1f, 0f)
            .setDuration(500)
        // Fades out from 667 to 1167 ms, which leaves alpha at 1 from 333 ms until then.
        alphaOutAnimator.startDelay = 667

        alphaOutAnimator.addUpdateListener { animation -> updateAlphaOut(graphicOverlay, animation) }

        val scaleInAnimator = ValueAnimator.ofFloat(0f, 1f)
            .setDuration(833)
        // Scale and radius animate together from 333 to 1166 ms with easing, while the radius
        // shrinks from 1 to 0.5.
        scaleInAnimator.startDelay = 333
        scaleInAnimator.interpolator = EasingInterpolator()
        scaleInAnimator.addUpdateListener { animation -> updateScale(graphicOverlay, animation) }

        val radiusInAnimator = ValueAnimator.ofFloat(1f, 0.5f)
            .setDuration(833)
        radiusInAnimator.startDelay = 333
        radiusInAnimator.interpolator = EasingInterpolator()
        radiusInAnimator.addUpdateListener { animation -> updateRadius(graphicOverlay, animation) }

        // Changes no value; because it ends at 1167 + 1333 = 2500 ms, it keeps the set running for
        // that long.
        val resetAnimator = ValueAnimator.ofInt(0, 0)
            .setDuration(1333)
        resetAnimator.startDelay = 1167

        animatorSet = AnimatorSet()
        animatorSet.playTogether(alphaInAnimator, alphaOutAnimator, scaleInAnimator, radiusInAnimator, resetAnimator)

        handler = Handler(Looper.getMainLooper())
    }

    private fun updateAlpha(graphicOverlay: GraphicOverlay, animation: ValueAnimator) {
        alpha = animation.animatedValue as Float
        graphicOverlay.postInvalidate()
    }

    private fun updateAlphaOut(graphicOverlay: GraphicOverlay, animation: ValueAnimator) {
        alpha = animation.animatedValue as Float
        graphicOverlay.postInvalidate()
    }

    private fun updateScale(graphicOverlay: GraphicOverlay, animation: ValueAnimator) {
        scale = animation.animatedValue as Float
        graphicOverlay.postInvalidate()
    }

    private fun updateRadius(graphicOverlay: GraphicOverlay, animation: ValueAnimator) {
        radius = animation.animatedValue as Float
        graphicOverlay.postInvalidate()
    }

    private fun resetState() {
        animatorSet.cancel()
        alpha = 0f
        scale = 0f
        radius = 1f
    }

    fun scheduleReset() {
        handler?.postDelayed({ this.resetState() }, 100)
    }

    private fun startAnimatorSet() {
        animatorSet.start()
    }

    /**
     * Posts a start only when the set is not already running, so calls made during the 2500 ms run
     * are ignored.
     */
    fun startIfIdle() {
        if (!animatorSet.isRunning) {
            handler?.postDelayed({ this.startAnimatorSet() }, 100)
        }
    }

    companion object {

    }
}
