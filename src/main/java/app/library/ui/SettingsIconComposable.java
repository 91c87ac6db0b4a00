/*
 * Draws one icon with a localized description, chosen by kind: 0 the settings icon, 1 the back
 * icon, and any other value a copy icon built from vector path commands. duration goes in as the
 * fourth argument of each icon call. In every case, when the composer check fails, Q is called and
 * nothing is drawn.
 */
package app.library.ui;

import ir.quatalix.R;
import java.util.ArrayList;
import kotlin.Unit;

public final class SettingsIconComposable implements ed.e_2 {
    public final int kind;
    public final long duration;

    public SettingsIconComposable(int kind, long duration) { this.kind = kind; this.duration = duration; }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        c1.s_2 composer = (c1.s_2)composerArg;
        // changedArg must be an Integer; any other Number type fails this cast.
        int changed = ((Integer)changedArg).intValue();
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                if (composer.N(changed & 1, (changed & 3) != 2)) {
                    y0.u2_2.b(u0.a_2.m(), oe.l_2.z0(R.string.lib_settings, composer), null, duration, composer, 0, 4);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 1: {
                if (composer.N(changed & 1, (changed & 3) != 2)) {
                    y0.u2_2.b(u0.a_2.f(), oe.l_2.z0(R.string.back, composer), null, duration, composer, 0, 4);
                } else {
                    composer.Q();
                }
                return unit;
            }
            default: {
                if (composer.N(changed & 1, (changed & 3) != 2)) {
                    // The field is static, so after the first build every instance and composition
                    // reads the same vector object.
                    b2.g_2 icon = u0.c_2.f;
                    // Builds the "Filled.ContentCopy" vector on first use and caches it.
                    if (icon == null) {
                        // The four 24.0F values set the size and viewport; 0L, 0, false and 96 are
                        // passed as they stand.
                        b2.f_2 builder = new b2.f_2("Filled.ContentCopy", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = b2.j0_2.a;
                        v1.m0_2 fill = new v1.m0_2(v1.s_2.b);
                        // The path is made of three subpaths, each closed by n(). The second
                        // starts with E at (19, 5) and the third with E at (19, 21).
                        b2.h_2 path = l8.f_2.x(16.0F, 1.0F, 4.0F, 1.0F);
                        path.p(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        path.Q(14.0F);
                        path.A(2.0F);
                        path.C(4.0F, 3.0F);
                        path.A(12.0F);
                        path.C(16.0F, 1.0F);
                        path.n();
                        path.E(19.0F, 5.0F);
                        path.C(8.0F, 5.0F);
                        path.p(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        path.Q(14.0F);
                        path.p(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        path.A(11.0F);
                        path.p(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.C(21.0F, 7.0F);
                        path.p(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        path.n();
                        path.E(19.0F, 21.0F);
                        path.C(8.0F, 21.0F);
                        path.C(8.0F, 7.0F);
                        path.A(11.0F);
                        path.Q(14.0F);
                        path.n();
                        // The path's command list is added to the builder with a fill built from
                        // v1.s_2.b, and b() then produces the vector.
                        b2.f_2.a(builder, (ArrayList)path.b, 0, fill);
                        icon = builder.b();
                        u0.c_2.f = icon;
                    }
                    // The same call draws the vector, whether it was just built or read from the
                    // static field.
                    y0.u2_2.b(icon, oe.l_2.z0(R.string.faraj_copy, composer), null, duration, composer, 0, 4);
                } else {
                    composer.Q();
                }
                return unit;
            }
        }
    }
}
