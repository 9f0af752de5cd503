/*
 * Holds the scanner screen's look: texts, colours, sizes, drawables, image scaling and visibility
 * switches, all private and read through getters. Two colour forms sit side by side, Integer
 * colours and colour strings for parsing. Sizes come as Integer, Float or Double, so an unset
 * value reads as null. Getters hand out the stored objects themselves, so a Drawable, Matrix or
 * SpannableString changed by one caller is changed for every other caller.
 */
package regula.scan.settings;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.ImageView;

import org.json.JSONObject;

public class ScannerUiStyle {
    /**
     * Plain texts for the title, subtitle, buttons, footer, help and hint; each is null when
     * unset.
     */
    private String titleText;
    private String subtitleText;
    private String closeText;
    private String backText;
    private String flashText;
    private String torchText;
    private String galleryText;
    private String cameraText;
    private String footerText;
    private String helpText;
    private String hintText;
    private String buttonText;

    /**
     * Integer colours that are null when unset, so unboxing a getter result into an int throws
     * NullPointerException.
     */
    private Integer titleColor;
    private Integer subtitleColor;
    /**
     * Only padding and paddingTop have defaults in this group, 25 and 0.
     */
    private Integer padding = 25;
    private Integer paddingTop = 0;
    private Integer buttonColor;
    private Integer hintColor;
    private Integer footerColor;

    /**
     * Boxed Float sizes; those without an initialiser read as null until set.
     */
    private Float textSize;
    private Float lineSpacing;
    private Float shadowRadius;
    private Float frameStrokeWidth;
    /**
     * Must stay declared above dashScale, whose initialiser reads it; moving it below would be an
     * illegal forward reference.
     */
    private Float strokeScale = 1.0f;
    private Float minAreaRatio;
    private Float alpha = 0.3f;
    private Float frameCornerRadius;
    /**
     * Copies strokeScale's value, 1.0f, when the object is built and keeps its own reference
     * afterwards, so a later change to strokeScale doesn't reach it.
     */
    private Float dashScale = strokeScale;
    private Float cornerRadius = 10f;

    /**
     * Round line ends unless changed.
     */
    private Paint.Cap strokeCap = Paint.Cap.ROUND;

    /**
     * Drawables are returned as stored, so calling setBounds or setAlpha on one affects every view
     * that draws it.
     */
    private Drawable cornerDrawable;
    private Drawable backDrawable;
    private Drawable closeDrawable;
    private Drawable flashDrawable;
    private Drawable torchDrawable;
    private Drawable galleryDrawable;
    private Drawable cameraDrawable;
    private Drawable frameDrawable;
    private Drawable hintDrawable;
    private Drawable helpDrawable;
    private Drawable buttonDrawable;
    private Drawable logoDrawable;

    /**
     * The JSON object is returned as stored, so edits made by a caller persist here.
     */
    private JSONObject customParams;

    /**
     * A styled title kept next to the plain titleText; the code reading these getters decides
     * which one a screen uses.
     */
    private SpannableString spannedTitle;

    /**
     * Paired ScaleType and Matrix for the title, subtitle, image and overlay; ImageView applies a
     * Matrix only with ScaleType.MATRIX.
     */
    private ImageView.ScaleType titleScaleType;
    private Matrix titleMatrix;
    private ImageView.ScaleType subtitleScaleType;
    private Matrix subtitleMatrix;
    private ImageView.ScaleType imageScaleType;
    private Matrix imageMatrix;
    private ImageView.ScaleType overlayScaleType;
    private Matrix overlayMatrix;

    /**
     * Animation is off by default, while the title, subtitle, logo and footer are visible by
     * default.
     */
    private boolean animationEnabled;
    private boolean titleVisible = true;
    private boolean subtitleVisible = true;
    private boolean logoVisible = true;
    private boolean footerVisible = true;

    private Typeface titleTypeface;
    private Typeface subtitleTypeface;


