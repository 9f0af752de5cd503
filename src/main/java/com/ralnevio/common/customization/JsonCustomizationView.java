package com.ralnevio.common.customization;

/**
 * One custom view of the overlay: "text", "button" or "image" (a base64 PNG or JPEG), placed in
 * the "top" or "bottom" area. A tag of 1001..1006 makes it act as one of the overlay's buttons.
 */
public class JsonCustomizationView {

    /**
     * Only "image" and "button" are matched; every other value, null included, is built as text.
     */
    private String type;
    /**
     * Only "bottom" is matched; anything else lands in the top area.
     */
    private String position;
    private String text;
    /**
     * Must be a string Color.parseColor reads, such as "#RRGGBB"; null keeps the default.
     */
    private String textColor;
    /**
     * In sp; null keeps the view's default size.
     */
    private Integer textSize;
    private String backgroundColor;
    private String image;
    /**
     * Set as the view's tag; null leaves the tag unset.
     */
    private Integer tag;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public Integer getTextSize() {
        return textSize;
    }

    public void setTextSize(Integer textSize) {
        this.textSize = textSize;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }
}
