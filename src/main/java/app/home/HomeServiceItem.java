/*
 * Immutable value for one home-screen service entry, with equality, hashing and a text form
 * covering all five fields.
 */
package app.home;

/**
 * Colors are packed longs (Color.value) and are compared as such.
 */
public final class HomeServiceItem {

    public final int title;
    public final int icon;
    public final long backgroundColor;
    public final long borderColor;
    public final String link;

    public HomeServiceItem(int title, int icon, long backgroundColor, long borderColor, String link) {
        this.title = title;
        this.icon = icon;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.link = link;
    }

    /**
     * Identity returns true at once. Otherwise every field must match, with link compared through
     * equals, so this item's link must be non-null.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof HomeServiceItem) {
                HomeServiceItem that = (HomeServiceItem) other;
                if (this.title == that.title
                        && this.icon == that.icon
                        && this.backgroundColor == that.backgroundColor
                        && this.borderColor == that.borderColor
                        && this.link.equals(that.link)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31 and adds the link's hash last.
        // For example, title 1, icon 2, both colors 0 and link "a" give (1*31+2)*31*961 + 97 =
        // 983200. A null link fails here too.
        int doctor = Integer.hashCode(this.title) * 31;
        int flowby = (doctor + Integer.hashCode(this.icon)) * 31;
        int combined = ((flowby + Long.hashCode(this.backgroundColor)) * 31 + Long.hashCode(this.borderColor)) * 31;
        return this.link.hashCode() + combined;
    }

    @Override
    public final String toString() {
        // Colors are printed as their packed values in hex.
        String localdoctor = Long.toHexString(this.backgroundColor);

        String doctortab = Long.toHexString(this.borderColor);

        // The text labels the colors background and border rather than using the field names.
        return "HomeService(title=" + this.title + ", icon=" + this.icon + ", background=" + localdoctor
                + ", border=" + doctortab + ", link=" + this.link + ")";
    }
}
