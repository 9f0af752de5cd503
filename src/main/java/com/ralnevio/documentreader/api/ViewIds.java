/*
 * Gives the view ids of the reader's screens short names, in two groups: the crop and chip reading
 * screens, then the capture screen and its overlay. Classes in this package, such as
 * CropImageActivity, resolve the bare name ViewIds to this class rather than to
 * com.ralnevio.common.ViewIds, which holds only the camera preview's id. The six btn names are
 * aliases: each copies an earlier id, so btnFlash and leftButton, for example, find the same view,
 * and changing one of the base ids moves its alias with it.
 */
package com.ralnevio.documentreader.api;

import mx.com.rallaren.selsator.jal.R;

/**
 * View ids of the reader's screens.
 */
public final class ViewIds {
    /**
     * Entries named after crop views belong to the crop screen's layouts, the rest to the chip
     * reading screen's. CropImageActivity finds cropContainer and cropButton in its content view,
     * so both must exist in LayoutRes.cropActivity. findViewById returns null for an id the
     * inflated layout doesn't contain, so an id used on the wrong screen fails only when its view
     * is first touched.
     */
    public static final int image = R.id.reader_crop_image,
                            polygon = R.id.reader_crop_polygon,
                            progress = R.id.reader_crop_progress,
                            cropContainer = R.id.reader_crop_container,
                            cropButton = R.id.reader_crop_button,
                            skipButton = R.id.reader_rfid_skip_button,
                            settingsButton = R.id.reader_rfid_settings_button,
                            progressBar = R.id.reader_rfid_progress_bar,
                            readerLayout = R.id.reader_rfid_reader_layout,
                            batteryIcon = R.id.reader_rfid_battery_icon,
                            bleStatusIcon = R.id.reader_rfid_ble_status_icon,
                            messageLayout = R.id.reader_rfid_message_layout,
                            statusText = R.id.reader_rfid_status_text,
                            progressText = R.id.reader_rfid_progress_text,
                            guideImage = R.id.reader_rfid_guide_image,
                            cardImage = R.id.reader_rfid_card_image,
                            errorIcon = R.id.reader_rfid_error_icon,
                            hintText = R.id.reader_rfid_hint_text,
                            overlayView = R.id.reader_rfid_overlay_view;
    /** The capture screen and its overlay; the activity's button names are the overlay's buttons. */
    public static final int background = R.id.reader_capture_background,
                            cameraContainer = R.id.reader_capture_camera_container,
                            uiContainer = R.id.reader_capture_ui_container,
                            rootLayout = R.id.reader_capture_root,
                            maskView = R.id.reader_capture_mask,
                            guideline = R.id.reader_capture_guideline,
                            cardContainer = R.id.reader_capture_card,
                            photoImage = R.id.reader_capture_photo,
                            documentImage = R.id.reader_capture_document,
                            frontImage = R.id.reader_capture_front,
                            backImage = R.id.reader_capture_back,
                            overlayImage = R.id.reader_capture_overlay_image,
                            rectangleView = R.id.reader_capture_rectangle,
                            titleText = R.id.reader_capture_title,
                            subtitleText = R.id.reader_capture_subtitle,
                            resultText = R.id.reader_capture_result,
                            messageText = R.id.reader_capture_message,
                            indicatorImage = R.id.reader_capture_indicator,
                            iconImage = R.id.reader_capture_icon,
                            customTopLayout = R.id.reader_capture_custom_top,
                            customBottomLayout = R.id.reader_capture_custom_bottom,
                            buttonBar = R.id.reader_capture_button_bar,
                            loadingContainer = R.id.reader_capture_loading,
                            closeButton = R.id.reader_capture_close_button,
                            captureButton = R.id.reader_capture_capture_button,
                            leftButton = R.id.reader_capture_left_button,
                            rightButton = R.id.reader_capture_right_button,
                            helpButton = R.id.reader_capture_help_button,
                            infoButton = R.id.reader_capture_info_button,
                            btnClose = closeButton,
                            btnCapture = captureButton,
                            btnFlash = leftButton,
                            btnSwitchCamera = rightButton,
                            btnFrameMode = helpButton,
                            btnFinish = infoButton;
}
