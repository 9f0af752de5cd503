package mx.com.rallaren.selsator.ui.appointment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.LinearLayoutBinding

/**
 * Agenda la cita para una licencia nueva: aloja el flujo de tipo y vigencia, identificación, datos
 * personales y fecha de la cita.
 */
class AppointmentActivity : AppCompatActivity() {
    /**
     * Set in onCreate; reading it before that throws.
     */
    private lateinit var binding: LinearLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LinearLayoutBinding.inflate(layoutInflater)
        // The screen keeps no state of its own; everything shown comes from the inflated layout.
        setContentView(binding.root)
    }
}
