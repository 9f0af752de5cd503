package app.license.converters

import app.api.models.PhysicalRestriction
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores the physical restriction list as JSON text; a missing value reads as an empty list.
 */
class ListConverter {
    private val gson = Gson()

    fun toDbValue(list: List<PhysicalRestriction>?): String? = list?.let { gson.toJson(it) }

    /**
     * The TypeToken keeps the element type, so Gson builds PhysicalRestriction objects. Null text
     * or a JSON null gives an empty mutable list.
     */
    fun fromDbValue(value: String?): List<PhysicalRestriction> =
        value?.let { gson.fromJson<List<PhysicalRestriction>>(it, object : TypeToken<List<PhysicalRestriction>>() {}.type) }
            ?: arrayListOf()
}
