package com.ralnevio.documentreader.api;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.widget.ImageView;

import org.json.JSONObject;

import sizing.ImageSizer;
import logging.FocusAreaCalculator;
import logging.Logger2;

/**
 * Each getter reads the current reader status from the session and falls back to a built-in
 * default when the custom value is absent, out of range or unparseable.
 */
class UiDefaults {

    static Matrix getPrimaryMatrix() {
        return DocumentReader.getInstance().getReaderStatus().getPrimaryMatrix();
    }

    static ImageView.ScaleType getPrimaryScaleType() {
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
        if (DocumentReader.getInstance().getReaderStatus().getPrimaryScaleType() != null) {
            scaleType = DocumentReader.getInstance().getReaderStatus().getPrimaryScaleType();
        }
        return scaleType;
    }

    static double getPrimaryScale() {
        // Negative or missing scale falls back to 1, so zero is accepted as a custom value.
        return DocumentReader.getInstance().getReaderStatus().getPrimaryScale() != null && DocumentReader.getInstance().getReaderStatus().getPrimaryScale() >= 0 ? DocumentReader.getInstance().getReaderStatus().getPrimaryScale() : 1;
    }

    static Drawable getPrimaryDrawable() {
        return DocumentReader.getInstance().getReaderStatus().getPrimaryDrawable();
    }

    static Drawable getSecondaryDrawable(Context context) {
        // The default drawable is loaded even when a custom one is set, so the resource must
        // always exist.
        Drawable defaultDrawable = context.getResources().getDrawable(R.drawable.v7_ic_start_crop);
        Drawable drawable = DocumentReader.getInstance().getReaderStatus().getSecondaryDrawable();
        return drawable != null ? drawable : defaultDrawable;
    }

    static Matrix getSecondaryMatrix() {
        return DocumentReader.getInstance().getReaderStatus().getSecondaryMatrix();
    }

    static ImageView.ScaleType getSecondaryScaleType() {
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
        if (DocumentReader.getInstance().getReaderStatus().getSecondaryScaleType() != null) {
            scaleType = DocumentReader.getInstance().getReaderStatus().getSecondaryScaleType();
        }
        return scaleType;
    }

    static Drawable getTertiaryDrawable(Context context) {
        Drawable defaultDrawable = context.getResources().getDrawable(R.drawable.v7_ic_default_scene);
        Drawable drawable = DocumentReader.getInstance().getReaderStatus().getTertiaryDrawable();
        return drawable != null ? drawable : defaultDrawable;
    }

    static Matrix getTertiaryMatrix() {
        return DocumentReader.getInstance().getReaderStatus().getTertiaryMatrix();
    }

    static ImageView.ScaleType getTertiaryScaleType() {
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
        if (DocumentReader.getInstance().getReaderStatus().getTertiaryScaleType() != null) {
            scaleType = DocumentReader.getInstance().getReaderStatus().getTertiaryScaleType();
        }
        return scaleType;
    }


