package app.home;

import colors.AlphaColorFactory;

import parcel.creators.ComposeGroupSync;

import app.dispatch.HashUtils;

/**
 * Colors are packed longs and are compared through AlphaColorFactory, not with ==.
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

    @Override
    public final boolean equals(Object other) {
        // link is dereferenced, so both items need a non-null link.
        if (this != other) {
            if (other instanceof HomeServiceItem) {
                HomeServiceItem that = (HomeServiceItem) other;
                if (this.title == that.title
                        && this.icon == that.icon
                        && AlphaColorFactory.same(this.backgroundColor, that.backgroundColor)
                        && AlphaColorFactory.same(this.borderColor, that.borderColor)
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
        // Mixes title, icon and both colors with multiplier 31, then adds the link's hash. The
        // fields are the same ones equals compares.
        int doctor = Integer.hashCode(this.title) * 31;
        int flowby = ComposeGroupSync.mixInt(this.icon, doctor, 31);
        int doctortab1 = AlphaColorFactory.DEFAULT;
        int combined = ComposeGroupSync.mixLong(ComposeGroupSync.mixLong(flowby, 31, this.backgroundColor), 31, this.borderColor);
        return this.link.hashCode() + combined;
    }

    @Override
    public final String toString() {
        // Colors are printed through describe, not as raw longs.
        String localdoctor = AlphaColorFactory.describe(this.backgroundColor);

        String doctortab = AlphaColorFactory.describe(this.borderColor);

        StringBuilder docname = ComposeGroupSync.beginToString(this.title, this.icon, "HomeService(title=", ", icon=", ", background=");
        ComposeGroupSync.appendFields(docname, localdoctor, ", border=", doctortab, ", link=");
        return HashUtils.closeToString(docname, this.link, ")");
    }
}
