/*
 * Draws one icon with a localized description. The dark flag picks the icon, and id picks the
 * string: id 0 uses the dark-mode label and any other id the night label. The duration field goes
 * in as the fourth argument of the icon call.
 */
package app.library.ui;

import ir.quatalix.R;
import kotlin.Unit;

public final class DarkModeToggleComposable implements ed.e_2 {
    public final int id;
    public final long duration;
    public final boolean dark;

    public DarkModeToggleComposable(int id, long duration, boolean dark) {
        this.id = id;
        this.dark = dark;
        this.duration = duration;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        c1.s_2 composer = (c1.s_2)composerArg;
        int changed = ((Integer)changedArg).intValue();
        switch (id) {
            case 0: {
                // The composer check gets bit 0 of changed and whether bits 0–1 differ from 2.
                // With changed = 2 the second argument is false; when the check fails, Q is called
                // and nothing is drawn.
                if (composer.N(changed & 1, (changed & 3) != 2)) {
                    y0.u2_2.b(dark ? u.o1_2.i() : u0.d_2.l(), oe.l_2.z0(R.string.lib_dark_mode, composer), null, duration, composer, 0, 4);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            default: {
                if (composer.N(changed & 1, (changed & 3) != 2)) {
                    y0.u2_2.b(dark ? u.o1_2.i() : u0.d_2.l(), oe.l_2.z0(R.string.faraj_night, composer), null, duration, composer, 0, 4);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
