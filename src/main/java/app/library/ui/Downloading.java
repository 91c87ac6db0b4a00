/*
 * A LibraryFileState carrying a float progress. Equality uses Float.compare, so NaN equals NaN
 * while 0.0f and -0.0f differ. Float.hashCode agrees with this, so equal objects hash the same.
 */
package app.library.ui;

public final class Downloading implements LibraryFileState {
    public final float progress;

    public Downloading(float progress) {
        this.progress = progress;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Downloading)) {
            return false;
        }
        Downloading downloading = (Downloading) obj;
        return Float.compare(this.progress, downloading.progress) == 0;
    }

    public int hashCode() {
        return Float.hashCode(this.progress);
    }

    public String toString() {
        return "Downloading(progress=" + this.progress + ")";
    }
}
