package app.credentials.errors

import h4.c_2
import i4.a_2

/** Credential-creation failure whose type is derived from the given DOM error's type. */
class CreatePublicKeyCredentialDomException(request: a_2, message: String?) :
    c_2(
        message,
        "$TYPE/" + request.a
    ) {
    init {
        require("$TYPE/${request.a}".isNotEmpty()) { "type must not be empty" }
    }

    /**
     * The type is this prefix, a slash, then request.a; an empty request.a still leaves a
     * non-empty type.
     */
    companion object {
        private const val TYPE =
            "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION"
    }
}
