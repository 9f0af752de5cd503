package mx.com.rallaren.selsator.data

import retrofit2.Response

/**
 * BaseDataSource is a base class for data sources.
 * It provides a safe way to make API calls and handle errors.
 */
abstract class BaseDataSource {

	/**
	 * This function is used to make a safe API call and handle any errors that may occur.
	 * @param request A function that makes the API call and returns a Retrofit response.
	 * @param defaultErrorMessage The default error message to use if an exception is thrown.
	 * @return ApiResult<T> An ApiResult object containing the API response and any error message.
	 */
	protected suspend fun <T> safeApiCall(
		request: suspend () -> Response<T>,
		defaultErrorMessage: String
	): ApiResult<T> {
		// Catching Throwable turns any exception from the request, including a thrown error, into
		// an Error result instead of propagating it.
		try {
			//Makes the API call and store the response
			val response = request()
			//Check if the response was successful
			if (response.isSuccessful) {
				//If the response was successful, return an ApiResult with the response data
				return ApiResult.Success(response.body()!!)
			}
			//If the response was not successful, return an ApiResult with the error message
			return ApiResult.Error(response.message())
		} catch (e: Throwable) {
			//If an exception is thrown, return an ApiResult with the error message
			return ApiResult.Error(e.localizedMessage ?: defaultErrorMessage)
		}
	}

}
