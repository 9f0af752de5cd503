/*
 * Shows the final enrollment screen, which is reached after the license is marked complete. It
 * plays an animation as soon as the view is created. Tapping the button stops the animation, sets
 * RESULT_OK on the hosting activity and finishes it.
 */
package mx.com.rallaren.selsator.ui.enrollment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentSmsVerificationSuccessBinding

class SmsVerificationSuccessFragment : Fragment() {

    private lateinit var binding: FragmentSmsVerificationSuccessBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSmsVerificationSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.animationView.playAnimation()

        binding.navigateButton.setOnClickListener {
            binding.animationView.cancelAnimation()
            // The result is set before finish(), so the caller that launched the activity receives
            // RESULT_OK.
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }
}
