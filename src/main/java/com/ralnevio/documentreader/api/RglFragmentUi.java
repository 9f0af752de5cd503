/*
 * Runs the camera capture overlay as a Fragment: the document frame (card), a dimming mask cut
 * around it, title and status texts, a button bar, a focus rectangle and hint animations. onCreate
 * reads the orientation and frame sizes from the arguments, onCreateView picks a layout for that
 * orientation, rotates it and binds the views, and onViewCreated sets viewReady and tells the host
 * it may start configuring. Most view setters do nothing until viewReady is set, while the style
 * setters only store values that layoutCard reads when the card is laid out. Clicks and touches go
 * to the host activity through UiCallback, and the transitioning flag stops overlay animations
 * while the document-image flip is running.
 */
package com.ralnevio.documentreader.api;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.Shape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import com.ralnevio.common.customization.CustomizationInflater;
import com.ralnevio.documentreader.api.internal.utils.DrawRectangleView;
import com.ralnevio.documentreader.api.internal.utils.LayoutParamsHelper;
import com.ralnevio.documentreader.api.internal.utils.PreviewMaskView;

import app.ui.Id3Reader;
import app.ui.PercentOffsetLayout;
import app.ui.PercentSideLayout;
import app.ui.PercentWidthLayout;
import app.ui.RotationAnimator;
import app.ui.ShapeFactory;

import scenario.ImageSizer;

import orientation.OrientationUtils;

import org.json.JSONObject;

/**
 * Hosts are expected to implement UiCallback; the fragment reads the host in onAttach and forgets
 * it in onDetach.
 */
public class RglFragmentUi extends Fragment {

    /**
     * Static, so the monitor is shared by every instance of this fragment, not per fragment.
     */
    private static final Object lock = new Object();

    /**
     * Set from the host activity in onAttach and cleared in onDetach, which is why every use is
     * null-checked.
     */
    private UiCallback callback;

    private boolean cropEnabled = false;
    /**
     * Becomes true in onViewCreated and is never cleared in this class; it gates nearly every
     * method that touches a bound view.
     */
    private boolean viewReady;
    private ConstraintLayout rootLayout;
    private ConstraintLayout cardContainer;
    private ConstraintLayout loadingContainer;
    private ProgressBar progressBar;
    private TextView titleText;
    private TextView subtitleText;
    private TextView messageText;
    private TextView resultText;
    private ImageView frontImage;
    private ImageView backImage;
    private ImageView overlayImage;
    private ImageView photoImage;
    private ImageView documentImage;
    private ImageButton captureButton;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private ImageButton helpButton;
    private ImageButton infoButton;
    private ImageButton closeButton;
    private ConstraintLayout buttonBar;
    private DrawRectangleView rectangleView;
    private PreviewMaskView maskView;
    private ImageView indicatorImage;
    private ImageView iconImage;
    private View overlayView;
    private ConstraintLayout customTopLayout;
    private ConstraintLayout customBottomLayout;
    private Guideline guideline;
    /**
     * Only when this is true and a guideline view exists does showCardWithGuideline move the
     * guideline before laying out the card.
     */
    private boolean hasGuideline;

    /**
     * Taken from the "Orientation" argument; 1 and 2 select their own layouts and 0 is the
     * default, and several methods branch on 0 and 2.
     */
    private int orientation;
    /**
     * frameWidth/frameHeight and the margins come from the arguments; onCreateView uses them only
     * when orientation is not 0.
     */
    private int frameHeight;
    private int frameWidth;
    private int marginTop;
    private int marginBottom;
    private int marginLeft;
    private int marginRight;
    /**
     * Card size computed by the last layoutCard; stays 0 until then, which animateOverlayImage
     * handles by clamping its scale.
     */
    private int resultWidth;
    private int resultHeight;

    /**
     * Pixel dimension loaded in onAttach and passed to ShapeFactory.computeSize; the shape and
     * mask use cornerRadius instead, which defaults to 10.
     */
    private float defaultCornerRadius;
    private float cornerRadius = 10;

    /**
     * Fractions used to size the texts in updateTextSizes; titleRatio == -1 also makes
     * showCardWithGuideline pin the guideline to the title's bottom.
     */
    private double titleRatio;
    private double subtitleRatio;
    private double messageRatio;
    /**
     * Also drives vertical bias: half its value becomes the bias, so 1.0 centres and 0.6 gives
     * 0.3.
     */
    private double cardRatio;

    private int padding;
    private int strokeColor;
    private Paint.Cap strokeCap;
    private Drawable photoDrawable;
    /**
     * Preferred card box; if either is 0, layoutCard replaces both with the container's current
     * size and keeps them for later calls.
     */
    private int cardWidth;
    private int cardHeight;
    private int cardOffsetX;
    private int cardOffsetY;
    /**
     * Both are passed unchanged to ShapeFactory.createShape; shapeType starts at 1 and shapeMode
     * at 0.
     */
    private int shapeType = 1;
    private int shapeMode;
    /**
     * Last touch position on rectangleView, in that view's coordinates; drawRectangle centres the
     * focus square on it.
     */
    private int touchX;
    private int touchY;
    private int closeButtonColor;
    private ImageSizer imageSizer;

