/*
 * Two behaviours share this class. They are chosen by phase, which each constructor fixes, and the
 * Object fields hold different things in each. Phase 0, built by NotificationHost.P, keeps the
 * host, an h1_2 node, a provider and a DispatchAction; its k calls w_2.v twice on the pd.u_2
 * stored in context, once with an a6.i_2 over host, node and provider and once with an l0_2 over
 * host and DispatchAction. Phase 1 keeps a Context, a launcher and three c1.c1_2 holders, and its
 * k may call e0 on the launcher with POST_NOTIFICATIONS. In both phases invoke makes a copy
 * through i and runs k on it with pc.a0_2.a.
 */
package notifications;

import android.content.Context;
import android.os.Build;
import androidx.lifecycle.l0_2;
import app.calendar.MyPlansState;
import app.data.ReminderSettings;
import app.home.DispatchAction;
import callbacks.Callback2;
import n2.h1_2;
import pd.w_2;

public final class NotificationPermissionRequest extends vc.i_2 implements Callback2 {
    /**
     * Holds i's value argument, the pd.u_2 scope, in phase 0, and the Context constructor argument
     * in phase 1.
     */
    public Object context;
    public final int phase;
    /**
     * In phase 0, controller, stateFlow, settingsFlow and recordsFlow hold the host, node,
     * provider and DispatchAction; in phase 1 they hold the launcher, the permission flag, the
     * reminder settings and the plans.
     */
    public final Object controller;
    public final Object recordsFlow;
    public final Object settingsFlow;
    public final Object stateFlow;

    public NotificationPermissionRequest(NotificationHost notificationHost, h1_2 layoutNode, h2.d_2 resultProvider, DispatchAction dispatchAction, tc.c_2 continuation) {
        super(2, continuation);
        this.phase = 0;
        this.controller = notificationHost;
        this.stateFlow = layoutNode;
        this.settingsFlow = resultProvider;
        this.recordsFlow = dispatchAction;
    }

    @Override
    public final tc.c_2 i(Object value, tc.c_2 continuation) {
        switch (this.phase) {
            case 0:
                // Only phase 0 stores the incoming value in the copy's context; the phase 1 copy
                // keeps its Context and ignores value.
                NotificationPermissionRequest notificationPermissionRequest = new NotificationPermissionRequest((NotificationHost) this.controller, (h1_2) this.stateFlow, (h2.d_2) this.settingsFlow, (DispatchAction) this.recordsFlow, continuation);
                notificationPermissionRequest.context = value;
                return notificationPermissionRequest;
            default:
                return new NotificationPermissionRequest((Context) this.context, (e.i_2) this.controller, (c1.c1_2) this.stateFlow, (c1.c1_2) this.settingsFlow, (c1.c1_2) this.recordsFlow, continuation);
        }
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Phase 0 returns whatever k returns, which is the second w_2.v result; phase 1 discards
        // k's result and returns pc.a0_2.a.
        switch (this.phase) {
            case 0:
                pd.u_2 coroutineScope = (pd.u_2) first;
                tc.c_2 continuation = (tc.c_2) second;
                NotificationPermissionRequest notificationPermissionRequest = (NotificationPermissionRequest) i(coroutineScope, continuation);
                return notificationPermissionRequest.k(pc.a0_2.a);
            default:
                pd.u_2 coroutineScope2 = (pd.u_2) first;
                tc.c_2 continuation2 = (tc.c_2) second;
                NotificationPermissionRequest notificationPermissionRequest2 = (NotificationPermissionRequest) i(coroutineScope2, continuation2);
                pc.a0_2 unit2 = pc.a0_2.a;
                notificationPermissionRequest2.k(unit2);
                return unit2;
        }
    }

    @Override
    public final Object k(Object value) {
        switch (this.phase) {
            case 0: {
                pc.a_2.f(value);
                pd.u_2 scope = (pd.u_2) this.context;
                NotificationHost host = (NotificationHost) this.controller;
                w_2.v(scope, null, new a6.i_2(host, (h1_2) this.stateFlow, (h2.d_2) this.settingsFlow, null, 4), 3);
                return w_2.v(scope, null, new l0_2(host, (DispatchAction) this.recordsFlow, null, 6), 3);
            }
            default: {
                c1.c1_2 permissionRequested = (c1.c1_2) this.stateFlow;
                pc.a_2.f(value);
                // ask once for the notification permission when reminders are on and plans exist
                if (Build.VERSION.SDK_INT >= 33 && !(Boolean) permissionRequested.getValue()
                        && ((ReminderSettings) ((c1.c1_2) this.settingsFlow).getValue()).enabled
                        && !((MyPlansState) ((c1.c1_2) this.recordsFlow).getValue()).plans.isEmpty()
                        && s3.b_2.a((Context) this.context, "android.permission.POST_NOTIFICATIONS") != 0) {
                    // The flag is set before e0, so a later run of k fails the flag check and does
                    // not ask again. The request also needs SDK 33 or higher and a nonzero result
                    // from s3.b_2.a for the permission.
                    permissionRequested.setValue(Boolean.TRUE);
                    ((e.i_2) this.controller).e0("android.permission.POST_NOTIFICATIONS");
                }
                return pc.a0_2.a;
            }
        }
    }

    public NotificationPermissionRequest(Context appContext, e.i_2 permissionLauncher, c1.c1_2 permissionRequested, c1.c1_2 reminderSettings, c1.c1_2 myPlans, tc.c_2 continuation) {
        super(2, continuation);
        this.phase = 1;
        this.context = appContext;
        this.controller = permissionLauncher;
        this.stateFlow = permissionRequested;
        this.settingsFlow = reminderSettings;
        this.recordsFlow = myPlans;
    }
}
