/*
 * One-argument callback that indexes into a list with a Number argument: mode 0 returns the
 * element cast to Integer, and every other mode reads the element but returns null.
 */
package app.alriren;

import app.dispatch.NavAction;

import callbacks.Callback1;

import java.util.ArrayList;

public final class ListItemGetter implements Callback1 {
    public final ArrayList items;
    public final int mode;


    public ListItemGetter(final int n, final ArrayList items) {
        this.mode = n;
        this.items = items;
    }

    /**
     * The NavAction argument is not stored; this constructor always sets mode 0.
     */
    public ListItemGetter(final NavAction navAction, final ArrayList items) {
        this.mode = 0;
        this.items = items;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.mode) {
            case 0:
                ((Number)o).intValue();
                // The element must be an Integer or null, and an out-of-range index throws
                // IndexOutOfBoundsException in every mode, since each branch calls get.
                return (Integer)items.get(((Number)o).intValue());
            case 1:
                ((Number)o).intValue();
                items.get(((Number)o).intValue());
                return null;
            case 2:
                ((Number)o).intValue();
                items.get(((Number)o).intValue());
                return null;
            case 3:
                ((Number)o).intValue();
                items.get(((Number)o).intValue());
                return null;
            case 4:
                ((Number)o).intValue();
                items.get(((Number)o).intValue());
                return null;
            default:
                ((Number)o).intValue();
                items.get(((Number)o).intValue());
                return null;
        }
    }
}
