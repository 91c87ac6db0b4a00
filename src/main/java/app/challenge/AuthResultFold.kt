package app.challenge

import app.auth.ApiError
import app.auth.AuthFailure
import app.auth.AuthResult
import app.auth.AuthSuccess

/** [onSuccess] with the decoded body, or [onFailure] with the error. */
internal inline fun <T, R> AuthResult<T>.fold(onSuccess: (T) -> R, onFailure: (ApiError) -> R): R = when (this) {
    is AuthSuccess -> onSuccess(data)
    is AuthFailure -> onFailure(error)
}
