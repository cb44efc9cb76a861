/*
 * Models an API call's state as success with data, a typed error, or loading.
 */
package data.result

sealed class ApiResult<out T , out E: ApiError>{

    data class Success<out T, out E: ApiError>(val data: T): ApiResult<T, E>()

    data class Error<out E: ApiError>( val error: E): ApiResult<Nothing, E>()

    data object Loading: ApiResult<Nothing, Nothing>()
}
