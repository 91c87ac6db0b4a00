/*
 * Holds two integer version numbers, a current one and a minimum one; both default to zero when
 * never set, and nothing here checks how they relate.
 */
package ir.quatalix.data.remote.responses;

public final class ApplicationVersionResponse {

    private int currentVersion;

    private int minVersion;

    public final int getCurrentVersion() {
        return this.currentVersion;
    }

    public final int getMinVersion() {
        return this.minVersion;
    }

    public final void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    public final void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }
}
