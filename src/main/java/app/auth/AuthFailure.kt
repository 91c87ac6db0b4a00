/*
 * A failed AuthResult that carries the ApiError. Printed as Failure(error=...).
 */
package app.auth

data class AuthFailure(
    val error: ApiError,
) : AuthResult<Nothing> {
    override fun toString(): String = "Failure(error=$error)"
}
