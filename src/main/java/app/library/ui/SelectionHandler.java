/*
 * Routes an id to one of two string callbacks. Mode 0 reads a MafatihHit, picks the callback by
 * isFolder and passes hitId. Any other mode reads an Identifiable, and for a FolderItem it sends
 * the wrapped node's id instead of getId().
 */
package app.library.ui;

import kotlin.Unit;

/**
 * Selection toggler: passes the entry's id to `onTrue` for folders and to `onFalse` otherwise.
 */
public final class SelectionHandler implements ed.a_2 {
    public final ed.c_2 onTrue;
    public final ed.c_2 onFalse;
    public final Object source;
    public final int mode;

    public SelectionHandler(Object source, ed.c_2 onTrue, ed.c_2 onFalse, int mode) {
        this.mode = mode;
        this.onTrue = onTrue;
        this.onFalse = onFalse;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // source must be a MafatihHit in mode 0 and an Identifiable otherwise. A mismatch
                // fails the cast when the action runs, not at construction.
                MafatihHit hit = (MafatihHit) source;
                boolean isFolder = hit.isFolder;
                String id = hit.hitId;
                ed.c_2 callback = isFolder ? onTrue : onFalse;
                callback.invoke(id);
                return Unit.INSTANCE;
            }
            default: {
                Identifiable entry = (Identifiable) source;
                String id;
                ed.c_2 callback;
                // Example: a FolderItem whose node id is "a" sends "a" to onTrue; any other
                // Identifiable sends getId() to onFalse.
                if (entry instanceof FolderItem) {
                    id = ((FolderItem) entry).node.id;
                    callback = onTrue;
                } else {
                    id = entry.getId();
                    callback = onFalse;
                }
                callback.invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
