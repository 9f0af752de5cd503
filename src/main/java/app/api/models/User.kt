/*
 * Gson model for person fields rfc, curp, name, two surnames and zip code, all nullable strings;
 * lastName and midname map to the keys "paternal" and "maternal".
 */
package app.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class User(
    @Expose
    @SerializedName("rfc")
    var rfc: String? = null,
    @Expose
    @SerializedName("curp")
    var curp: String? = null,
    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("paternal")
    var lastName: String? = null,
    @Expose
    @SerializedName("maternal")
    var midname: String? = null,
    @Expose
    @SerializedName("cp")
    var zip: String? = null)
