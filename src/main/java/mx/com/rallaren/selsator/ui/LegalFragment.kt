/*
 * Inflates the legal layout and fills its WebView with the legal text string resource, rendered as
 * HTML.
 */
package mx.com.rallaren.selsator.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.LegalBinding
import mx.com.rallaren.selsator.jal.R

/**
 * Pantalla legal: muestra el texto legal de la aplicación en su WebView.
 */
class LegalFragment : Fragment() {

    private var binding: LegalBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LegalBinding.inflate(inflater, container, false)
        // The string is passed as raw data rather than as a URL, and the charset in the MIME type
        // tells the WebView how to read its characters.
        binding!!.webView.loadData(getString(R.string.str_legal_text), "text/html; charset=utf-8", "UTF-8")
        return binding!!.root
    }
}
