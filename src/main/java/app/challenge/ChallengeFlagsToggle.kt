package app.challenge

// Returns a copy of the form with the three flags set to the negated values.
class ChallengeFlagsToggle(
    val showForm: Boolean,
    val busy: Boolean,
    val pdfBusy: Boolean,
) : (ChallengeForm) -> ChallengeForm {

    /**
     * Mapping: showForm to nameError, busy to provinceError, pdfBusy to cityError, e.g. showForm =
     * true gives nameError = false.
     */
    override fun invoke(form: ChallengeForm): ChallengeForm =
        form.copy(nameError = !showForm, provinceError = !busy, cityError = !pdfBusy)
}
