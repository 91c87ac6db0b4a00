/*
 * Wraps a composable call as a two-argument function that receives the Composer and an Integer:
 * kind 0 renders verseDetail and every other kind renders verseScreen, both with the stored flags,
 * action and view model.
 */
package app.alriren;

import c1.Composer;
import callbacks.Function0;
import callbacks.Function2;
import pc.Unit;

/** Composable-function dispatcher; see [kind] for the shape. */
public final class ScopedActionInvoker implements Function2 {
    public final int kind;
    public final int flags;
    public final Function0 action;
    public final HifzTutorialViewModel scope;

    /**
     * flags takes $$changed and is forwarded as a leading argument, while the mask passed on is
     * always updateChangedFlags(1).
     */
    public ScopedActionInvoker(int $$changed, Function0 action, HifzTutorialViewModel scope, int changed, int __kind) {
        this.kind = __kind;
        
        this.flags = $$changed;
        this.action = action;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (kind) {
            case 0: HifzScreens3.verseDetail(flags, action, scope, $composer, c1.b_2.updateChangedFlags(1)); break;
            default: HifzScreens2.verseScreen(flags, action, scope, $composer, c1.b_2.updateChangedFlags(1)); break;
        }
        return Unit.INSTANCE;
    }
}
