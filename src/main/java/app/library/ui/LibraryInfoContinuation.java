/*
 * Keeps the locals of a suspended downloadLibrary call (file name, key, size, info and progress
 * sink) between resumptions.
 */
package app.library.ui;

import ir.quatalix.app.core.network.LibraryInfoDto;

/**
 * Continuation state for LibraryRepository.downloadLibrary.
 */
public final class LibraryInfoContinuation extends vc.c_2 {
    public final LibraryRepository repository;

    public LibraryInfoContinuation(LibraryRepository repository, vc.c_2 completion) { super(completion); this.repository = repository; }

    public Object data;
    public int stateBits;
    public String fileName;
    public LibraryKey downloader;
    public Integer size;
    public LibraryInfoDto info;
    public sd.y_2 progressListener;

    @Override
    public final Object k(Object result) {
        this.data = result;
        // ORing Integer.MIN_VALUE sets only the sign bit and keeps the lower state bits. The call
        // below then reenters downloadLibrary with null arguments and this object.
        this.stateBits |= Integer.MIN_VALUE;
        return repository.downloadLibrary(null, null, null, this);
    }
}
