/*
 * A LibraryFileState holding an int version. Two Ready values are equal exactly when their
 * versions match, and hashCode uses the same int, so equal values hash alike.
 */
package app.library.ui;

public final class Ready implements LibraryFileState {
    public final int version;

    public Ready(int version) {
        this.version = version;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Ready)) {
            return false;
        }
        Ready ready = (Ready) obj;
        return this.version == ready.version;
    }

    public int hashCode() {
        return Integer.hashCode(this.version);
    }

    public String toString() {
        return "Ready(version=" + this.version + ")";
    }
}