    /**
     * Overlay values read by UiDefaults: colours as strings to parse, sizes in dp, ratios.
     */
    private String backgroundColor;
    private String defaultColor;
    private String frameColor;
    private String highlightColor;
    private String shadowColor;
    private String subtitleTextColor;
    private String footerTextColor;
    /**
     * Boxed sizes, counts and ratios with no initialiser, so each reads as null until set.
     */
    private Integer buttonSize;
    private Integer cornerSize;
    private Integer maxCount;
    private Integer orientation;
    private Integer strokeWidth;
    private Integer titleTextSize;
    private Integer footerTextSize;
    /**
     * marginDimension is a Float while the sizes around it are Integer and Double, so read each
     * getter with its own type.
     */
    private Float marginDimension;
    private Double documentAspectRatio;
    private Double passportAspectRatio;
    private Double scaleFactor;
    private Double hintSize;
    private Double footerScale;
    private Double subtitleScale;
    private Drawable cardIcon;
    private Drawable leftIcon;
    private Drawable rightIcon;
    private Drawable upIcon;
    private Drawable downIcon;
    private Drawable transparentDrawable;
    private Typeface footerTypeface;
    private boolean flagA;
    private boolean flagB;
    private boolean flagC;
    private boolean flagD;
    private boolean manualCropHidden;
    private Integer frameShape;
    private Integer frameOffsetWidth;
    private boolean hintAlignment;
    private boolean helpAnimationEnabled;
    private boolean overlayEnabled;


    /**
     * The torch drawable is held apart from flashDrawable and flashText, so each button's icon and
     * text are looked up separately.
     */
    public Drawable getTorchDrawable() {
        return torchDrawable;
    }

    public Matrix getOverlayMatrix() {
        return overlayMatrix;
    }

    public ImageView.ScaleType getOverlayScaleType() {
        return overlayScaleType;
    }

    /**
     * Returns 1.0f for a fresh instance, copied from strokeScale at construction.
     */
    public Float getDashScale() {
        return dashScale;
    }

    public Drawable getFrameDrawable() {
        return frameDrawable;
    }

    /**
     * The returned Matrix is the stored one, so editing it in place changes this style.
     */
    public Matrix getImageMatrix() {
        return imageMatrix;
    }

    public ImageView.ScaleType getImageScaleType() {
        return imageScaleType;
    }

    public Drawable getCameraDrawable() {
        return cameraDrawable;
    }

    public Matrix getSubtitleMatrix() {
        return subtitleMatrix;
    }

    public ImageView.ScaleType getSubtitleScaleType() {
        return subtitleScaleType;
    }

