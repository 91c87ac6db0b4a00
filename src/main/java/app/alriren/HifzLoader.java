/*
 * Suspend lambda with six behaviours selected by kind, each bound to a single captured arg. The
 * create, invoke and invokeSuspend methods all branch on kind. invoke clones the lambda through
 * create for the given continuation and runs invokeSuspend with Unit. The bodies do the following:
 * run a Function0, call show() on an o3.v_2, open the "UserInfoPref" preferences, run maintenance
 * on a d6.d_2 under its lock, decode the hifz content from raw resources, or compute and store a
 * t0.x_2 value. None of the bodies suspend, so each returns its result directly.
 */
package app.alriren;

import android.content.Context;

import app.data.SessionChecker;
import app.social.Language;
import ir.quatalix.R;
import ir.quatalix.app.feature.hifz.HifzContent;
import ir.quatalix.app.feature.hifz.HifzVirtue;

import java.io.IOException;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.KSerializer;

public final class HifzLoader extends SuspendLambda implements Function2 {
    /**
     * Every branch casts arg to the type its kind expects without checking, so a kind that does
     * not match arg's runtime type throws ClassCastException.
     */
    public final int kind;
    public final Object arg;

    public HifzLoader(Object arg, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds a fresh instance with the same arg and kind, bound to completion, and ignores
        // value. Any kind above 4 becomes 5, which still takes the default branch in every switch.
        switch (kind) {
            case 0: {
                return new HifzLoader((HifzRepository) arg, completion, 0);
            }
            case 1: {
                return new HifzLoader((d6.d_2) arg, completion, 1);
            }
            case 2: {
                return new HifzLoader((SessionChecker) arg, completion, 2);
            }
            case 3: {
                return new HifzLoader((o3.v_2) arg, completion, 3);
            }
            case 4: {
                return new HifzLoader((Function0) arg, completion, 4);
            }
            default: {
                return new HifzLoader((t0.x_2) arg, completion, 5);
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Unit unit = Unit.INSTANCE;
        // Each call starts a new instance and runs its body with Unit as input. Kinds 3 and 4
        // discard the body's return value and return Unit, while the other kinds return the body's
        // value.
        switch (kind) {
            case 0: {
                Object result = ((HifzLoader) create(value, (Continuation) continuation)).invokeSuspend(unit);
                return result;
            }
            case 1: {
                Object result = ((HifzLoader) create(value, (Continuation) continuation)).invokeSuspend(unit);
                return result;
            }
            case 2: {
                Object result = ((HifzLoader) create(value, (Continuation) continuation)).invokeSuspend(unit);
                return result;
            }
            case 3: {
                ((HifzLoader) create(value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 4: {
                ((HifzLoader) create(value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            default: {
                Object result = ((HifzLoader) create(value, (Continuation) continuation)).invokeSuspend(unit);
                return result;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 4: {
                // Every branch first rethrows a failure carried in result before doing any work.
                ResultKt.throwOnFailure(result);
                ((Function0) arg).invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                ResultKt.throwOnFailure(result);
                ((o3.v_2) arg).show();
                return Unit.INSTANCE;
            }
            case 2: {
                ResultKt.throwOnFailure(result);

                // Returns the private-mode SharedPreferences named UserInfoPref, taken from the
                // checker's context.
                return ((SessionChecker) arg).context.getSharedPreferences("UserInfoPref", Context.MODE_PRIVATE);
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                d6.d_2 cache = (d6.d_2) arg;
                // The whole body runs while holding cache.h, so other code synchronized on the
                // same object cannot interleave with it.
                synchronized (cache.h) {
                    // Returns early when m is false or n is true, and in that case touches
                    // nothing.
                    if (!cache.m || cache.n) {
                        return Unit.INSTANCE;
                    }
                    try {
                        // Lets the IOException catch compile against methods without a throws clause
                        if (false) {
                            throw (IOException) null;
                        }
                        cache.s();
                    } catch (IOException e) {
                        // If s() fails, the code only records o = true and still goes on to the
                        // threshold check below.
                        cache.o = true;
                    }

                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // w() runs only once j is 2000 or more. For example, j = 1999 skips it and
                        // j = 2000 calls it.
                        if (cache.j >= 2000) {
                            cache.w();
                        }
                    } catch (IOException e) {
                        // If w() fails, p is set and k is replaced with a value that l6.g_2.f
                        // builds from a new te.f_2.
                        cache.p = true;
                        cache.k = l6.g_2.f(new te.f_2());
                    }
                }
                return Unit.INSTANCE;
            }
            case 0: {
                ResultKt.throwOnFailure(result);
                HifzRepository repository = (HifzRepository) arg;
                de.c_2 json = repository.json;

                KSerializer serializer = (KSerializer) HifzContent.Companion.serializer();
                // Decodes the raw hifz resource with the repository's json using HifzContent's
                // serializer, then casts the result to HifzContent.
                HifzContent content = (HifzContent) json.b(HifzRepository.readRawResource(repository, R.raw.hifz), serializer);
                // Arabic adds the separately stored virtues
                if (repository.language.code == Language.AR) {
                    // The virtues resource is decoded as a list with a serializer derived from
                    // HifzVirtue's, and the result of withVirtues replaces content.
                    ce.c_2 virtuesSerializer = u.q0_2.b(HifzVirtue.Companion.serializer());
                    content = HifzContent.withVirtues(
                            content,
                            (List) json.b(HifzRepository.readRawResource(repository, R.raw.hifz_virtues_ar), virtuesSerializer)
                    );
                }
                // For any language other than Arabic, the content decoded above is returned
                // unchanged.
                return content;
            }
            default: {
                ResultKt.throwOnFailure(result);
                t0.x_2 holder = (t0.x_2) arg;
                // Computes the value from holder.b and holder.c, stores it in holder.f and returns
                // that same value.
                return holder.f = t0.k1_2.a(holder.b, holder.c);
            }
        }
    }
}
