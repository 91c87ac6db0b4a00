/*
 * Acts on a shared c1.i1_2 state in the way mode picks. Modes 0, 2 and any other value write an
 * index through state.g, and mode 0 unpacks that index from a k3.l_2. Modes 1 and 3 only read
 * state.f() and return a wrapped value.
 */
package app.library.ui;

public final class ClockValueFunction implements ed.c_2 {
    public final c1.i1_2 state;
    public final int mode;

    public ClockValueFunction(c1.i1_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The low 32 bits of the packed value hold the selected index.
                int i = (int) (((k3.l_2) obj).a & 0xffffffffL);
                this.state.g(i);
                return pc.a0_2.a;
            case 1:
                int iIntValue = (Integer) obj;
                // Steps through 1 to 12 with wrap-around: an f of 11 and an offset of 3 give (11 -
                // 1 + 3 + 12) % 12 + 1 = 2.
                return (this.state.f() - 1 + iIntValue + 12) % 12 + 1;
            case 2:
                int iIntValue2 = (Integer) obj;
                this.state.g(iIntValue2);
                return pc.a0_2.a;
            case 3:
                // Steps by five within 0 to 59: an offset of 2 with an f of 55 gives (10 + 55 +
                // 60) % 60 = 5.
                return (((Integer) obj).intValue() * 5 + this.state.f() + 60) % 60;
            default:
                int iIntValue3 = (Integer) obj;
                this.state.g(iIntValue3);
                return pc.a0_2.a;
        }
    }
}
