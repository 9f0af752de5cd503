package com.ralnevio.documentreader.api;

import mx.com.rallaren.selsator.jal.R;

/**
 * View ids of the reader's screens.
 */
public final class ViewIds {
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
}
