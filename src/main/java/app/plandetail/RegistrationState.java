/*
 * Four registration states; reordering them changes their ordinal() and compareTo results.
 */
package app.plandetail;

public enum RegistrationState {
    NOT_REGISTERED,
    GRACE_PERIOD,
    PENDING_APPROVAL,
    APPROVED,
}
