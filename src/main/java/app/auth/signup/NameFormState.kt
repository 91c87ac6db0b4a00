/*
 * Name form state: first and last name, saving flag and optional error.
 */
package app.auth.signup

import app.content2.StringResource

data class NameFormState(
    val firstName: String,
    val lastName: String,
    val saving: Boolean,
    val error: StringResource?,
)
