/*
 * Wraps fragment_legal, whose root is itself the WebView, so rootView and webView refer to one
 * object and no child lookup by ID takes place.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import mx.com.rallaren.selsator.jal.R;

/**
 * View Binding for fragment_legal.xml
 * This is a simple WebView-based layout
 */
public final class LegalBinding {
    private final WebView rootView;

    public final WebView webView;

    private LegalBinding(
            WebView rootView) {
        this.rootView = rootView;
        // webView is the same reference as rootView, not a child of it.
        this.webView = rootView;
    }

    public WebView getRoot() {
        return rootView;
    }

    public static LegalBinding inflate(LayoutInflater inflater,
                                       ViewGroup parent,
                                       boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_legal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException for a null view, then casts it to WebView; a layout with any
     * other root type fails with ClassCastException.
     */
    public static LegalBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        WebView webView = (WebView) rootView;
        
        return new LegalBinding(webView);
    }
}
