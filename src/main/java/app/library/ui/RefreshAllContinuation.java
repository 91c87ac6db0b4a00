/*
 * Keeps the locals of a suspended refreshAll call between resumptions: the retry flag, the source,
 * the entry list, its iterator and three counters.
 */
package app.library.ui;

import java.util.Iterator;
import java.util.List;

/**
 * Continuation state for LibraryRepository.refreshAll.
 */
public final class RefreshAllContinuation extends vc.c_2 {
    public final LibraryRepository repository;
    public RefreshAllContinuation(LibraryRepository repository, vc.c_2 completion) { super(completion); this.repository = repository; }

    public Object result;
    public int stateBits;
    public boolean needsRetry;
    public xd.a_2 source;
    public List entries;
    public Iterator iterator;
    public int index;
    public int count;
    public int total;

    @Override
    public final Object k(Object result) {
        this.result = result;
        // Sets only the sign bit of stateBits and keeps the lower bits. It then reenters
        // refreshAll with false and this object as the continuation.
        this.stateBits |= Integer.MIN_VALUE;
        return repository.refreshAll(false, this);
    }
}
