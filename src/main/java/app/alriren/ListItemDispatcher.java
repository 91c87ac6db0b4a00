/*
 * Acts both as a one-argument function selected by kind and as a request callback that forwards
 * either a response or a wrapped failure to a shared sink. Most kinds turn a numeric index into an
 * element of the sink list and pass it to the source lambda. Others unregister a channel under a
 * lock, interpret key events, hand out sequential ids, or cancel a request.
 */
package app.alriren;

import android.view.InputDevice;
import android.view.KeyEvent;

import app.dispatch.NavAction;
import app.dispatch.ScreenLambda;
import app.library.ui.LibraryFunctionLambda;
import callbacks.Function1;
import pc.Unit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** List/collection dispatcher; see [kind] for the shape. */
public final class ListItemDispatcher implements Function1, ge.e_2 {
    public final int kind;
    public final Object source;
    public final Object sink;

    public ListItemDispatcher(int __kind, Object source, Object sink) {
        this.kind = __kind;
        
        this.source = source;
        this.sink = sink;
    }

    /**
     * Unless the request's m flag is set, the IOException is wrapped by pc.a_2.b and sent to the
     * same sink that receives successful responses in f.
     */
    @Override
    public void c(ke.i_2 request, IOException e) {
        if (!request.m) {
            ((pd.g_2) sink).g(pc.a_2.b(e));
        }
    }

    @Override
    public void f(final ke.i_2 request, ge.e0_2 response) {
        ((pd.g_2) sink).g(response);
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            // Index lookups cast the incoming value to Number, so a boxed Integer or Long both
            // work; an index outside the list makes get throw. Kinds 0 and 6 and the default also
            // pass the index itself.
            case 0: {
                int index = ((Number) value).intValue();
                return ((ScreenLambda) source).invoke(index, ((List) sink).get(index));
            }
            case 1: {
                int index = ((Number) value).intValue();
                return ((NavAction) source).invoke(((List) sink).get(index));
            }
            case 2: {
                Throwable throwable = (Throwable) value;
                c1.u0_2 registry = (c1.u0_2) source;
                Object lock = registry.b;
                pd.g_2 channel = (pd.g_2) sink;
                // The removal holds registry.b, so it cannot overlap other code that synchronizes
                // on that object; the throwable is not inspected.
                synchronized (lock) {
                    ((ArrayList) registry.c).remove(channel);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                int index = ((Number) value).intValue();
                return ((NavAction) source).invoke(((List) sink).get(index));
            }
            case 4: {
                int index = ((Number) value).intValue();
                return ((NavAction) source).invoke(((ArrayList) sink).get(index));
            }
            case 5: {
                int index = ((Number) value).intValue();
                return ((NavAction) source).invoke(((ArrayList) sink).get(index));
            }
            case 6: {
                int index = ((Number) value).intValue();
                return ((ScreenLambda) source).invoke(index, ((List) sink).get(index));
            }
            case 7: {
                int index = ((Number) value).intValue();
                return ((LibraryFunctionLambda) source).invoke(((ArrayList) sink).get(index));
            }
            case 8: {
                int index = ((Number) value).intValue();
                return ((LibraryFunctionLambda) source).invoke(((ArrayList) sink).get(index));
            }
            case 9: {
                int index = ((Number) value).intValue();
                return ((LibraryFunctionLambda) source).invoke(((List) sink).get(index));
            }
            case 10: {
                int index = ((Number) value).intValue();
                return ((LibraryFunctionLambda) source).invoke(((List) sink).get(index));
            }
            case 11: {
                int index = ((Number) value).intValue();
                return ((LibraryFunctionLambda) source).invoke(((List) sink).get(index));
            }
            case 12: {
                KeyEvent event = ((f2.b_2) value).a;
                boolean handled = false;
                // The sink is cleared with null and the event counts as handled only when all
                // three checks hold; other keys return false.
                if (((i0.b1_2) source).a() == i0.q0_2.Selection && event.getKeyCode() == 4 && f2.c_2.I(event) == 1) {
                    ((t0.u1_2) sink).g(null);
                    handled = true;
                }
                return handled;
            }
            case 13: {
                KeyEvent event = ((f2.b_2) value).a;
                t1.j router = (t1.j) source;
                boolean handled = false;
                InputDevice device = event.getDevice();
                if (device != null && device.supportsSource(513) && !device.isVirtual() && f2.c_2.I(event) == 2 && event.getSource() != 257) {
                    if (i0.x0_2.m(19, event)) {
                        handled = ((t1.k_2) router).f(5);
                    } else if (i0.x0_2.m(20, event)) {
                        handled = ((t1.k_2) router).f(6);
                    } else if (i0.x0_2.m(21, event)) {
                        handled = ((t1.k_2) router).f(3);
                    } else if (i0.x0_2.m(22, event)) {
                        handled = ((t1.k_2) router).f(4);
                    } else if (i0.x0_2.m(23, event)) {
                        o2.k2_2 focusTarget = ((i0.b1_2) sink).c;
                        if (focusTarget != null) ((o2.o1_2) focusTarget).b();
                        // Reports handled even when there is no focus target.
                        handled = true;
                    }
                }
                return handled;
            }
            case 14: {
                int index = ((Number) value).intValue();
                return ((LibraryFunctionLambda) source).invoke(((List) sink).get(index));
            }
            case 15: {
                m1.l_2 data = (m1.l_2) value;
                // 1. ID generate karein
                long id;
                // The counter is read and advanced under the shared lock, so concurrent callers
                // get distinct ids: if e holds 5, this call uses 5 and leaves 6 for the next one.
                synchronized (m1.n_2.c) {
                    id = m1.n_2.e;
                    m1.n_2.e = id + 1;
                }
                // 2. Naya event return karein
                return new m1.b_2(id, data, (Function1) source, (Function1) sink);
            }
            case 16: {
                Throwable error = (Throwable) value;
                // Cancellation errors are swallowed so this branch never throws; the error value
                // is not used.
                try {
                    ((ke.i_2) source).cancel();
                } catch (Throwable ignored) {
                }
                return Unit.INSTANCE;
            }
            default: {
                int index = ((Number) value).intValue();
                return ((u.s1_2) source).invoke(index, ((List) sink).get(index));
            }
        }
    }
}
