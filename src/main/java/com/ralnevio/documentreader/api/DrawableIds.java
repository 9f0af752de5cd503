package com.ralnevio.documentreader.api;

import mx.com.rallaren.selsator.jal.R;

/**
 * Public aliases for drawable resources used by the scanner UI.
 */
public final class DrawableIds {

    public static final int DRAWABLE_ID_FIRST = R.drawable.v7_ic_default_scene,
                            DRAWABLE_ID_SECOND = R.drawable.v7_ic_start_crop;

    public static final int bleReaderImage = R.drawable.reader_ble_reader,
                            nfcDeviceImage = R.drawable.reader_nfc_device,
                            cardGuide = R.drawable.reader_card_guide,
                            passportGuide = R.drawable.reader_passport_guide,
                            usaPassportGuide = R.drawable.reader_usa_passport_guide,
                            errorIcon = R.drawable.reader_error_icon,
                            successIcon = R.drawable.reader_success_icon,
                            indicatorLevel1 = R.drawable.reader_battery_1,
                            indicatorLevel2 = R.drawable.reader_battery_2,
                            indicatorLevel3 = R.drawable.reader_battery_3,
                            indicatorLevel4 = R.drawable.reader_battery_4;
}
