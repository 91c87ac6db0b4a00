/*
 * Flow collector that runs the stored callback once for each emitted value and returns Unit.
 */
package app.home;

import callbacks.Callback0;

import coroutines.internal.Continuation;

import flows.FlowCollector;

import lang.Unit;

public final class ActionCollector implements FlowCollector {
    public final int switch_field;
    public final Callback0 quranUri;

    public ActionCollector(Callback0 pictureRoute, int fl) {
        this.switch_field = fl;
        this.quranUri = pictureRoute;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Both switch values run the same steps. A non-null value that is not a Unit fails the
        // cast with ClassCastException before the callback runs.
        switch (this.switch_field) {
            case 0:
                value = (Unit) value;
                this.quranUri.invoke();
                return Unit.INSTANCE;
            default:
                value = (Unit) value;
                this.quranUri.invoke();
                return Unit.INSTANCE;
        }
    }
}
