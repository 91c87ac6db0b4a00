/*
 * Presents a char array as a CharSequence whose visible length starts at the array size and can be
 * lowered through the public length field; subSequence and toString copy at most up to that
 * length.
 */
package json;

public final class CharArrayView implements CharSequence {
    public final char[] buffer;
    public int length;

    public CharArrayView(char[] buffer) {
        this.buffer = buffer;
        this.length = buffer.length;
    }

    @Override
    public final char charAt(int i) {
        // Only the array's own bounds are checked, so positions at or past length still return
        // characters.
        return this.buffer[i];
    }

    @Override
    public final int length() {
        return this.length;
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        return kotlin.text.StringsKt.concatToString(this.buffer, start, Math.min(end, this.length));
    }

    @Override
    public final String toString() {
        int i = this.length;
        return kotlin.text.StringsKt.concatToString(this.buffer, 0, Math.min(i, i));
    }
}