    /**
     * Created in onCreateView around documentImage, so updateDocument needs the view to exist.
     */
    private RotationAnimator documentAnimator;
    /**
     * True from the start of the front/back flip until the back animation ends; while true
     * animateOverlayImage refuses to run.
     */
    private boolean transitioning;

    /**
     * Hook invoked at the end of onViewCreated, once the view is marked as ready
     */
    private void initialize()
    {

    }

    /**
     * Called from onCreateView before onViewCreated, so views are bound before viewReady is set;
     * each listed ID must exist in all three layouts or the listener setup below throws.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindViews(@NonNull View view)
    {
        // Find views by IDs
        loadingContainer = view.findViewById(ViewIds.loadingContainer);
        customTopLayout = view.findViewById(ViewIds.customTopLayout);
        customBottomLayout = view.findViewById(ViewIds.customBottomLayout);

        progressBar = view.findViewById(ViewIds.progressBar);
        titleText = view.findViewById(ViewIds.titleText);
        subtitleText = view.findViewById(ViewIds.subtitleText);
        resultText = view.findViewById(ViewIds.resultText);
        frontImage = view.findViewById(ViewIds.frontImage);
        backImage = view.findViewById(ViewIds.backImage);
        overlayImage = view.findViewById(ViewIds.overlayImage);
        photoImage = view.findViewById(ViewIds.photoImage);
        documentImage = view.findViewById(ViewIds.documentImage);
        captureButton = view.findViewById(ViewIds.captureButton);
        leftButton = view.findViewById(ViewIds.leftButton);
        rightButton = view.findViewById(ViewIds.rightButton);
        helpButton = view.findViewById(ViewIds.helpButton);
        infoButton = view.findViewById(ViewIds.infoButton);
        closeButton = view.findViewById(ViewIds.closeButton);
        buttonBar = view.findViewById(ViewIds.buttonBar);
        rectangleView = view.findViewById(ViewIds.rectangleView);
        cardContainer = view.findViewById(ViewIds.cardContainer);
        rootLayout = view.findViewById(ViewIds.rootLayout);
        maskView = view.findViewById(ViewIds.maskView);
        indicatorImage = view.findViewById(ViewIds.indicatorImage);
        iconImage = view.findViewById(ViewIds.iconImage);
        overlayView = view.findViewById(ViewIds.overlayView);
        messageText = view.findViewById(ViewIds.messageText);
        guideline = view.findViewById(ViewIds.guideline);

        closeButton.setOnClickListener(buttonClickListener);
        captureButton.setOnClickListener(buttonClickListener);
        leftButton.setOnClickListener(buttonClickListener);
        rightButton.setOnClickListener(buttonClickListener);
        helpButton.setOnClickListener(buttonClickListener);
        infoButton.setOnClickListener(buttonClickListener);

        // The focus rectangle starts invisible and only gets a colour when drawRectangle is
        // called.
        rectangleView.setDrawingColor(Color.TRANSPARENT);
        rectangleView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                // Stored on every touch event, not just down, so drawRectangle uses the latest
                // point of the gesture.
                touchX = (int) event.getX();
                touchY = (int) event.getY();

                if (callback != null)
                    callback.onTouch(event);

                // Returning true consumes the event, so rectangleView keeps receiving the whole
                // gesture (move and up) after the down.
                return true;
            }
        });
    }

    /**
     * getBottom() is only valid after layout, which is why showCardWithGuideline posts this
     * instead of calling it directly.
     */
    private void updateTitleGuideline() {
        // Place the guideline at the bottom of the title
        guideline.setGuidelineBegin(titleText.getBottom());
    }

    /**
     * Defers through scheduleCardLayout, adding a second post after the one that called it.
     */
    private void showCard(String docType, int color) {
        scheduleCardLayout(docType, color);
    }

    /**
     * Reports only the view ID; triggerCapture and customClickListener reach the host through here
     * by calling callOnClick on the buttons.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Call callback
            if (callback != null)
                callback.onButtonClick(v.getId());
        }
    };

    /**
     * Called only from the post in onViewCreated, so titleRatio, subtitleRatio and messageRatio
     * must be set before the view is created to take effect; the subtitle is sized relative to the
     * title's ID.
     */
    private void updateTextSizes()
    {
        PercentSideLayout.setPercentWidthAligned(titleText, titleRatio, orientation);
        PercentOffsetLayout.setPercentWidthGuided(subtitleText, titleRatio, subtitleRatio, orientation, titleText.getId());
        PercentWidthLayout.setPercentWidth(resultText, messageRatio);
    }

    /**
     * Runs once per registration: it copies the laid-out card rectangle into the mask, then
     * unregisters itself, and layoutCard registers it again each time it runs.
     */
    private final View.OnLayoutChangeListener maskLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

