/*
 * Immutable value holding three counts: vault, inCycle and total. Equality, hashing and the text
 * form are all derived from these three fields in that order.
 */
package app.alriren;

public final class TopicProgress {
    public final int vault;
    public final int inCycle;
    public final int total;

    public TopicProgress(int vault, int inCycle, int total) {
        this.vault = vault;
        this.inCycle = inCycle;
        this.total = total;
    }

    @Override
    public final boolean equals(Object object) {
        // Compares field by field and stops at the first difference. Any object that is not a
        // TopicProgress, including null, is unequal.
        if (this == object) {
            return true;
        } else if (!(object instanceof TopicProgress)) {
            return false;
        } else {
            TopicProgress other = (TopicProgress) object;
            if (this.vault != other.vault) {
                return false;
            } else if (this.inCycle != other.inCycle) {
                return false;
            } else {
                return this.total == other.total;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash is (vault * 31 + inCycle) * 31 + total. For example, (1, 2, 3) gives (31 + 2) *
        // 31 + 3 = 1026.
        int resultHash = Integer.hashCode(this.vault) * 31;
        resultHash = (resultHash + Integer.hashCode(this.inCycle)) * 31;
        return Integer.hashCode(this.total) + resultHash;
    }

    @Override
    public final String toString() {
        // For example, (1, 2, 3) prints as TopicProgress(vault=1, inCycle=2, total=3).
        return "TopicProgress(vault=" + this.vault + ", inCycle=" + this.inCycle + ", total=" + this.total + ")";
    }
}
