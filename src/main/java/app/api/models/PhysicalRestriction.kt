/*
 * Holds one text description from the "descripcion" key, null when missing.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PhysicalRestriction (
    @Expose
    @SerializedName("descripcion")
    var descripcion: String? = null)
