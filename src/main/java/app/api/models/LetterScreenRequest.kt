/*
 * Builds a request body of seven fields. idProyecto defaults to 0 rather than null, so Gson always
 * writes it, while a null string is left out unless the Gson instance is set to serialize nulls.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LetterScreenRequest(
        @SerializedName("idProyecto")
        @Expose
        var idProyecto: Int = 0,

        @SerializedName("imagen")
        @Expose
        var imagen: String? = null,

        @SerializedName("nombre")
        @Expose
        var nombre: String? = null,

        @SerializedName("fecha")
        @Expose
        var fecha: String? = null,

        @SerializedName("curp")
        @Expose
        var curp: String? = null,

        @SerializedName("urlKeys")
        @Expose
        var urlKeys: String? = null,

        @SerializedName("apiKey")
        @Expose
        var apiKey: String? = null
)
