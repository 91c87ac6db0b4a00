/*
 * Turns a one-argument callback into a no-argument one by binding a constant chosen by kind. Kinds
 * 0 and 1 bind integers, kinds 2 to 4 bind route strings, and kinds 5 to 9 bind drawer
 * destinations. Every kind from 10 up, and any negative kind, binds the support destination.
 */
package app.alriren;

import drawer.DrawerDestination;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/** Invokes the callback with a fixed argument chosen by [kind]. */
public final class NavigationTargetInvoker implements Function0 {
    public final int kind;
    public final Function1 callback;

    public NavigationTargetInvoker(int __kind, Function1 callback) {
        this.kind = __kind;
        
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: callback.invoke(0); break;
            case 1: callback.invoke(6); break;
            case 2: callback.invoke("/forum"); break;
            case 3: callback.invoke("/calendar"); break;
            case 4: callback.invoke(""); break;
            case 5: callback.invoke(DrawerDestination.PROFILE); break;
            case 6: callback.invoke(DrawerDestination.SETTINGS); break;
            case 7: callback.invoke(DrawerDestination.GUIDE); break;
            case 8: callback.invoke(DrawerDestination.FAQ); break;
            case 9: callback.invoke(DrawerDestination.ABOUT); break;
            default: callback.invoke(DrawerDestination.SUPPORT); break;
        }
        return Unit.INSTANCE;
    }
}
