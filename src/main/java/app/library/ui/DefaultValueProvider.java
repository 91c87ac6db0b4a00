/*
 * Supplies one fixed starting value per mode from a single zero-argument function. Modes 0 to 2
 * and 18 to 24 give booleans, modes 7, 10 and 13 give empty strings, and mode 25 gives null, each
 * through c1.b_2.u. The remaining modes build ce.c_2 objects around serializers, build k3.j values
 * of zero, draw a random int or return null.
 */
package app.library.ui;

import c1.b3_2;

import ir.quatalix.app.core.data.CachedNarrations;
import ir.quatalix.app.core.data.CachedNarrationsCompanion;
import ir.quatalix.app.core.network.NarrationDto;
import ir.quatalix.app.feature.library.Fraz;
import ir.quatalix.app.feature.library.MafatihDataset;
import ir.quatalix.app.feature.library.MafatihDatasetCompanion;
import ir.quatalix.app.feature.library.MafatihNode;
import ir.quatalix.app.feature.library.MafatihNodeCompanion;
import ir.quatalix.app.feature.library.MafatihText;
import ir.quatalix.app.feature.library.MafatihTextCompanion;
import ir.quatalix.app.feature.library.QuranDataset;
import ir.quatalix.app.feature.library.QuranDatasetCompanion;
import ir.quatalix.app.feature.library.SahifehDataset;
import ir.quatalix.app.feature.library.SahifehDatasetCompanion;
import ir.quatalix.app.feature.library.SahifehPrayer;
import ir.quatalix.app.feature.library.SahifehPrayerCompanion;
import ir.quatalix.app.feature.library.Surah;
import ir.quatalix.app.feature.library.TextBlock;
import ir.quatalix.app.feature.library.VerseBlock;
import ir.quatalix.app.feature.library.SurahCompanion;

public final class DefaultValueProvider implements ed.a_2 {
    public final int mode;

    public DefaultValueProvider(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return c1.b_2.u(Boolean.FALSE);
            case 1:
                return c1.b_2.u(Boolean.FALSE);
            case 2:
                // Mode 2 is the only boolean mode that starts true; modes 0, 1 and 18 to 24 all
                // start false.
                return c1.b_2.u(Boolean.TRUE);
            case 3: {
                MafatihDatasetCompanion companion = MafatihDataset.Companion;
                // Each serializer case pairs an element serializer with 0 inside a new ce.c_2.
                // Modes 3 and 4 return equal setups built from the MafatihNode serializer.
                return new ce.c_2(MafatihNode.$serializer.INSTANCE, 0);
            }
            case 4: {
                MafatihNodeCompanion companion = MafatihNode.Companion;
                return new ce.c_2(MafatihNode.$serializer.INSTANCE, 0);
            }
            case 5: {
                MafatihNodeCompanion companion = MafatihNode.Companion;
                return new ce.c_2(MafatihText.$serializer.INSTANCE, 0);
            }
            case 6: {
                MafatihNodeCompanion companion = MafatihNode.Companion;
                // Modes 6 and 14 pass the shared objects ce.r1_2.a and ce.l0_2.a in place of a
                // generated $serializer.
                return new ce.c_2(ce.r1_2.a, 0);
            }
            case 7:
                // Modes 7, 10 and 13 give identical results.
                return c1.b_2.u("");
            case 8: {
                MafatihTextCompanion companion = MafatihText.Companion;
                return new ce.c_2(TextBlock.$serializer.INSTANCE, 0);
            }
            case 9: {
                QuranDatasetCompanion companion = QuranDataset.Companion;
                return new ce.c_2(Surah.$serializer.INSTANCE, 0);
            }
            case 10:
                return c1.b_2.u("");
            case 11: {
                SahifehDatasetCompanion companion = SahifehDataset.Companion;
                return new ce.c_2(SahifehPrayer.$serializer.INSTANCE, 0);
            }
            case 12: {
                SahifehPrayerCompanion companion = SahifehPrayer.Companion;
                return new ce.c_2(Fraz.$serializer.INSTANCE, 0);
            }
            case 13:
                return c1.b_2.u("");
            case 14: {
                SurahCompanion companion = Surah.Companion;
                return new ce.c_2(ce.l0_2.a, 0);
            }
            case 15: {
                SurahCompanion companion = Surah.Companion;
                return new ce.c_2(VerseBlock.$serializer.INSTANCE, 0);
            }
            case 16: {
                // Modes 16 and 26 read a static field into a local and then return null, so
                // callers receive null as the value.
                c1.d0_2 compositionLocal = f5.a_2.a;
                return null;
            }
            case 17: {
                hd.a_2 defaultRandom = hd.d_2.a;
                // If nextInt keeps to 0 up to the bound minus one, as java.util.Random does, the
                // bound 2147418112 gives 0 to 2147418111. Adding 65536 then yields 65536 to
                // 2147483647, which tops out at exactly Integer.MAX_VALUE, so the sum cannot
                // overflow.
                return hd.d_2.a.d().nextInt(2147418112) + 65536;
            }
            case 18:
                return c1.b_2.u(Boolean.FALSE);
            case 19:
                return c1.b_2.u(Boolean.FALSE);
            case 20:
                return c1.b_2.u(Boolean.FALSE);
            case 21:
                return c1.b_2.u(Boolean.FALSE);
            case 22:
                return c1.b_2.u(Boolean.FALSE);
            case 23:
                return c1.b_2.u(Boolean.FALSE);
            case 24:
                return c1.b_2.u(Boolean.FALSE);
            case 25:
                return c1.b_2.u(null);
            case 26: {
                b3_2 local = i0.v_2.a;
                return null;
            }
            case 27:
                // Modes 27 and 28 each return a fresh k3.j holding 0L, so every call yields a new
                // object.
                return new k3.j(0L);
            case 28:
                return new k3.j(0L);
            // Mode 29 and any value not listed above, negatives included, end here and build the
            // NarrationDto case.
            default: {
                CachedNarrationsCompanion companion = CachedNarrations.Companion;
                return new ce.c_2(NarrationDto.$serializer.INSTANCE, 0);
            }
        }
    }
}
