/*
 * Shows a screen with a button that opens AppointmentActivity once fine-location permission is
 * granted. The binding is inflated in onCreateView and read in onViewCreated, so the listener can
 * only be wired after inflation.
 */
package mx.com.rallaren.selsator.ui

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import app.ui.binding.NewLicenseBinding
import mx.com.rallaren.selsator.ui.appointment.AppointmentActivity

class NewLicenseFragment : Fragment()  {

    private var binding: NewLicenseBinding? = null

    private fun onNewLicenseClick(view: View) {
        // Only onGranted is overridden, so a denied permission simply leaves the user on this
        // screen.
        Permissions.check(requireActivity(), ACCESS_FINE_LOCATION, null, object : PermissionHandler() {
            override fun onGranted() {
                startActivity(Intent(requireActivity(), AppointmentActivity::class.java))
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewLicenseBinding.inflate(inflater, container, false)
        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ?. calls skip the wiring when the binding is null instead of throwing.
        binding?.newAppointmentButton?.setOnClickListener { view-> onNewLicenseClick(view) }
    }

}
