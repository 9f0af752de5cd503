/*
 * Shows the contact screen by inflating its layout without attaching it to the container; the
 * fragment holds no state or logic.
 */
package mx.com.rallaren.selsator.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import mx.com.rallaren.selsator.jal.R

class ContactFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_contact, container, false)
    }
}
