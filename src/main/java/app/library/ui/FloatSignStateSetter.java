package app.library.ui;

/**
 * Float-sign → state setter: stores FALSE when the float packed into the low 32 bits of the
 * first value is negative, TRUE when it is positive, and leaves the state alone when it is zero.
 * Always returns 0L.
 */
public final class FloatSignStateSetter implements g2.a_2 {
    public final c1.c1_2 state;
    public FloatSignStateSetter(c1.c1_2 state) { this.state = state; }
    @Override
    public final long b0(long packed, long otherPacked, int type) {
        // The mask keeps the low 32 bits, and intBitsToFloat reinterprets them, so bits 0xBF800000
        // read as -1.0F.
        float value = Float.intBitsToFloat((int)(packed & 4294967295L));
        Boolean sign;
        if (value < 0.0F) {
            sign = Boolean.FALSE;
        } else if (Float.intBitsToFloat((int)(packed & 4294967295L)) > 0.0F) {
            sign = Boolean.TRUE;
        } else {
            return 0L;
        }
        state.setValue(sign);
        return 0L;
    }
    @Override
    public final long n0(int type, long packed) { return 0L; }
}
