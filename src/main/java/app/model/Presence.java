/*
 * Four constants: present or absent, each also in an optional form.
 */
package app.model;

public enum Presence {
    PRESENT,
    ABSENT,
    PRESENT_OPTIONAL,
    ABSENT_OPTIONAL;

    Presence() {
    }
}
