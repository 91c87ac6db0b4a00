/*
 * Pairs an HTTP status with an optional error code as an ApiError.
 */
package app.auth

data class Http(val status: Int, val code: String?) : ApiError
