package app.license.converters

import java.util.Date

/**
 * Stores a date as its epoch milliseconds, written as text.
 */
class DateConverter {
    fun toDbValue(date: Date?): String? = date?.time?.toString()

    /**
     * Text that is not a whole number reads as null, not as an error.
     */
    fun fromDbValue(value: String?): Date? = value?.toLongOrNull()?.let { Date(it) }
}
