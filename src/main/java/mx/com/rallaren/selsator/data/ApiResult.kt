package mx.com.rallaren.selsator.data

/**
 * Success carries only data and Error carries only message; the other field is always null.
 */
sealed class ApiResult<T>(
	val data: T? = null,
	val message: String? = null
) {
	/**
	 * Represents a successful API result.
	 *
	 * @param data The data returned from the API.
	 */
	class Success<T>(data: T) : ApiResult<T>(data)

	/**
	 * Represents an error API result.
	 *
	 * @param message The error message returned from the API.
	 */
	class Error<T>(message: String) : ApiResult<T>(message = message)
}
