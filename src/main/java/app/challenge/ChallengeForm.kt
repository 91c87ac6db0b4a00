/*
 * Holds the three registration form fields, each with its own validation error flag.
 */
package app.challenge

data class ChallengeForm(
    val name: String = "",
    val province: String = "",
    val city: String = "",
    val nameError: Boolean = false,
    val provinceError: Boolean = false,
    val cityError: Boolean = false
)
