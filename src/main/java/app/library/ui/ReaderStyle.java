package app.library.ui;

public final class ReaderStyle {
    public final boolean dark;
    public final boolean quran;
    public final float scale;
    public final boolean translation;

    public ReaderStyle(float scale, boolean translation, boolean dark, boolean quran) {
        this.scale = scale;
        this.translation = translation;
        this.dark = dark;
        this.quran = quran;
    }

    /**
     * The first argument is 22 * scale, e.g. 33 for a scale of 1.5.
     */
    public final long packedScale() {
        return oe.d_2.A0(22 * this.scale, 4294967296L);
    }

    /**
     * Built from packedScale. Mask 0xff00000000 keeps only bits 32-39 of the packed value, and the
     * k3.o_2.c part is multiplied by 0.6.
     */
    public final long packedTint() {
        long packed = packedScale();
        oe.d_2.P(packed);
        return oe.d_2.A0(k3.o_2.c(packed) * 0.6f, 0xff00000000L & packed);
    }

    /**
     * Float.compare makes NaN equal to NaN and 0.0 differ from -0.0, which matches Float.hashCode.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReaderStyle)) {
            return false;
        }
        ReaderStyle readerStyle = (ReaderStyle) obj;
        if (Float.compare(this.scale, readerStyle.scale) != 0 || this.translation != readerStyle.translation || this.dark != readerStyle.dark) {
            return false;
        }
        return this.quran == readerStyle.quran;
    }

    /**
     * Covers the same four fields as equals. A new field must be added to both.
     */
    public int hashCode() {
        int hash = l8.f_2.d(l8.f_2.d(Float.hashCode(this.scale) * 31, 31, this.translation), 31, this.dark);
        return Boolean.hashCode(this.quran) + hash;
    }

    public String toString() {
        return "ReaderStyle(scale=" + this.scale + ", translation=" + this.translation + ", dark=" + this.dark + ", quran=" + this.quran + ")";
    }
}
