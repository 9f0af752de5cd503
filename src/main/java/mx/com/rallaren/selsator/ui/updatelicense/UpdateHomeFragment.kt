/*
 * Serves as the first screen of license renewal. Each of its two renewal types opens
 * updateInfoFragment with an int argument under the key "tioporenovacion", set to 1 or 2. The
 * binding is created in onCreateView and used in onViewCreated to wire the two cards to the
 * navigation helpers. onCreate already navigates to type 2 before any view exists.
 */
package mx.com.rallaren.selsator.ui.updatelicense

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.FragmentUpdateHomeBinding
import mx.com.rallaren.selsator.jal.R

class UpdateHomeFragment : Fragment() {
    private var binding: FragmentUpdateHomeBinding? = null

    /**
     * The controller is found through requireView(), so this throws if it is called before
     * onCreateView has returned.
     */
    private fun navigateToRenewalTypeOne() {
        val tipoRenovacion = Bundle()
        // Both helpers use the same key and differ only in the value, 1 here and 2 below.
        tipoRenovacion.putInt("tioporenovacion", 1)
        Navigation.findNavController(requireView()).
            navigate(R.id.updateInfoFragment, tipoRenovacion)
    }

    private fun navigateToRenewalTypeTwo() {
        val tipoRenovacion = Bundle()
        tipoRenovacion.putInt("tioporenovacion", 2)
        // The controller is looked up from the fragment rather than from its view, which is why
        // onCreate can call this helper before onCreateView.
        NavHostFragment.findNavController(this).
            navigate(R.id.updateInfoFragment, tipoRenovacion)
    }

    private fun onFirstOptionClicked(view: View) {
        navigateToRenewalTypeOne()
    }

    private fun onSecondOptionClicked(view: View) {
        navigateToRenewalTypeTwo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.addressCard?.isEnabled = false
        // The lambda parameter shadows the view parameter of onViewCreated. It is the clicked card
        // and is passed on unused.
        binding?.addressCard?.setOnClickListener { view ->
            onFirstOptionClicked(view)
        }

        binding?.moduleCard?.setOnClickListener { view ->
            onSecondOptionClicked(view)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Short pause, then goes straight to the second renewal type
        Thread.sleep(1000)
        navigateToRenewalTypeTwo()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentUpdateHomeBinding.inflate(inflater, container, false)
        // The !! cannot fail here, because binding was assigned on the line before.
        return binding!!.root
    }
}
