/*
 * Immutable BoxState value pairing a box number with an until time; two instances are equal only
 * when both fields match.
 */
package app.alriren;

public final class QueuedBox implements BoxState {
    public final int box;
    public final long until;

    public QueuedBox(int box, long until) {
        this.box = box;
        this.until = until;
    }

    @Override
    public final String toString() {
        int box2 = this.box;
        long until2 = this.until;
        // The text form starts with "Queued", not with the class name.
        return "Queued(box=" + box2 + ", until=" + until2 + ")";
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the usual 31 multiplier, e.g. box 2 and until 5 give 2 * 31 + 5
        // = 67.
        return (Integer.hashCode(this.box) * 31) + Long.hashCode(this.until);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QueuedBox)) {
            return false;
        }
        QueuedBox queuedBox = (QueuedBox) other;
        return this.box == queuedBox.box && this.until == queuedBox.until;
    }
}