    public String getCloseText() {
        return closeText;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getBackText() {
        return backText;
    }

    /**
     * Null until set, as are the other boxed getters without a default.
     */
    public Float getFrameStrokeWidth() {
        return frameStrokeWidth;
    }

    public String getGalleryText() {
        return galleryText;
    }

    public Typeface getSubtitleTypeface() {
        return subtitleTypeface;
    }

    public Integer getButtonColor() {
        return buttonColor;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getFlashText() {
        return flashText;
    }

    public Float getMinAreaRatio() {
        return minAreaRatio;
    }

    public String getFooterText() {
        return footerText;
    }

    public Typeface getTitleTypeface() {
        return titleTypeface;
    }

    public Integer getSubtitleColor() {
        return subtitleColor;
    }

    public String getTorchText() {
        return torchText;
    }

    public Float getShadowRadius() {
        return shadowRadius;
    }

    public Drawable getHintDrawable() {
        return hintDrawable;
    }

    public String getCameraText() {
        return cameraText;
    }

    public Drawable getButtonDrawable() {
        return buttonDrawable;
    }

    public Integer getFooterColor() {
        return footerColor;
    }

    public JSONObject getCustomParams() {
        return customParams;
    }

    public Float getAlpha() {
        return alpha;
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    public Drawable getCornerDrawable() {
        return cornerDrawable;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public String getHelpText() {
        return helpText;
    }

    public boolean isLogoVisible() {
        return logoVisible;
    }

    public Integer getTitleColor() {
        return titleColor;
    }

    public boolean isSubtitleVisible() {
        return subtitleVisible;
    }

    /**
     * Returns 10f for a fresh instance; frameCornerRadius is a separate value with no default.
     */
    public Float getCornerRadius() {
        return cornerRadius;
    }

    public boolean isTitleVisible() {
        return titleVisible;
    }

    public String getButtonText() {
        return buttonText;
    }

    public Float getFrameCornerRadius() {
        return frameCornerRadius;
    }

    public Paint.Cap getStrokeCap() {
        return strokeCap;
    }

    /**
     * Returns 25 for a fresh instance; it is the one Integer getter here with a non-zero default.
     */
    public Integer getPadding() {
        return padding;
    }

    public Integer getHintColor() {
        return hintColor;
    }

    public Float getTextSize() {
        return textSize;
    }

    public Integer getPaddingTop() {
        return paddingTop;
    }

    public Float getLineSpacing() {
        return lineSpacing;
    }

    public String getHintText() {
        return hintText;
    }

    public Drawable getBackDrawable() {
        return backDrawable;
    }

    public Drawable getCloseDrawable() {
        return closeDrawable;
    }

    public Drawable getFlashDrawable() {
        return flashDrawable;
    }

    public Drawable getGalleryDrawable() {
        return galleryDrawable;
    }

    public Drawable getHelpDrawable() {
        return helpDrawable;
    }

    /**
     * Returns the stored SpannableString, whose spans a caller can change in place.
     */
    public SpannableString getSpannedTitle() {
        return spannedTitle;
    }

    public Float getStrokeScale() {
        return strokeScale;
    }

    public Drawable getLogoDrawable() {
        return logoDrawable;
    }

    public Matrix getTitleMatrix() {
        return titleMatrix;
    }

    public ImageView.ScaleType getTitleScaleType() {
        return titleScaleType;
    }

    /**
     * A colour as a string, not parsed here; a bad or null value surfaces only where it is parsed.
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getDefaultColor() {
        return defaultColor;
    }

    public String getFrameColor() {
        return frameColor;
    }

    public String getHighlightColor() {
        return highlightColor;
    }

    public String getShadowColor() {
        return shadowColor;
    }

    public String getSubtitleTextColor() {
        return subtitleTextColor;
    }

    public String getFooterTextColor() {
        return footerTextColor;
    }

    public Integer getButtonSize() {
        return buttonSize;
    }

    public Integer getCornerSize() {
        return cornerSize;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public Integer getOrientation() {
        return orientation;
    }

    public Integer getStrokeWidth() {
        return strokeWidth;
    }

    public Integer getTitleTextSize() {
        return titleTextSize;
    }

    public Integer getFooterTextSize() {
        return footerTextSize;
    }

    public Float getMarginDimension() {
        return marginDimension;
    }

    /**
     * Document and passport ratios are separate Double values, and both are null until set.
     */
    public Double getDocumentAspectRatio() {
        return documentAspectRatio;
    }

    public Double getPassportAspectRatio() {
        return passportAspectRatio;
    }

    public Double getScaleFactor() {
        return scaleFactor;
    }

    /**
     * Ratios and scales are Double here while the earlier group uses Float, so a caller mixing
     * them converts explicitly.
     */
    public Double getHintSize() {
        return hintSize;
    }

    public Double getFooterScale() {
        return footerScale;
    }

    public Double getSubtitleScale() {
        return subtitleScale;
    }

    /**
     * Icons are returned as stored and shared, like the other drawables.
     */
    public Drawable getCardIcon() {
        return cardIcon;
    }

    public Drawable getLeftIcon() {
        return leftIcon;
    }

    public Drawable getRightIcon() {
        return rightIcon;
    }

    public Drawable getUpIcon() {
        return upIcon;
    }

    public Drawable getDownIcon() {
        return downIcon;
    }

    public Drawable getTransparentDrawable() {
        return transparentDrawable;
    }

    /**
     * Null until set; the title and subtitle typefaces are separate fields.
     */
    public Typeface getFooterTypeface() {
        return footerTypeface;
    }

    public boolean isFlagA() {
        return flagA;
    }

    public boolean isFlagB() {
        return flagB;
    }

    public boolean isFlagC() {
        return flagC;
    }

    public boolean isFlagD() {
        return flagD;
    }

    /**
     * False for a fresh instance, like every boolean in the overlay group.
     */
    public boolean isManualCropHidden() {
        return manualCropHidden;
    }

    public Integer getFrameShape() {
        return frameShape;
    }

    public Integer getFrameOffsetWidth() {
        return frameOffsetWidth;
    }

    public boolean isHintAlignment() {
        return hintAlignment;
    }

    public boolean isHelpAnimationEnabled() {
        return helpAnimationEnabled;
    }

    /**
     * False for a fresh instance, so the overlay is off unless set.
     */
    public boolean isOverlayEnabled() {
        return overlayEnabled;
    }
}
