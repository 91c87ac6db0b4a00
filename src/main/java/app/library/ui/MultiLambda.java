/*
 * One class backs two deferred composable calls, and the constructor used fixes mode and how the
 * four Object fields are read. The SpeedController overload sets mode 0 and replays
 * QuranUiKt.AudioOptionsSheet. The text overload sets mode 1 and replays QuranUiKt.VerseText.
 * invoke casts each field back to the type its overload stored, so the fields only make sense
 * together with mode.
 */
package app.library.ui;

public final class MultiLambda implements ed.e_2 {
    public final int mode;
    public final Object source;
    public final boolean flag;
    public final Object primaryArg;
    public final int number;
    public final Object secondaryArg;
    public final Object trailingArg;

    /**
     * Sets mode 1 and stores the text, second string, style and modifier in source, primaryArg,
     * secondaryArg and trailingArg, in that order.
     */
    public MultiLambda(String text, String secondText, ReaderStyle readerStyle, o1.r_2 modifier, boolean flag, int changed, int number) {
        this.mode = 1;
        this.source = text;
        this.primaryArg = secondText;
        this.secondaryArg = readerStyle;
        this.trailingArg = modifier;
        this.flag = flag;
        this.number = number;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                SpeedController speedController = (SpeedController) this.source;
                ed.c_2 callback = (ed.c_2) this.primaryArg;
                ed.c_2 callback2 = (ed.c_2) this.secondaryArg;
                ed.a_2 action = (ed.a_2) this.trailingArg;
                c1.s_2 composer = (c1.s_2) obj;
                // Flags come from the fixed literal 385 passed through c1.b_2.C.
                int changed = c1.b_2.C(385);
                QuranUiKt.AudioOptionsSheet(speedController, this.flag, callback, this.number, callback2, action, composer, changed);
                break;
            default:
                String str = (String) this.source;
                String str2 = (String) this.primaryArg;
                ReaderStyle readerStyle = (ReaderStyle) this.secondaryArg;
                o1.r_2 modifier = (o1.r_2) this.trailingArg;
                c1.s_2 composer2 = (c1.s_2) obj;
                int changed2 = c1.b_2.C(1);
                // Here number goes after the flags, while AudioOptionsSheet takes it fourth.
                QuranUiKt.VerseText(str, str2, readerStyle, modifier, this.flag, composer2, changed2, this.number);
                break;
        }
        return pc.a0_2.a;
    }

    /**
     * Sets mode 0 and stores the controller and its three callbacks in the same four Object
     * fields.
     */
    public MultiLambda(SpeedController speedController, boolean flag, ed.c_2 callback, int number, ed.c_2 callback2, ed.a_2 action, int changed) {
        this.mode = 0;
        this.source = speedController;
        this.flag = flag;
        this.primaryArg = callback;
        this.number = number;
        this.secondaryArg = callback2;
        this.trailingArg = action;
    }
}
