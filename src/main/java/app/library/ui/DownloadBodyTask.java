/*
 * A suspend step that streams a network body into a file and then moves the file into place. i
 * builds a fresh copy bound to a new completion, and invoke runs that copy at once with Unit. k
 * does the work: it reads the stream from client.B().L() into the target in 64 KiB chunks,
 * optionally emits Downloading fractions to the progress sink, and closes both streams. It then
 * renames the file to the repository's path for the request key, and any throwable escapes
 * unchecked.
 */
package app.library.ui;

import ir.quatalix.app.core.network.LibraryInfoDto;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Copies the response body into the target file while publishing progress,
 * then moves the file to the repository's location for the key.
 */
public final class DownloadBodyTask extends vc.i_2 implements ed.e_2 {
    public final ge.g0_2 client;
    public final LibraryRepository repository;
    public final LibraryKey request;
    public final File target;
    public final Integer total;
    public final LibraryInfoDto info;
    public final sd.y_2 progress;

    public DownloadBodyTask(ge.g0_2 client, LibraryRepository repository, LibraryKey request, File file, Integer total, LibraryInfoDto info, sd.y_2 progress, tc.c_2 completion) {
        super(2, completion);
        this.client = client;
        this.repository = repository;
        this.request = request;
        this.target = file;
        this.total = total;
        this.info = info;
        this.progress = progress;
    }

    @Override
    public final tc.c_2 i(Object value, tc.c_2 completion) {
        LibraryInfoDto info = this.info;
        sd.y_2 progress = this.progress;
        return new DownloadBodyTask(client, repository, request, target, total, info, progress, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        DownloadBodyTask task = (DownloadBodyTask)i((pd.u_2)scope, (tc.c_2)completion);
        Unit unit = Unit.INSTANCE;
        task.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object value) {
        try {
            // A failed resume value is rethrown here, before any stream is opened.
            ResultKt.throwOnFailure(value);
            InputStream input = client.B().L();
            File file = this.target;
            try {
                FileOutputStream output = new FileOutputStream(file);
                try {
                    // A read of -1 ends the loop. A read of 0 loops again without changing copied.
                    byte[] buffer = new byte[65536];
                    long copied = 0L;

                    int read;
                    while ((read = input.read(buffer)) >= 0) {
                        output.write(buffer, 0, read);
                        copied += (long)read;
                        Integer knownTotal = this.total;
                        // Progress is only published when no total was passed and the info reports a size.
                        if (knownTotal == null && info.sizeBytes > 0L) {
                            // Example: 32768 bytes copied of a 65536-byte size gives 0.5. If more
                            // bytes arrive than sizeBytes states, the clamp holds the value at
                            // 1.0.
                            float fraction = (float)copied / (float)info.sizeBytes;
                            if (fraction > 1.0F) {
                                fraction = 1.0F;
                            }

                            Downloading downloading = new Downloading(fraction);
                            ((sd.q0_2)this.progress).k(null, downloading);
                        }
                    }
                } catch (Throwable failure) {
                    f2.c_2.p(output, failure);
                    throw failure;
                }
                // The output is closed before the input and before the rename, so the rename acts
                // on a closed file.
                output.close();
            } catch (Throwable failure) {
                f2.c_2.p(input, failure);
                throw failure;
            }
            input.close();
            File destination = this.repository.fileFor(this.request);
            // If the first rename fails, the destination is deleted and the rename is retried
            // once. A second failure raises IOException "rename failed", which the outer catch
            // passes through rethrow unchanged.
            if (!file.renameTo(destination)) {
                destination.delete();
                if (!file.renameTo(destination)) {
                    throw new IOException("rename failed");
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws any throwable, checked or not, without declaring it, because the unchecked cast to T
     * hides the checked type from the compiler. The RuntimeException return type is never
     * produced; it only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
