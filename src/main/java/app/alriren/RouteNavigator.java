/*
 * Turns a two-argument callback into navigation on a shared navigator. Kind 0 reads both arguments
 * as integers and navigates to a Hifz review route through the static helper. Every other kind
 * reads both arguments as strings and navigates to a registration route with an options object.
 */
package app.alriren;

import callbacks.Function2;
import ir.quatalix.app.navigation.HifzReviewRoute;
import ir.quatalix.app.navigation.Register4Route;
import pc.Unit;

/** Route navigation dispatcher; see [kind] for the concrete shape. */
public final class RouteNavigator implements Function2 {
    public final int kind;
    public final l5.x_2 navigator;

    public RouteNavigator(l5.x_2 navigator, int __kind) {
        this.kind = __kind;
        
        this.navigator = navigator;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                // Unboxing throws if either argument is null, and the cast throws if it is not an
                // Integer.
                int verseId = (Integer) p1;
                int categoryId = (Integer) p2;
                HifzReviewRoute route = new HifzReviewRoute(verseId, categoryId);
                l5.x_2.b(navigator, route);
                break;
            }
            default: {
                String fromScreen = (String) p1;
                String extra = (String) p2;
                Register4Route route = new Register4Route(fromScreen, extra);
                l5.h0_2 options = new l5.h0_2(13);
                navigator.a(options, route);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
