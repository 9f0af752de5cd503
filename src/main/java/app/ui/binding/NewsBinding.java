/*
 * Binds fragment_news, a FrameLayout root holding one WebView found by R.id.wbNews; bind throws if
 * that WebView is missing and casts the root only afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import mx.com.rallaren.selsator.jal.R;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding for fragment_news.xml
 */
public final class NewsBinding {
    private final FrameLayout rootView;

    /**
     * Non-null after bind; its field name differs from the wbNews layout ID it is read from.
     */
    public final WebView newsWebView;

    private NewsBinding(
            FrameLayout rootView,
            WebView newsWebView) {
        this.rootView = rootView;
        this.newsWebView = newsWebView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, since the inflated root is added to it
     * before binding.
     */
    public static NewsBinding inflate(LayoutInflater inflater,
                                      ViewGroup parent,
                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewsBinding bind(View rootView) {
        int id = R.id.wbNews;
        WebView newsWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
        if (newsWebView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        return new NewsBinding(
                (FrameLayout) rootView,
                newsWebView);
    }
}