            maskView.setRect(getCardRect());
            maskView.invalidate();
            cardContainer.removeOnLayoutChangeListener(this);
        }
    };

    /**
     * Runs on the UI thread after a post, so the container has been measured; sizes the card from
     * the document type's aspect ratios and orientation, then builds its background shape and mask
     * radii.
     */
    private void layoutCard(String docType, int color) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cardContainer.getLayoutParams();

        // Ensure a valid size is available (fallback if needed)
        if (cardWidth == 0 || cardHeight == 0) {
            cardWidth = cardContainer.getWidth();
            cardHeight = cardContainer.getHeight();
        }

        // Compute appropriate aspect ratios
        double passportRatio = UiDefaults.getPassportAspectRatio(docType, cropEnabled, imageSizer);
        double documentRatio = UiDefaults.getDocumentAspectRatio(docType, cropEnabled, imageSizer);

        // Determine card size based on orientation and parameters
        ShapeFactory.Size2 size = ShapeFactory.computeSize(
                docType, orientation,
                cardWidth, cardHeight,
                cardOffsetX, cardOffsetY,
                passportRatio, documentRatio,
                defaultCornerRadius, padding
        );
        // The computed size is kept in resultWidth/resultHeight for animateOverlayImage's scale.
        params.width = resultWidth = size.getWidth();
        params.height = resultHeight = size.getHeight();

        // Adjust bias (alignment) based on orientation and document type
        if (orientation == 0 && !docType.equals("max"))
            params.verticalBias = (float) (cardRatio * 50 / 100);
        else
            params.verticalBias = 0.5f;

        // The bias chosen above is cardRatio / 2 only for orientation 0 and types other than
        // "max"; for example cardRatio 0.8 gives 0.4, above centre, while other cases are centred
        // at 0.5.
        cardContainer.setLayoutParams(params);

        // Show the overlay view when enabled
        if (DocumentReader.getInstance().getReaderStatus().isOverlayEnabled())
            overlayView.setVisibility(View.VISIBLE);

        // Define corner radii for custom card shape
        float[] outerRadii = {
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
        };

        // Build the custom shape for card background
        final Shape shape = ShapeFactory.createShape(shapeType, cornerRadius, shapeMode, size.getWidth(), size.getHeight());

        // Set card background with stroke and color based on configuration
        Drawable background = docType.equals("none")
                ? null // If doc type is "none", draw nothing
                : ShapeFactory.createLayerDrawable(shape, strokeCap, strokeColor, color);
        // A null background for "none" leaves the card area without a frame while the layout and
        // mask still follow the computed size.
        cardContainer.setBackground(background);

        // Apply same corner radii to the preview mask
        maskView.setRadius(outerRadii);

        // The mask is updated after the new layout params take effect, since getCardRect reads the
        // container's laid-out position.
        cardContainer.addOnLayoutChangeListener(maskLayoutListener);

        // Any exception from setting the photo is printed and ignored, so the card layout above
        // stays applied.
        try {
            photoImage.setImageDrawable(photoDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posting lets the current layout pass finish so the container's width and height are real
     * before layoutCard reads them.
     */
    private void scheduleCardLayout(String doc, int color) {
        cardContainer.post(() -> layoutCard(doc, color));
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Forces the focus rectangle to redraw when the fragment comes back to the foreground.
        rectangleView.invalidate();
    }

    public void setLeftButtonVisible(boolean visible)
    {
        if (!viewReady) return;
        leftButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLeftButtonEnabled(boolean enabled)
    {
        if (!viewReady) return;
        leftButton.setEnabled(enabled);
    }

    public void setMessageRatio(double value)
    {
        messageRatio = value;
    }

    /**
     * A null text hides the view with INVISIBLE, so it keeps its space in the layout.
     */
    public void setResultText(SpannableString text)
    {
        if(!viewReady) return;

        if(text != null)
        {
            resultText.setText(text);
            resultText.setVisibility(View.VISIBLE);
        }
        else {
            resultText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Order matters: text sizing is queued for after layout, then viewReady is set so setters
     * called from initialize() or onViewReady() are applied rather than ignored.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        view.post(this::updateTextSizes);

        viewReady = true;
        initialize();

        if (callback != null)
            callback.onViewReady();
    }

    /**
     * A null value counts as false.
     */
    public void setCropEnabled(Boolean value)
    {
        cropEnabled = value != null && value;
    }

    /**
     * clearAnimation first removes any running or fill-after animation, such as the front image's
     * fade-in, which would otherwise keep drawing over the new visibility.
     */
    public void setImagesVisible(boolean visible)
    {
        if (!viewReady) return;

        frontImage.clearAnimation();
        backImage.clearAnimation();
        overlayImage.clearAnimation();

        frontImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        backImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        overlayImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The resource is reset on every call: type 2 from Id3Reader gets the coloured picture with
     * its tint removed, any other gets the default; a non-null drawable then replaces it.
     */
    public void setDocumentImage(Drawable value, ImageView.ScaleType scaleType, Matrix matrix)
    {
        if(!viewReady) return;
        DocumentReader documentReader = DocumentReader.getInstance();
        int tagType = Id3Reader.getTagType(documentReader.lastResults);
        if (tagType == 2)
        {
            documentImage.setImageResource(DrawableIds.documentColored);
            documentImage.setImageTintList(null);
        }
        else {
            documentImage.setImageResource(DrawableIds.documentDefault);
        }

        // MATRIX with a matrix installs it; MATRIX without one falls to the next branch and only
        // sets the scale type; a null scale type leaves the current one.
        if (scaleType != null && scaleType == ImageView.ScaleType.MATRIX && matrix != null)
        {
            documentImage.setScaleType(ImageView.ScaleType.MATRIX);
            documentImage.setImageMatrix(matrix);
        }
        else if (scaleType != null)
        {
            documentImage.setScaleType(scaleType);
        }

        if (value != null)
            documentImage.setImageDrawable(value);
    }

    /**
     * Read only by showCardWithGuideline.
     */
    public void setHasGuideline(boolean hasGuideline) {
        this.hasGuideline = hasGuideline;
    }

    public void setCaptureButtonImage(Drawable image)
    {
        if (!viewReady) return;
        captureButton.setImageDrawable(image);
    }

    public void setCaptureButtonVisible(boolean visible)
    {
        if(!viewReady) return;
        captureButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }


    public void setCaptureButtonEnabled(boolean enabled)
    {
        if (!viewReady) return;
        captureButton.setEnabled(enabled);
    }

    /**
     * SRC mode makes the background draw in the given colour in place of its own colours; the
     * background drawable must exist.
     */
    public void setTextBackgroundColor(boolean title, int color)
    {
        if (!viewReady) return;

        if (title)
            titleText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
        else
            subtitleText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
    }

    public void setTextColor(boolean title, int color)
    {
        if (!viewReady) return;

        if (title)
            titleText.setTextColor(color);
        else
            subtitleText.setTextColor(color);
    }

    public void setTextSize(boolean title, int value)
    {
        if (!viewReady) return;

        if (title)
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, value);
        else
            subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, value);
    }

    public void setTypeface(boolean title, Typeface value)
    {
        if (!viewReady) return;

        if (title)
            titleText.setTypeface(value);
        else
            subtitleText.setTypeface(value);
    }

    /**
     * The subtitle is never made visible while its text is empty; a VISIBLE request then returns
     * and leaves it as it is, while hiding is always applied.
     */
    public void setTextVisibility(boolean title, int value)
    {
        if (!viewReady) return;

        if (title)
            titleText.setVisibility(value);
        else
        if(value == View.VISIBLE && subtitleText.getText().toString().isEmpty())
            return;
        else
            subtitleText.setVisibility(value);
    }

    /**
     * Setting text always shows the message view.
     */
    public void setMessage(String message)
    {
        if (!viewReady) return;

        messageText.setText(message);
        setMessageVisible(true);
    }

    public void setMessageVisible(boolean visible)
    {
        if(!viewReady) return;
        messageText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setCloseButtonColor(int color)
    {
        closeButtonColor = color;
    }

    /**
     * SRC_ATOP colours only where the spinner drawable already has pixels, keeping its shape.
     */
    public void setProgressTint(int color)
    {
        if (!viewReady) return;

        ProgressBar progressBar = this.progressBar;
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Zero or negative sizes are ignored; the bar is made square.
     */
    public void setProgressSize(int value)
    {
        if (!viewReady || value <= 0)
            return;

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) progressBar.getLayoutParams();
        layoutParams.width = value;
        layoutParams.height = value;
        progressBar.setLayoutParams(layoutParams);
    }

    /**
     * Checks rectangleView rather than viewReady, so it works as soon as views are bound; the
     * third value is used as the square's side, centred on the last touch, e.g. touch (300, 400)
     * and 100 give a 100×100 frame at (250, 350).
     */
    public void drawRectangle(int color, int duration, boolean containsFace)
    {
        if (rectangleView == null) return;

        rectangleView.setFadeAfter(1000);
        rectangleView.setStrokeWidth(4);

        rectangleView.setDrawingColor(color);
        rectangleView.setFrame(touchX - duration / 2, touchY - duration / 2, duration, duration, containsFace);
    }

    public void setSubtitleRatio(double value)
    {
        subtitleRatio = value;
    }

    /**
     * Without guideline support the card is laid out directly; otherwise the guideline moves first
     * (to the title's bottom when orientation is 0 and titleRatio is -1, to the start for 2, to
     * the end for 1) and the card layout is queued after it.
     */
    public void showCardWithGuideline(String doc, int color) {
        if (!viewReady) return;
        if (!hasGuideline || guideline == null) {
            scheduleCardLayout(doc, color);
            return;
        }
        if (orientation == 0) {
            if (titleRatio == -1) {
                // Posted because the title's bottom is known only after layout; it is queued
                // before the card layout below, so the card sees the moved guideline.
                titleText.post(this::updateTitleGuideline);
            }
        } else if (orientation == 2) {
            guideline.setGuidelineBegin(0);
        } else {
            guideline.setGuidelineEnd(0);
        }
        guideline.post(() -> showCard(doc, color));
    }

    public void setSubtitleText(String value)
    {
        if (!viewReady) return;

        subtitleText.setText(value);
    }

    /**
     * Returns the card's bounds in rootLayout's coordinates, or null before the view is ready;
     * getDrawingRect gives container-local bounds and the offset call moves them into the root's
     * space.
     */
    public Rect getCardRect()
    {
        if (!viewReady || cardContainer == null || rootLayout == null)
            return null;

        Rect rect = new Rect();
        cardContainer.getDrawingRect(rect);
        rootLayout.offsetDescendantRectToMyCoords(cardContainer, rect);
        return rect;
    }

    /**
     * Passed to UiDefaults when layoutCard works out aspect ratios.
     */
    public void setImageSizer(ImageSizer sizer)
    {
        this.imageSizer = sizer;
    }

    public void setCloseButtonVisible(boolean visible)
    {
        if (!viewReady) return;

        closeButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A value of -1 selects the title-anchored guideline in showCardWithGuideline.
     */
    public void setTitleRatio(double titleRatio)
    {
        this.titleRatio = titleRatio;
    }

    public void setTitleText(String value)
    {
        if (!viewReady) return;

        titleText.setText(value);
    }

    public void setInfoButtonEnabled(boolean enabled)
    {
        if (!viewReady) return;

        infoButton.setEnabled(enabled);
    }

    /**
     * The callback comes from getActivity(); the cast throws ClassCastException if that object does not
     * implement UiCallback.
     */
    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        callback = (UiCallback) getActivity();
        // Loaded here because resources are available once attached; layoutCard passes it to
        // ShapeFactory.computeSize.
        defaultCornerRadius = getResources().getDimension(DimenRes.defaultCornerRadius);
    }

    /**
     * Changes the existing layout params in place for five buttons (not the close button); the new
     * size shows when the buttons are next laid out.
     */
    public void setButtonSize(int size)
    {
        if (!viewReady) return;

        helpButton.getLayoutParams().width = size;
        helpButton.getLayoutParams().height = size;

        captureButton.getLayoutParams().width = size;
        captureButton.getLayoutParams().height = size;

        infoButton.getLayoutParams().width = size;
        infoButton.getLayoutParams().height = size;

        leftButton.getLayoutParams().width = size;
        leftButton.getLayoutParams().height = size;

        rightButton.getLayoutParams().width = size;
        rightButton.getLayoutParams().height = size;
    }

    /**
     * Both containers are cleared first, so each call replaces the previous custom views and a
     * null JSON only clears them; custom views get customClickListener for their clicks.
     */
    public void setCustomization(JSONObject json)
    {
        if (customTopLayout == null || customBottomLayout == null)
            return;

        customTopLayout.removeAllViews();
        customBottomLayout.removeAllViews();

        if (json != null)
        {
            CustomizationInflater.inflate(customTopLayout, customBottomLayout, json, customClickListener);
        }

        customTopLayout.requestLayout();
        customBottomLayout.requestLayout();
    }

    /**
     * Goes through the capture button's click listener, so the host receives the same
     * onButtonClick as a real tap.
     */
    public void triggerCapture()
    {
        if(!viewReady) return;

        captureButton.callOnClick();
    }

    /**
     * Returns false when nothing was started (view not ready or a flip running); otherwise the
     * host is told an animation is running, and the fade-out's end reports it finished.
     */
    public boolean animateOverlayImage(Drawable drawable, ImageView.ScaleType scaleType, Matrix matrix)
    {
        if (!viewReady) return false;
        if (transitioning) return false;

        if (callback != null) callback.onAnimationRunning(true);

        overlayImage.setImageDrawable(drawable);

        if (scaleType != null && scaleType == ImageView.ScaleType.MATRIX && matrix != null)
        {
            overlayImage.setScaleType(ImageView.ScaleType.MATRIX);
            overlayImage.setImageMatrix(matrix);
        }
        else if (scaleType != null)
        {
            overlayImage.setScaleType(scaleType);
        }

        // Posted so the image view has been measured with its new drawable before the scale is
        // computed.
        overlayImage.post(new Runnable()
        {
            @SuppressLint({"ObjectAnimatorBinding", "ResourceType"})
            public void run()
            {
                // Reset image view
                overlayImage.clearAnimation();
                LayoutParamsHelper.resetConstraints(overlayImage);

                // Collect image dimensions
                int imgWidth = overlayImage.getMeasuredWidth();
                int imgHeight = overlayImage.getMeasuredHeight();

                // Calculate scale to fit viewport
                float scale = Math.min(resultWidth / (float) imgWidth, resultHeight / (float) imgHeight);

                // Clamp scale to avoid over-stretching image
                float minScaleFactor = 1f;
                float maxScaleFactor = 1.5f;
                // The card-to-image ratio is clamped to [1, 1.5]: a 900×800 card over a 600×400
                // image gives min(1.5, 2) = 1.5, and before any card layout resultWidth is 0, so
                // the scale is 0 and clamps to 1.
                float clampedScale = Math.min(maxScaleFactor, scale);
                clampedScale = Math.max(minScaleFactor, clampedScale);

                // Scale animation towards the clamped scale
                PropertyValuesHolder scaleHolderX = PropertyValuesHolder.ofFloat(ImageView.SCALE_X, clampedScale);
                PropertyValuesHolder scaleHolderY = PropertyValuesHolder.ofFloat(ImageView.SCALE_Y, clampedScale);
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(overlayImage, scaleHolderX, scaleHolderY);

                // Image view is fading out via Alpha animator
                ObjectAnimator fadeOut = ObjectAnimator.ofFloat(overlayImage, View.ALPHA, 0f);

                // Translation starts from left
                ObjectAnimator slideIn = ObjectAnimator.ofFloat(overlayImage, View.TRANSLATION_X, overlayImage.getWidth() * -2, 0f);

                // Set animation durations
                slideIn.setDuration(getResources().getInteger(IntegerIds.overlayAnimationDuration));
                objectAnimator.setDuration(getResources().getInteger(IntegerIds.overlayAnimationDuration));
                fadeOut.setDuration(getResources().getInteger(IntegerIds.overlayAnimationDuration));

                // Listen to fade out result. When faded out completely, hide image view
                fadeOut.addListener(new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animator)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator)
                    {
                        if (callback != null) callback.onAnimationRunning(false);
                        overlayImage.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator)
                    {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator)
                    {

                    }
                });

                // Create animation set. One after one, so do not use PlayTogether
                AnimatorSet animatorSet = new AnimatorSet();
                // Slide in from two widths to the left, then scale up, then fade out, each lasting
                // overlayAnimationDuration.
                animatorSet.playSequentially(slideIn, objectAnimator, fadeOut);

                // Schedule the animation
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
                {
                    public void run()
                    {
                        // Runs half an overlay duration after layout; the previous run ended with
                        // alpha 0 and the view invisible, and showDocumentImages may have a fade
                        // in flight, so that fade is cancelled and alpha and visibility reset
                        // before the set starts.
                        overlayImage.animate().cancel();
                        overlayImage.setAlpha(1f);
                        overlayImage.setVisibility(View.VISIBLE);
                        animatorSet.start();
                    }
                }, getResources().getInteger(IntegerIds.overlayAnimationDuration) / 2);
            }
        });

        return true;
    }

    /**
     * Runs before onCreateView, which depends on these values; any missing key, or missing
     * arguments, leaves the value at 0.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orientation = getArguments().getInt("Orientation", 0);
            frameWidth = getArguments().getInt("Width", 0);
            frameHeight = getArguments().getInt("Height", 0);
            marginBottom = getArguments().getInt("Bottom", 0);
            marginLeft = getArguments().getInt("Left", 0);
            marginRight = getArguments().getInt("Right", 0);
            marginTop = getArguments().getInt("Top", 0);
        }
    }

    /**
     * Maps 0..1 to 0..255 by truncation, e.g. 0.5 gives 127.
     */
    public void setMaskAlpha(float alpha) {
        if (!viewReady) return;
        maskView.setBackgroundMaskAlpha((int) (alpha * 255));
    }

    /**
     * Shows the loading container fully opaque and fades it to 0 over 250 ms; it stays VISIBLE
     * with alpha 0 afterwards, and there is no viewReady check.
     */
    public void fadeOutLoading() {
        loadingContainer.setAlpha(1f);
        loadingContainer.setVisibility(View.VISIBLE);

        loadingContainer.animate()
                .alpha(0f)
                .setDuration(250)
                .start();
    }


    public void setIndicatorVisible(boolean visible) {
        if (!viewReady) return;

        indicatorImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     Show document images sequence with animation

     @param front front image to set
     @param frontScaleType scale type for applying the matrix
     @param front_matrix transformation matrix for front image
     @param back back image to set
     @param backScaleType scale type for applying the matrix
     @param back_matrix transformation matrix for back image
     */
    public void showDocumentImages(Drawable front, ImageView.ScaleType frontScaleType, Matrix front_matrix,
                                   Drawable back, ImageView.ScaleType backScaleType, Matrix back_matrix) {
        // Make sure the view is ready
        if (!viewReady)
            return;

        // The host is told an animation runs until the back image's final fade ends.
        if (callback != null) callback.onAnimationRunning(true);

        // Clear extra animations and fade out the overlay image
        overlayImage.clearAnimation();
        // ViewPropertyAnimator starts by itself on the next frame without start(); this fade
        // overlaps the front fade-in.
        overlayImage.animate().alpha(0f).setDuration(300);

        // Set document images
        frontImage.setImageDrawable(front);
        backImage.setImageDrawable(back);

        if (frontScaleType != null && frontScaleType == ImageView.ScaleType.MATRIX && front_matrix != null)
        {
            frontImage.setScaleType(ImageView.ScaleType.MATRIX);
            frontImage.setImageMatrix(front_matrix);
        }
        else if (frontScaleType != null)
        {
            frontImage.setScaleType(frontScaleType);
        }

        if (backScaleType != null && backScaleType == ImageView.ScaleType.MATRIX && back_matrix != null)
        {
            backImage.setScaleType(ImageView.ScaleType.MATRIX);
            backImage.setImageMatrix(back_matrix);
        }
        else if (backScaleType != null)
        {
            backImage.setScaleType(backScaleType);
        }

        // Set before the flip is built so a concurrent animateOverlayImage call is rejected; the
        // back animation's end clears it.
        synchronized (lock)
        {
            transitioning = true;
        }

        // Load front and back animations
        final AnimatorSet front_animation = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), AnimatorIds.frontAnimator);
        final AnimatorSet back_animation = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), AnimatorIds.backAnimator);

        // Set animation transition listener for back animation
        back_animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // getResources() below needs an attached fragment, so a detached fragment returns
                // here.
                if(!isAdded()) return;
                synchronized (lock){
                    transitioning = false;
                }

                // Hide back image
                backImage.animate().alpha(0f).setDuration(getResources().getInteger(IntegerIds.fadeDuration))
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                if (callback != null) callback.onAnimationRunning(false);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        })
                        .start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Set camera distance for the front and back images
        int cameraDistance = getResources().getInteger(IntegerIds.cameraDistance);
        // Camera distance scales with screen density, keeping the 3D perspective of rotations
        // similar on different screens.
        float scale = getResources().getDisplayMetrics().density * cameraDistance;
        frontImage.setCameraDistance(scale);
        backImage.setCameraDistance(scale);

        // Create fade in animation for front image
        // Listener to start the front and back animation chain after fade-in is done
        Animation alpha = new AlphaAnimation(0f, 1f);
        // Fill-after keeps the front image at full alpha once the fade ends; setImagesVisible
        // clears it.
        alpha.setFillAfter(true);
        alpha.setDuration(getResources().getInteger(IntegerIds.fadeDuration));
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Front and back animators start together only after the fade-in; only the back
                // one has a listener, so its end drives the cleanup.
                if(!isAdded()) return;
                // Bind animation to front/back views
                front_animation.setTarget(frontImage);
                back_animation.setTarget(backImage);

                // Start the front and back animations
                front_animation.start();
                back_animation.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The front image must be visible before its animation starts; the back image's visibility
        // is left to its animator resource.
        frontImage.setVisibility(View.VISIBLE);
        frontImage.startAnimation(alpha); // Start the fade-in animation
    }

    /**
     * Colours the icon with the default SRC_ATOP filter.
     */
    public void setIconTint(int tint) {
        if (!viewReady) return;

        iconImage.setColorFilter(tint);
    }

    /**
     * For orientation 0 the picture takes half the card's width, and any ratio other than 1.0 sets
     * its vertical bias to half that ratio; then the rotation animation starts with the given
     * value.
     */
    public void updateDocument(int rotation, Drawable document, double cardRatio, ImageView.ScaleType scaleType, Matrix matrix) {
        setDocumentImage(document, scaleType, matrix);

        if (orientation == 0) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) documentImage.getLayoutParams();
            params.width = getCardRect().width() / 2;
            documentImage.setLayoutParams(params);
        }

        if (cardRatio != 1.0) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) documentImage.getLayoutParams();
            params.verticalBias = (float) (cardRatio * 50 / 100);
            documentImage.setLayoutParams(params);
        }

        documentAnimator.start(rotation);
    }

    /** The capture screen's buttons and status: backgrounds, icons and the bar that holds them. */
    public void setCaptureButtonBackground(Drawable background) {
        if (!viewReady) return;
        captureButton.setBackground(background);
    }

    public void setFrameModeButtonBackground(Drawable background) {
        if (!viewReady) return;
        helpButton.setBackground(background);
    }

    public void setStatusBackground(Drawable background) {
        if (!viewReady) return;
        messageText.setBackground(background);
    }

    public void setCloseButtonIcon(Drawable icon) {
        if (!viewReady) return;
        closeButton.setImageDrawable(icon);
    }

    public void setTorchIcon(Drawable icon) {
        if (!viewReady) return;
        iconImage.setImageDrawable(icon);
    }

    /** Without a torch the torch icon is shown dimmed. */
    public void setTorchSupported(boolean supported) {
        if (!viewReady) return;
        // 96 out of 255 is about 38% opacity.
        iconImage.setImageAlpha(supported ? 255 : 96);
    }

    public void setControlsVisible(boolean visible) {
        if (!viewReady) return;
        // INVISIBLE keeps the bar's space, so the rest of the layout does not shift.
        buttonBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** The focus rectangle's look: its line width, the frame's ratio and its side offset. */
    public void setFrameBorderWidth(int width) {
        // These frame setters check rectangleView rather than viewReady, so they also work between
        // onCreateView and onViewCreated.
        if (rectangleView == null) return;
        rectangleView.setStrokeWidth(width);
    }

    public void setFrameAspectRatio(double ratio) {
        if (rectangleView == null) return;
        rectangleView.setDocFrameRatio(ratio);
    }

    public void setFrameOffsetWidth(int offset) {
        if (rectangleView == null) return;
        rectangleView.setFrameWidthOffset(offset);
    }

    /** Dims the preview with the hint's colour and shows the light the core asks for. */
    public void showFlashHint(int lightType, Drawable image, ImageView.ScaleType scaleType, Matrix matrix, int background) {
        if (!viewReady) return;
        overlayView.setBackgroundColor(background);
        overlayView.setAlpha(UiDefaults.getOverlayAlpha());
        overlayView.setVisibility(View.VISIBLE);
        // The overlay is dimmed even if animateOverlayImage refuses to run because a flip is in
        // progress.
        if (image != null) animateOverlayImage(image, scaleType, matrix);
    }

    public void hideFlashHint() {
        if (!viewReady) return;
        // Only hides the dimming view; an overlay image already animating continues to its own
        // end.
        overlayView.setVisibility(View.INVISIBLE);
    }

    /** Turns the document picture to ask for its other side. */
    public void showNextPageHint() {
        if (!viewReady) return;
        // Passes the orientation as the rotation and a null document, so the picture falls back to
        // the resource chosen in setDocumentImage.
        updateDocument(orientation, null, cardRatio, null, null);
    }

    /**
     * Implemented by the host activity; button clicks give the view ID, touches come from the
     * focus rectangle, and onAnimationRunning brackets both overlay and flip animations.
     */
    public interface UiCallback {
        void onButtonClick(int viewId);
        void onTouch(MotionEvent event);
        void onAnimationRunning(boolean running);
        void onViewReady();
    }

    public void setIconVisible(boolean visible)
    {
        if (!viewReady) return;

        iconImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void showCloseButton() {
        if (!viewReady) return;
        // Uses the colour stored by setCloseButtonColor, which may have been set before the view
        // was ready.
        closeButton.getBackground().setColorFilter(closeButtonColor, PorterDuff.Mode.SRC);
        closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses one of three layouts by orientation, rotates the root by the negative of that
     * orientation's rotation and, for non-zero orientations, sizes it with the frame's width and
     * height swapped.
     */
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view;

        var id = LayoutRes.fragmentUi;
        if (orientation == 2) {
            id = LayoutRes.fragmentUiOrientation2;
        } else if (orientation == 1) {
            id = LayoutRes.fragmentUiOrientation1;
        }

        view = inflater.inflate(id, container, false);

        view.setRotation(-OrientationUtils.getRotationDegrees(orientation));

        if (orientation != 0) {
            var rp = new RelativeLayout.LayoutParams(frameHeight, frameWidth);
            var margin = Math.abs(frameHeight - frameWidth) / 2;
            // The top and bottom argument margins are applied as the left and right margins of the
            // swapped box, and the box is centred in its RelativeLayout parent.
            rp.setMargins(marginTop, 0, marginBottom, 0);
            rp.addRule(RelativeLayout.CENTER_IN_PARENT);

            view.setLayoutParams(rp);
        }

        bindViews(view);

        // Created after bindViews so documentImage is already bound.
        documentAnimator = new RotationAnimator(documentImage);


        return view;
    }

    public void setPhotoDrawable(Drawable drawable) {
        photoDrawable = drawable;
    }

    public void stopDocumentAnimation() {
        // Safe to call before onCreateView, when no animator exists yet.
        if(documentAnimator == null) return;
        documentAnimator.stop();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setProgressVisible(boolean visible)
    {
        if (!viewReady) return;

        if (visible)
        {
            progressBar.setVisibility(View.VISIBLE);
        }
        else
        {
            // GONE, unlike most setters here, removes the bar from layout so constrained views can
            // move into its space.
            progressBar.setVisibility(View.GONE);
        }
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setIndicatorLevel(int percent)
    {
        if (!viewReady) return;

        // Percent is bucketed into four levels: 76 and up, 51–75, 26–50, and everything below
        // including negatives; e.g. 50 shows level 2.
        if (percent >= 76)
        {
            indicatorImage.setImageResource(DrawableIds.indicatorLevel4);
        }
        else if (percent >= 51)
        {
            indicatorImage.setImageResource(DrawableIds.indicatorLevel3);
        }
        else if (percent >= 26)
        {
            indicatorImage.setImageResource(DrawableIds.indicatorLevel2);
        }
        else
        {
            indicatorImage.setImageResource(DrawableIds.indicatorLevel1);
        }

        indicatorImage.setVisibility(View.VISIBLE);
    }

    public void setStrokeCap(Paint.Cap strokeCap) {
        this.strokeCap = strokeCap;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Later callbacks, such as animation listeners still running, see null and skip the host.
        callback = null;
    }

    public void setShapeMode(int shapeMode) {
        this.shapeMode = shapeMode;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public void setButtonRatio(double cardRatio) {
        this.cardRatio = cardRatio;
    }

    /**
     * When the requested display rotation differs from orientation 0's, the offsets are swapped so
     * they follow the rotated card axes.
     */
    public void setCardOffsets(int preferredDisplayRotation, int offsetX, int offsetY) {
        if (preferredDisplayRotation != OrientationUtils.getRotationDegrees(0)) {
            this.cardOffsetX = offsetY;
            this.cardOffsetY = offsetX;
        } else {
            this.cardOffsetX = offsetX;
            this.cardOffsetY = offsetY;
        }
    }

    public void setInfoButtonImage(Drawable image)
    {
        if(!viewReady) return;
        infoButton.setImageDrawable(image);
    }

    public void setInfoButtonVisible(boolean visible)
    {
        if(!viewReady) return;
        infoButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightButtonEnabled(boolean enabled)
    {
        if(!viewReady) return;
        rightButton.setEnabled(enabled);
    }

    public void setRightButtonImage(Drawable image)
    {
        if(!viewReady) return;
        rightButton.setImageDrawable(image);
    }

    public void setRightButtonVisible(boolean visible)
    {
        if(!viewReady) return;
        rightButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setHelpButtonImage(Drawable image)
    {
        if(!viewReady) return;
        helpButton.setImageDrawable(image);
    }

    public void setHelpButtonVisible(boolean visible)
    {
        if(!viewReady) return;
        helpButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLeftButtonImage(Drawable image)
    {
        if(!viewReady) return;
        leftButton.setImageDrawable(image);
    }

    /**
     * Custom views first notify the global DocumentReader listener, then an Integer tag from 1001
     * to 1006 replays a click on the matching built-in button; other tags or no tag stop after the
     * global listener.
     */
    private final View.OnClickListener customClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (DocumentReader.getInstance().clickListener != null)
                DocumentReader.getInstance().clickListener.onClick(v);

            // Custom views forward their clicks to the matching built-in button by tag
            if (v.getTag() instanceof Integer) {
                switch (((int) v.getTag())) {
                    case 1001:
                        leftButton.callOnClick();
                        break;
                    case 1002:
                        captureButton.callOnClick();
                        break;
                    case 1003:
                        rightButton.callOnClick();
                        break;
                    case 1004:
                        helpButton.callOnClick();
                        break;
                    case 1005:
                        closeButton.callOnClick();
                        break;
                    case 1006:
                        infoButton.callOnClick();
                        break;
                }
            }
        }
    };
}
