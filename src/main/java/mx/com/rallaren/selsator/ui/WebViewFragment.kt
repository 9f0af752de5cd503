/*
 * Shows a single fixed privacy-policy page in the WebView from the fragment_web_view layout. It
 * installs a client that refuses any further navigation.
 */
package mx.com.rallaren.selsator.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import mx.com.rallaren.selsator.jal.R

class WebViewFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webView = view.findViewById<WebView>(R.id.webView)
        webView.loadUrl("https://www.portal.example/gobierno/politicas-de-uso-y-privacidad")
        // The client is set after the first load starts. From then on every link tapped in the
        // page is refused.
        webView.webViewClient = UrlOverrideClient()
    }

    class UrlOverrideClient : WebViewClient() {
        /**
         * Returning true for every request tells the WebView not to load it, so the page cannot be
         * left.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return true
        }
    }
}
