/*
 * Shows a news page in a WebView, taking its address from the config entry "URL_NOTICIAS".
 * onCreateView inflates the binding that onViewCreated then reads with !!, so that order is
 * required. JavaScript is enabled, and links load inside the same WebView. A certificate error
 * opens a dialog whose only outcome cancels the load.
 */
package mx.com.rallaren.selsator.ui

import android.annotation.SuppressLint
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.ui.binding.NewsBinding
import app.license3.ConfigStore

class NewsFragment  : Fragment()  {

    private var binding: NewsBinding? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.newsWebView.settings?.javaScriptEnabled = true
        binding!!.newsWebView.loadUrl(getNoticesUrl())

        binding!!.newsWebView.webViewClient = object : WebViewClient() {
            // Known primaryError codes get a specific message, and any other code keeps the
            // generic text. Both the Cancelar button and dismissing the dialog call
            // handler.cancel(), so the request with the certificate error is never carried out.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                val builder = AlertDialog.Builder(context!!)
                var message = "SSL Certificate error."
                when (error.primaryError) {
                    SslError.SSL_UNTRUSTED -> message = "The certificate authority is not trusted."
                    SslError.SSL_EXPIRED -> message = "The certificate has expired."
                    SslError.SSL_IDMISMATCH -> message = "The certificate Hostname mismatch."
                    SslError.SSL_NOTYETVALID -> message = "The certificate is not yet valid."
                }
                builder.setTitle("SSL Certificate Error")
                builder.setMessage(message)
                builder.setNegativeButton("Cancelar") { dialog, which -> handler.cancel() }
                builder.setOnCancelListener { handler.cancel() }
                val dialog = builder.create()
                dialog.show()
            }
            // Each link is loaded back into this WebView. Returning true stops the system from
            // handling it, so navigation stays inside the fragment.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    private fun getNoticesUrl (): String {
        val configStore = ConfigStore()
        val configEntry = configStore.getConfig("URL_NOTICIAS")
        // The !! throws if the config entry or its value is missing, which would crash
        // onViewCreated.
        return configEntry!!.value!!
    }

}
