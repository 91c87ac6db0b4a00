/*
 * Immutable year, month and day triple whose equality, hash and text form all use the three
 * fields.
 */
package app.navigation.actions;

public final class HijriDate {
    public final int day;
    public final int month;
    public final int year;

    /**
     * Arguments come in year, month, day order, and no range is checked, so any int values are
     * accepted.
     */
    public HijriDate(int i, int i2, int i3) {
        this.year = i;
        this.month = i2;
        this.day = i3;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HijriDate)) {
            return false;
        }
        HijriDate hijriDate = (HijriDate) obj;
        if (this.year != hijriDate.year) {
            return false;
        }
        if (this.month != hijriDate.month) {
            return false;
        }
        return this.day == hijriDate.day;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Works out as ((year*31)+month)*31+day; for example, (1445, 9, 1) gives (44795+9)*31+1 =
        // 1388925.
        return Integer.hashCode(this.day) + (Integer.hashCode(this.year) * 31 + Integer.hashCode(this.month)) * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "HijriDate(year=" + this.year + ", month=" + this.month + ", day=" + this.day + ")";
    }
}
