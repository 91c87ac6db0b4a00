package app.auth

/** The outcome of an API call: the decoded body, or the error it failed with. */
sealed interface AuthResult<out T> {
    typealias Success<T> = AuthSuccess<T>
    typealias Failure = AuthFailure
}

data class AuthSuccess<out T>(val data: T) : AuthResult<T> {
    val value: T get() = data
}
