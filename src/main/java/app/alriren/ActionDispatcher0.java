/*
 * Wraps a stored target and value as a no-argument callback whose behavior is selected by kind.
 * Most kinds pull an identifier out of value and pass it to target as a one-argument function.
 * Kind 5 opens value as a URL in the target Context. Kind 9 drives a frame-reading loop over a
 * reader and reports how it ended to a connection. Any kind outside 0 to 9 passes value to target
 * unchanged.
 */
package app.alriren;

import android.content.Context;

import app.executor.factory.BorderHelper;
import app.library.ui.Identifiable;
import app.library.ui.MafatihHit;
import callbacks.Function0;
import callbacks.Function1;
import ir.quatalix.app.core.network.PlanCardDto;
import ir.quatalix.app.feature.hifz.HifzCategory;
import ir.quatalix.app.feature.hifz.HifzVerse;
import ir.quatalix.app.feature.library.SahifehPrayer;
import ir.quatalix.app.feature.library.Surah;
import pc.Unit;

import java.io.IOException;

/** No-argument lambda dispatcher; see [kind] for the shape. */
public final class ActionDispatcher0 implements Function0 {
    public final int kind;
    public final Object target;
    public final Object value;

    public ActionDispatcher0(int __kind, Object target, Object value) {
        this.kind = __kind;
        
        this.target = target;
        this.value = value;
    }

    /**
     * Fixes kind 9 and stores the connection in value and the reader in target, which is the
     * layout case 9 casts back.
     */
    public ActionDispatcher0(ne.n_2 connection, ne.r_2 reader) {
        this.kind = 9;
        
        this.value = connection;
        this.target = reader;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: ((Function1) target).invoke(((HifzVerse) value).id); break;
            case 1: ((Function1) target).invoke(((HifzCategory) value).id); break;
            case 2: ((Function1) target).invoke(((MafatihHit) value).hitId); break;
            case 3: ((Function1) target).invoke(((Identifiable) value).getId()); break;
            case 4: ((Function1) target).invoke(((Surah) value).number); break;
            case 5: BorderHelper.openUrl((Context) target, (String) value); break;
            case 6: ((Function1) target).invoke(((SahifehPrayer) value).id); break;
            case 7: ((Function1) target).invoke((String) value); break;
            case 8: ((Function1) target).invoke(((PlanCardDto) value).planId); break;
            case 9: {
                // Reads frames until the stream ends, then closes the connection with codes for success, I/O failure or any other error.
                ne.n_2 connection = (ne.n_2) value;
                ne.r_2 reader = (ne.r_2) target;
                try {
                    // The first read is made with true and must return true; a false result
                    // becomes an IOException so it takes the same reporting path as a real read
                    // failure.
                    if (!reader.b(true, this)) throw new IOException("Required SETTINGS preface not received");
                    while (reader.b(false, this)) {
                    }
                } catch (IOException e) {
                    // Read failures report codes 2 and 2 with the exception and still return
                    // normally, whereas any other Throwable reports codes 3 and 3 and is rethrown;
                    // in every path the reader is passed to he.b_2.d afterwards.
                    connection.b(2, 2, e);
                    he.b_2.d(reader);
                    return Unit.INSTANCE;
                } catch (Throwable e) {
                    connection.b(3, 3, null);
                    he.b_2.d(reader);
                    throw e;
                }
                connection.b(1, 9, null);
                he.b_2.d(reader);
                return Unit.INSTANCE;
            }
            default: ((Function1) target).invoke(value); break;
        }
        return Unit.INSTANCE;
    }
}
