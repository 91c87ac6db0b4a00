/*
 * Defines a stateless singleton route with a cached kotlinx serializer. serializer() reads a lazy
 * value filled by a RouteProviders initializer. createSerializer builds an ObjectSerializer bound
 * to INSTANCE, so decoding returns that same object.
 */
package ir.quatalix.app.navigation;

import kotlinx.serialization.internal.ObjectSerializer;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import app.auth.RouteProviders;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import kotlinx.serialization.Serializable;

@Serializable
public final class SahifehRoute {

    public static final int $stable = 0;

    /**
     * In PUBLICATION mode, concurrent first calls may each run the initializer, but only the first
     * result is stored and returned from then on.
     */
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProviders(27));

    public static final SahifehRoute INSTANCE = new SahifehRoute();

    private SahifehRoute() {
    }

    private KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SahifehRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 15216662;
    }

    @Override
    public String toString() {
        return "SahifehRoute";
    }

    private static final KSerializer _init_$_anonymous_() {
        // Reads INSTANCE at call time, so it must not run before static initialization has
        // assigned it.
        return new ObjectSerializer("ir.quatalix.app.navigation.SahifehRoute", INSTANCE, new Annotation[0]);
    }

    public static KSerializer createSerializer() {
        return _init_$_anonymous_();
    }

    public final KSerializer serializer() {
        return getCachedSerializer();
    }
}
