/*
 * Holds an expanded and a collapsed flag that may not both be true; DEFAULT has both set to false.
 */
package app.model;

public class ToggleFlags {
    public static final DefaultFlags DEFAULT = new DefaultFlags(-1, false, false);
    public final boolean collapsed;
    public final boolean expanded;

    static {
        new ToggleFlags(-1, true, false);
        new ToggleFlags(76, false, true);
        new ToggleFlags(64, false, true);
    }

    /**
     * The int is not stored, and passing true for both booleans throws IllegalArgumentException.
     */
    public ToggleFlags(int i, boolean z, boolean z2) {
        this.expanded = z;
        this.collapsed = z2;
        if (z && z2) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }
}