    static int getTitleColor(Context context) {
        // Falls back to the default color, which itself may be customized, before any
        // title-specific override.
        int titleTextColor = getDefaultColor(context);
        String customTextColor = DocumentReader.getInstance().getReaderStatus().getTitleColor();
        if (customTextColor != null && !customTextColor.isEmpty()) {
            try {
                // An unparseable color string is logged and the default kept, never thrown to the
                // caller.
                titleTextColor = Color.parseColor(customTextColor);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return titleTextColor;
    }

    static String getTitleText() {
        return DocumentReader.getInstance().getReaderStatus().getTitleText();
    }

    static int getSubtitleColor(Context context) {
        int subtitleColor = getDefaultColor(context);
        String customSubtitleColor = DocumentReader.getInstance().getReaderStatus().getSubtitleColor();
        if (customSubtitleColor != null && !customSubtitleColor.isEmpty()) {
            try {
                subtitleColor = Color.parseColor(customSubtitleColor);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return subtitleColor;
    }

    static double getSubtitleScale() {
        // Returns -1 when unset or negative, so callers must treat -1 as "no custom scale".
        return DocumentReader.getInstance().getReaderStatus().getSubtitleScale() != null && DocumentReader.getInstance().getReaderStatus().getSubtitleScale() >= 0 ? DocumentReader.getInstance().getReaderStatus().getSubtitleScale() : -1;
    }

    static int getSubtitleTextColor() {
        // -1 is also the int value of opaque white, so a custom "#FFFFFFFF" cannot be told apart
        // from the unset result.
        int textColor = -1;
        String customTextColor = DocumentReader.getInstance().getReaderStatus().getSubtitleTextColor();
        if (customTextColor != null && !customTextColor.isEmpty()) {
            try {
                textColor = Color.parseColor(customTextColor);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return textColor;
    }

    static Typeface getTitleTypeface() {
        Typeface defaultTypeface = Typeface.DEFAULT;
        Typeface typeface = DocumentReader.getInstance().getReaderStatus().getTitleTypeface();
        return typeface != null ? typeface : defaultTypeface;
    }

    static int getTitleTextSize() {
        // Sizes below 8 are treated as unset and replaced by 14.
        return DocumentReader.getInstance().getReaderStatus().getTitleTextSize() != null && DocumentReader.getInstance().getReaderStatus().getTitleTextSize() >= 8 ? DocumentReader.getInstance().getReaderStatus().getTitleTextSize() : 14;
    }

    static String getFooterText() {
        return DocumentReader.getInstance().getReaderStatus().getFooterText();
    }

    static int getFooterColor(Context context) {
        // The computed default is discarded; unset or invalid footer colors return 0, which is
        // fully transparent.
        getDefaultColor(context);
        String customFooterColor = DocumentReader.getInstance().getReaderStatus().getFooterColor();
        if (customFooterColor != null && !customFooterColor.isEmpty()) {
            try {
                return Color.parseColor(customFooterColor);
            } catch (Exception e) {
                Logger2.logException(e);
                return 0;
            }
        }
        return 0;
    }

    static double getFooterScale() {
        return DocumentReader.getInstance().getReaderStatus().getFooterScale() != null && DocumentReader.getInstance().getReaderStatus().getFooterScale() >= 0 ? DocumentReader.getInstance().getReaderStatus().getFooterScale() : -1;
    }

    static int getFooterTextColor() {
        int textColor = -1;
        String customTextColor = DocumentReader.getInstance().getReaderStatus().getFooterTextColor();
        if (customTextColor != null && !customTextColor.isEmpty()) {
            try {
                textColor = Color.parseColor(customTextColor);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return textColor;
    }

    static Typeface getFooterTypeface() {
        Typeface defaultTypeface = Typeface.DEFAULT;
        Typeface typeface = DocumentReader.getInstance().getReaderStatus().getFooterTypeface();
        return typeface != null ? typeface : defaultTypeface;
    }

    static int getFooterTextSize() {
        return DocumentReader.getInstance().getReaderStatus().getFooterTextSize() != null && DocumentReader.getInstance().getReaderStatus().getFooterTextSize() >= 8 ? DocumentReader.getInstance().getReaderStatus().getFooterTextSize() : 14;
    }

    static int getDefaultColor(Context context) {
        int defaultColor = context.getResources().getColor(R.color.colorThird);
        String customDefaultColor = DocumentReader.getInstance().getReaderStatus().getDefaultColor();
        if (customDefaultColor != null && !customDefaultColor.isEmpty()) {
            try {
                defaultColor = Color.parseColor(customDefaultColor);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return defaultColor;
    }


    static float getMarginDimension(Context context) {
        float marginDimension = context.getResources().getDimension(R.dimen.margin_dimension);
        if (DocumentReader.getInstance().getReaderStatus().getMarginDimension() != null && DocumentReader.getInstance().getReaderStatus().getMarginDimension() > 0) {
            // The custom margin is given in dp and converted to pixels; for example 16 dp at
            // density 2.0 gives 32 px.
            marginDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DocumentReader.getInstance().getReaderStatus().getMarginDimension(), context.getResources().getDisplayMetrics());
        }
        return marginDimension;
    }

    static Drawable getCloseIcon(Context context) {
        Drawable defaultDrawable = context.getResources().getDrawable(R.drawable.v7_ic_close_camera);
        return DocumentReader.getInstance().getReaderStatus().getCloseIcon() != null ? DocumentReader.getInstance().getReaderStatus().getCloseIcon() : defaultDrawable;
    }

    static int getBackgroundColor(Context context) {
        int backgroundColor = getDefaultColor(context);
        String customBackgroundColor = DocumentReader.getInstance().getReaderStatus().getBackgroundColor();
        if (customBackgroundColor != null && !customBackgroundColor.isEmpty()) {
            try {
                backgroundColor = Color.parseColor(customBackgroundColor);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return backgroundColor;
    }

    static Drawable getBackIcon(Context context) {
        Drawable defaultDrawable = context.getResources().getDrawable(R.drawable.result_back_icon);
        return DocumentReader.getInstance().getReaderStatus().getBackIcon() != null ? DocumentReader.getInstance().getReaderStatus().getBackIcon() : defaultDrawable;
    }

    static int getStrokeWidth(Context context) {
        Integer customStrokeWidth = DocumentReader.getInstance().getReaderStatus().getStrokeWidth();
        // Without a positive custom width the stroke is 0 px rather than a resource default.
        int strokeWidth = 0;
        if (customStrokeWidth != null && customStrokeWidth > 0) {
            // The dp-to-pixel result is truncated by the int cast, so 1.5 px becomes 1.
            strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, customStrokeWidth, context.getResources().getDisplayMetrics());
        }

        return strokeWidth;
    }

    static JSONObject getProcessParamsJson() {
        return DocumentReader.getInstance().getReaderStatus().getProcessParamsJson();
    }

    static float getOverlayAlpha() {
        // Alpha outside 0 to 1 inclusive falls back to 0.3.
        return DocumentReader.getInstance().getReaderStatus().getOverlayAlpha() != null && DocumentReader.getInstance().getReaderStatus().getOverlayAlpha() >= 0 && DocumentReader.getInstance().getReaderStatus().getOverlayAlpha() <= 1 ? DocumentReader.getInstance().getReaderStatus().getOverlayAlpha() : 0.3f;
    }

    /**
     * Returns the configured flag only when the scenario, size or focus check fails; otherwise the
     * manual crop button stays visible.
     */
    static boolean isManualCropHidden(ImageSizer sizer, int w, int h) {
        // Capture and FullAuth with a valid size and focus support never hide it
        if ((!sizer.scenario.equals("Capture") && !sizer.scenario.equals("FullAuth"))
                || !ReaderConfigHelper.isValidSize(w, h)
                || (!FocusAreaCalculator.isAutoFocusSupported() && !FocusAreaCalculator.isFocusSupported())) {
            return DocumentReader.getInstance().getReaderStatus().isManualCropHidden();
        }
        return false;
    }

    static Drawable getTransparentDrawable(Context context) {
        Drawable defaultDrawable = context.getResources().getDrawable(android.R.color.transparent);
        return DocumentReader.getInstance().getReaderStatus().getTransparentDrawable() != null ? DocumentReader.getInstance().getReaderStatus().getTransparentDrawable() : defaultDrawable;
    }

    static boolean isFlagA() {
        return DocumentReader.getInstance().getReaderStatus().isFlagA();
    }

    static int getHighlightColor() {
        String customColor = DocumentReader.getInstance().getReaderStatus().getHighlightColor();
        if (customColor != null && !customColor.isEmpty()) {
            try {
                return Color.parseColor(customColor);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return Color.GREEN;
    }

    static boolean isFlagB() {
        return DocumentReader.getInstance().getReaderStatus().isFlagB();
    }

    static int getButtonSize(Context context) {
        int defaultSize = (int) context.getResources().getDimension(R.dimen.v7_buttonSize);
        Integer customButtonSize = DocumentReader.getInstance().getReaderStatus().getButtonSize();
        if (customButtonSize != null && customButtonSize > 0) {
            defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, customButtonSize, context.getResources().getDisplayMetrics());
        }
        return defaultSize;
    }

    static boolean isFlagC() {
        return DocumentReader.getInstance().getReaderStatus().isFlagC();
    }

    static float getCornerRadius() {
        // Zero or negative radius falls back to 10.
        return DocumentReader.getInstance().getReaderStatus().getCornerRadius() != null && DocumentReader.getInstance().getReaderStatus().getCornerRadius() > 0 ? DocumentReader.getInstance().getReaderStatus().getCornerRadius() : 10.0f;
    }

    static boolean isFlagD() {
        return DocumentReader.getInstance().getReaderStatus().isFlagD();
    }

    static int getFrameColor() {
        String customColor = DocumentReader.getInstance().getReaderStatus().getFrameColor();
        if (customColor != null && !customColor.isEmpty()) {
            try {
                return Color.parseColor(customColor);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return Color.WHITE;
    }


    /**
     * Priority: "max" returns 0, then a positive session ratio, then the sizer ratio when
     * needConfigCheck is set, then 1.59 for "document" or the sizer fallback.
     */
    static double getDocumentAspectRatio(String documentType, boolean needConfigCheck, ImageSizer sizer) {
        if (documentType.equals("max"))
            return 0.0;

        double routerAspectRatio = DocumentReader.getInstance().getReaderStatus().getDocumentAspectRatio() != null && DocumentReader.getInstance().getReaderStatus().getDocumentAspectRatio() > 0 ? DocumentReader.getInstance().getReaderStatus().getDocumentAspectRatio() : 0D;
        // Any positive session ratio overrides the sizer values.
        if (routerAspectRatio > 0f)
            return routerAspectRatio;

        if (needConfigCheck) {
            double sizerDocAspectRatio = sizer.documentAspectRatio;
            if (sizerDocAspectRatio > 0)
                return sizerDocAspectRatio;
        }

        if (documentType.equals("document"))
            return 1.59D;
        else {
            // A non-positive sizer fallback also ends at 1.59.
            double sizerFallbackAspectRatio = sizer.fallbackAspectRatio;
            return sizerFallbackAspectRatio > 0 ? sizerFallbackAspectRatio : 1.59D;
        }
    }

    static Paint.Cap getStrokeCap() {
        Paint.Cap resultSinkLevel = Paint.Cap.ROUND;
        return DocumentReader.getInstance().getReaderStatus().getStrokeCap() != null ? DocumentReader.getInstance().getReaderStatus().getStrokeCap() : resultSinkLevel;
    }

    static int getCornerSize(Context context) {
        Integer customSize = DocumentReader.getInstance().getReaderStatus().getCornerSize();
        // Default 25 dp, converted to pixels like custom sizes; at density 3.0 this gives 75 px.
        int defaultSize = 25;
        if (customSize != null && customSize > 0) {
            defaultSize = customSize;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultSize, context.getResources().getDisplayMetrics());
    }

    static int getMaxCount() {
        // Zero or negative counts are returned as 0.
        return DocumentReader.getInstance().getReaderStatus().getMaxCount() != null && DocumentReader.getInstance().getReaderStatus().getMaxCount() > 0 ? DocumentReader.getInstance().getReaderStatus().getMaxCount() : 0;
    }

    /**
     * Same precedence as getDocumentAspectRatio, with 1.42 as the built-in ratio.
     */
    static double getPassportAspectRatio(String documentType, boolean needConfigCheck, ImageSizer sizer) {
        if (documentType.equals("max"))
            return 0.0D;

        double routerAspectRatio = DocumentReader.getInstance().getReaderStatus().getPassportAspectRatio() != null && DocumentReader.getInstance().getReaderStatus().getPassportAspectRatio() > 0 ? DocumentReader.getInstance().getReaderStatus().getPassportAspectRatio() : 0D;
        if (routerAspectRatio > 0f)
            return routerAspectRatio;

        if (needConfigCheck) {
            double sizerDocAspectRatio = sizer.passportAspectRatio;
            if (sizerDocAspectRatio > 0)
                return sizerDocAspectRatio;
        }

        if (documentType.equals("document"))
            return 1.42D;
        else {
            double sizerFallbackAspectRatio = sizer.fallbackPassportAspectRatio;
            return sizerFallbackAspectRatio > 0 ? sizerFallbackAspectRatio : 1.42D;
        }
    }

    static int getOrientation() {
        Integer customOrientation = DocumentReader.getInstance().getReaderStatus().getOrientation();
        int defaultOrientation = 0;
        // Only 0 and 1 are accepted; any other value gives 0.
        if (customOrientation != null && customOrientation >= 0 && customOrientation <= 1) {
            defaultOrientation = customOrientation;
        }
        return defaultOrientation;
    }

    static double getScaleFactor() {
        // Factors outside 0 to 2 inclusive fall back to 1.
        return DocumentReader.getInstance().getReaderStatus().getScaleFactor() != null && DocumentReader.getInstance().getReaderStatus().getScaleFactor() >= 0 && DocumentReader.getInstance().getReaderStatus().getScaleFactor() <= 2 ? DocumentReader.getInstance().getReaderStatus().getScaleFactor() : 1;
    }

    static int getShadowColor() {
        String customColor = DocumentReader.getInstance().getReaderStatus().getShadowColor();
        if (customColor != null && !customColor.isEmpty()) {
            try {
                return Color.parseColor(customColor);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return Color.BLACK;
    }

    static Drawable getLeftIcon(Context context) {
        Drawable defaultDrawable = context.getResources().getDrawable(R.drawable.v7_ic_left);
        return DocumentReader.getInstance().getReaderStatus().getLeftIcon() != null ? DocumentReader.getInstance().getReaderStatus().getLeftIcon() : defaultDrawable;
    }

    static Drawable getRightIcon(Context context) {
        Drawable defaultDrawable = context.getResources().getDrawable(R.drawable.v7_ic_right);
        return DocumentReader.getInstance().getReaderStatus().getRightIcon() != null ? DocumentReader.getInstance().getReaderStatus().getRightIcon() : defaultDrawable;
    }

    static Drawable getUpIcon(Context context) {
        Drawable defaultDrawable = context.getResources().getDrawable(R.drawable.v7_ic_up);
        return DocumentReader.getInstance().getReaderStatus().getUpIcon() != null ? DocumentReader.getInstance().getReaderStatus().getUpIcon() : defaultDrawable;
    }

    static Drawable getDownIcon(Context context) {
        Drawable defaultDrawable = context.getResources().getDrawable(R.drawable.v7_ic_down);
        return DocumentReader.getInstance().getReaderStatus().getDownIcon() != null ? DocumentReader.getInstance().getReaderStatus().getDownIcon() : defaultDrawable;
    }

    static Drawable getHelpIcon(Context context) {
        Drawable defaultDrawable = context.getResources().getDrawable(R.drawable.v7_ic_info);
        return DocumentReader.getInstance().getReaderStatus().getHelpIcon() != null ? DocumentReader.getInstance().getReaderStatus().getHelpIcon() : defaultDrawable;
    }

    static SpannableString getHintText() {
        return DocumentReader.getInstance().getReaderStatus().getHintText();
    }

    static double getHintSize() {
        // Returns -1 when unset or negative.
        return DocumentReader.getInstance().getReaderStatus().getHintSize() != null && DocumentReader.getInstance().getReaderStatus().getHintSize() >= 0 ? DocumentReader.getInstance().getReaderStatus().getHintSize() : -1;
    }

    static Drawable getCardIcon(Context context, ImageSizer sizer) {
        // The CreditCard scenario uses its own default icon, tinted white below.
        Drawable defaultDrawable = sizer.scenario.equals("CreditCard") ? context.getResources().getDrawable(R.drawable.ic_credit_card_front) : context.getResources().getDrawable(R.drawable.v7_ic_default_scene);
        if (sizer.scenario.equals("CreditCard")) {
            // The tint is applied only to the default, never to a custom card icon.
            defaultDrawable.setColorFilter(context.getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
        Drawable customDrawable = DocumentReader.getInstance().getReaderStatus().getCardIcon();
        return customDrawable != null ? customDrawable : defaultDrawable;
    }

    static Matrix getHintMatrix() {
        return DocumentReader.getInstance().getReaderStatus().getHintMatrix();
    }

    static ImageView.ScaleType getHintScaleType() {
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
        if (DocumentReader.getInstance().getReaderStatus().getHintScaleType() != null) {
            scaleType = DocumentReader.getInstance().getReaderStatus().getHintScaleType();
        }
        return scaleType;
    }

}
