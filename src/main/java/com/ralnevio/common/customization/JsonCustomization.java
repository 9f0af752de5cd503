package com.ralnevio.common.customization;

import java.util.List;

/**
 * Custom views of the capture overlay, as the session's customization JSON gives them:
 * {"views": [{"type": "text", "position": "top", "text": "...", "tag": 1002}, ...]}.
 * JsonCustomizationParser fills it through its setters.
 */
public class JsonCustomization {

    /**
     * Null when the JSON has no views; CustomizationInflater then applies nothing.
     */
    private List<JsonCustomizationView> views;

    public List<JsonCustomizationView> getViews() {
        return views;
    }

    public void setViews(List<JsonCustomizationView> views) {
        this.views = views;
    }
}
