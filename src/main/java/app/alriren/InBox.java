/*
 * Immutable BoxState value holding a single box number, with equality, hashing and text form all
 * based on that number alone.
 */
package app.alriren;

public final class InBox implements BoxState {
    public final int box;

    public InBox(int box) {
        this.box = box;
    }

    @Override
    public final String toString() {
        return "InBox(box=" + this.box + ")";
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so InBox(3) hashes to 3.
        return Integer.hashCode(this.box);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InBox)) {
            return false;
        }
        return this.box == ((InBox) other).box;
    }
}
