/*
 * Gates a measurement on an update mark: g sets pendingUpdate, and measureIfReady computes a
 * result only when that mark and the inherited n flag are both set. P passes a
 * NotificationPermissionRequest to w_2.i, built from this host, the given h1_2 node and provider,
 * and a DispatchAction made from the same three values.
 */
package notifications;

import app.home.DispatchAction;
import n2.h1_2;
import o1.q_2;
import pd.w_2;

public final class NotificationHost extends q_2 implements s2.a_2, n2.x_2 {
    public w.g_2 scrollState;
    public boolean pendingUpdate;

    public static final u1.c_2 measureIfReady(NotificationHost notificationHost, h1_2 childMeasurable, h2.d_2 measurementProvider) {
        h1_2 layoutNode;
        u1.c_2 measureResult;
        // Null comes back when either flag is false, when the child's V0().n is false, or when the
        // provider yields null.
        if (notificationHost.n && notificationHost.pendingUpdate) {
            h1_2 ownCoordinator = n2.f_2.w(notificationHost);
            if (childMeasurable.V0().n) {
                layoutNode = childMeasurable;
            } else {
                layoutNode = null;
            }
            if (layoutNode != null && (measureResult = (u1.c_2) measurementProvider.invoke()) != null) {
                return measureResult.i(ownCoordinator.T(layoutNode, false).d());
            }
        }
        return null;
    }

    @Override
    public final boolean C0() {
        return false;
    }

    @Override
    public final Object P(h1_2 layoutNode, h2.d_2 resultProvider, vc.c_2 continuation) {
        DispatchAction dispatchAction = new DispatchAction(this, layoutNode, resultProvider, 7);
        Object result = w_2.i(new NotificationPermissionRequest(this, layoutNode, resultProvider, dispatchAction, null), continuation);
        // A suspension marker from w_2.i is returned as is; any other result becomes pc.a0_2.a.
        if (result == uc.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return pc.a0_2.a;
    }

    @Override
    public final void g(l2.x_2 coordinates) {
        // Nothing in this class clears the mark, so once g has run, measureIfReady keeps passing
        // that check.
        this.pendingUpdate = true;
    }
}
