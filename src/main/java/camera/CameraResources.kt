/*
 * Groups the app's resource ids by kind: views, layouts, menus, drawables, colours and dimensions.
 * Camera code reads them through these objects instead of importing R in each file. The face
 * screen takes its layout, preview, overlay, message and progress views from here.
 */
package camera

import mx.com.rallaren.selsator.jal.R

/**
 * Resource ids of the camera library, read from the app's R (the library has no R of its own).
 */
object ViewIds {
    val toolbar = R.id.toolbar
}

object IdRes {
    /**
     * The GraphicOverlay the face screen draws its animated guide on.
     */
    val surfaceOverlay = R.id.surfaceOverlay
    /**
     * The PreviewView that receives the camera preview surface.
     */
    val viewFinder = R.id.viewFinder
    val flashToggle = R.id.flashToggle
    val overlay = R.id.overlay
    val faceMessage = R.id.faceMessage
    val faceProgress = R.id.faceProgress
}

object LayoutRes {
    val barcode_fragment = R.layout.barcode_fragment
    val fragmentPicture = R.layout.fragment_picture
    val face_fragment = R.layout.face_fragment
}

object MenuRes {
    val camera_menu = R.menu.camera_menu
}

object DrawableRes {
    val flash_on = R.drawable.flash_on
    val flash_off = R.drawable.flash_off
}

object ColorRes {
    val reticleBackground = R.color.reticleBackground
    val reticleStroke = R.color.reticleStroke
    val overlayBackground = R.color.overlayBackground
    val highlight = R.color.highlight
}

object DimenRes {
    val reticleCornerRadius = R.dimen.reticleCornerRadius
    val reticleStrokeWidth = R.dimen.reticleStrokeWidth
    val reticleExpand = R.dimen.reticleExpand
    val ovalStrokeWidth = R.dimen.ovalStrokeWidth
    val cornerRadius = R.dimen.cornerRadius
}
