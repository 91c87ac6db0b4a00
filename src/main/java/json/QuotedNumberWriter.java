/*
 * Writes byte, short, int and long values as unsigned decimal text, passing each to
 * writeJsonString when quoted is true and to writeLiteral otherwise. Narrower types are masked
 * into their unsigned range before formatting, and negative longs are turned into digits one at a
 * time.
 */
package json;

import app.di.TypedAdapter;

public final class QuotedNumberWriter extends TypedAdapter {
    public final boolean quoted;

    public QuotedNumberWriter(ActionFactory writer, boolean quoted) {
        super(1, writer);
        this.quoted = quoted;
    }

    @Override
    public final void writeByte(byte b) {
        if (this.quoted) {
            writeJsonString(String.valueOf(b & 0xff));
        } else {
            writeLiteral(String.valueOf(b & 0xff));
        }
    }

    @Override
    public final void writeInt(int i) {
        // The mask widens without sign, so -1 becomes 4294967295; bytes and shorts are masked the
        // same way, so -1 becomes 255 and 65535.
        long j = i & 4294967295L;
        if (this.quoted) {
            writeJsonString(Long.toString(j, 10));
        } else {
            writeLiteral(Long.toString(j, 10));
        }
    }

    @Override
    public final void writeLong(long j) {
        String s = "0";
        if (j != 0L) {
            if (j > 0L) {
                s = Long.toString(j, 10);
            } else {
                // negative values are written as their unsigned decimal form
                char[] digits = new char[64];
                int pos = 63;
                // An unsigned shift followed by division by 5 gives the unsigned quotient by 10.
                // For -1 that quotient is 1844674407370955161, and -1 minus ten times it wraps to
                // 5, the last digit of 18446744073709551615.
                long quotient = (j >>> 1) / 5;
                long ten = 10;
                digits[63] = Character.forDigit((int) (j - quotient * ten), 10);
                for (; quotient > 0L; quotient /= ten) {
                    pos--;
                    digits[pos] = Character.forDigit((int) (quotient % ten), 10);
                }
                s = new String(digits, pos, 64 - pos);
            }
        }
        if (this.quoted) {
            writeJsonString(s);
        } else {
            writeLiteral(s);
        }
    }

    @Override
    public final void writeShort(short s) {
        if (this.quoted) {
            writeJsonString(String.valueOf(s & 65535));
        } else {
            writeLiteral(String.valueOf(s & 65535));
        }
    }
}
