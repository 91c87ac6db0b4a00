/*
 * Holds the reader's text settings and turns scale into packed text sizes: packedScale gives the
 * main size and packedTint one at 60 percent of it. Equality and hashing cover all four fields.
 */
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

    public final long packedScale() {
        // The base 22 is multiplied by scale, so a scale of 1.5 gives 33, packed with the high
        // bits 4294967296L, which is 1L << 32.
        return androidx.compose.ui.unit.TextUnitKt.pack(4294967296L, 22 * this.scale);
    }

    public final long packedTint() {
        long packed = packedScale();
        // The mask keeps bits 32 to 39 of the packed value, and the low 32 bits are read back as a
        // float and scaled, so 33 becomes 19.8.
        return androidx.compose.ui.unit.TextUnitKt.pack(0xff00000000L & packed, Float.intBitsToFloat((int) packed) * 0.6f);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReaderStyle)) {
            return false;
        }
        ReaderStyle readerStyle = (ReaderStyle) obj;
        // Float.compare makes NaN scales equal to each other, which keeps equals consistent with
        // Float.hashCode.
        if (Float.compare(this.scale, readerStyle.scale) != 0 || this.translation != readerStyle.translation || this.dark != readerStyle.dark) {
            return false;
        }
        return this.quran == readerStyle.quran;
    }

    public int hashCode() {
        int hash = ((Float.hashCode(this.scale) * 31 + Boolean.hashCode(this.translation)) * 31 + Boolean.hashCode(this.dark)) * 31;
        return Boolean.hashCode(this.quran) + hash;
    }

    public String toString() {
        return "ReaderStyle(scale=" + this.scale + ", translation=" + this.translation + ", dark=" + this.dark + ", quran=" + this.quran + ")";
    }
}
