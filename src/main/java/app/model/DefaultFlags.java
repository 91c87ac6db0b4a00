/*
 * Subclass of ToggleFlags with no additions; ToggleFlags.DEFAULT is built from it.
 */
package app.model;

public final class DefaultFlags extends ToggleFlags {
    public DefaultFlags(int i, boolean z, boolean z2) {
        super(i, z, z2);
    }
}
