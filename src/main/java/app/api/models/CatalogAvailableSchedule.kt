/*
 * Gson model for schedule data: day entries, appointment dates and holiday dates, each a nullable
 * list rather than an empty one.
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CatalogAvailableSchedule (
    @Expose
    @SerializedName("horariosDia")
    var horarios: List<Day>? = null,
    @Expose
    @SerializedName("fechaCita")
    var date: List<String>? = null,
    @Expose
    @SerializedName("fechaFestiva")
    var holiday: List<String>? = null)
