/*
 * Parses the JSON, then for each listed item createView builds an ImageView, Button or TextView,
 * inflate sets its tag, background and listener, and addBelowLast gives it a fresh id and hangs it
 * under the area's last child, so list order is the order down each area.
 */
package com.ralnevio.common.customization;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.json.JSONObject;

import logging.Logger2;

/**
 * Builds the overlay's custom views from the customization JSON: each goes to the top or bottom
 * area, one under the other and centred, and reports its clicks to the listener.
 */
public class CustomizationInflater {

    public static void inflate(ConstraintLayout top, ConstraintLayout bottom, JSONObject json, View.OnClickListener listener) {
        JsonCustomization customization = JsonCustomizationParser.parse(json);
        // If parsing yields nothing or no views list, both areas stay untouched and only a warning
        // is logged.
        if (customization == null || customization.getViews() == null) {
            Logger2.logWarning("Customization JSON not applied");
            return;
        }
        for (JsonCustomizationView item : customization.getViews()) {
            // Any other position, null included, goes to the top area; the match is
            // case-sensitive, so "Bottom" lands on top.
            ConstraintLayout parent = "bottom".equals(item.getPosition()) ? bottom : top;
            View view = createView(parent, item);
            if (view == null) continue;
            if (item.getTag() != null) view.setTag(item.getTag());
            // Color.parseColor throws on a string it can't parse, which stops the loop and leaves
            // the later items unadded.
            if (item.getBackgroundColor() != null) view.setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
            view.setOnClickListener(listener);
            addBelowLast(parent, view);
        }
    }

    /**
     * Any type other than "image" or "button", null included, becomes a plain TextView.
     */
    private static View createView(ConstraintLayout parent, JsonCustomizationView item) {
        if ("image".equals(item.getType())) {
            if (item.getImage() == null) return null;
            byte[] bytes = Base64.decode(item.getImage(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            ImageView image = new ImageView(parent.getContext());
            image.setImageBitmap(bitmap);
            return image;
        }
        TextView text = "button".equals(item.getType()) ? new Button(parent.getContext()) : new TextView(parent.getContext());
        text.setText(item.getText());
        if (item.getTextColor() != null) text.setTextColor(Color.parseColor(item.getTextColor()));
        if (item.getTextSize() != null) text.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize());
        return text;
    }

    private static void addBelowLast(ConstraintLayout parent, View view) {
        // The id is needed because the next view's topToBottom names this one by id.
        view.setId(View.generateViewId());
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        // With no children the view is pinned to the top; otherwise it hangs from the last child,
        // which may belong to the layout itself.
        int count = parent.getChildCount();
        if (count == 0) {
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            params.topToBottom = parent.getChildAt(count - 1).getId();
        }
        parent.addView(view, params);
    }
}
