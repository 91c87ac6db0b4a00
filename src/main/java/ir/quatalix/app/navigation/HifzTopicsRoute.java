/*
 * A stateless serializable singleton whose instances all compare equal. kotlinx.serialization
 * handles it through an ObjectSerializer, which the lazy field obtains via RouteProviders(16) and
 * caches for serializer().
 */
package ir.quatalix.app.navigation;

import app.auth.RouteProviders;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

@Serializable
public final class HifzTopicsRoute {
    public static final int $stable = 0;
    public static final HifzTopicsRoute INSTANCE = new HifzTopicsRoute();

    // Object serializer, built once on first use
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProviders(16));

    private HifzTopicsRoute() {
    }

    /**
     * The serial name is the fully qualified class name, and decoding with this serializer yields
     * INSTANCE itself, not a new object.
     */
    private static final KSerializer buildSerializer() {
        return new ObjectSerializer("ir.quatalix.app.navigation.HifzTopicsRoute", INSTANCE, new Annotation[0]);
    }

    /**
     * Builds a fresh serializer on every call and bypasses the cached one.
     */
    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof HifzTopicsRoute;
    }

    @Override
    public int hashCode() {
        return -296382903;
    }

    /**
     * In PUBLICATION mode several threads may build the serializer at once, but every caller
     * receives the first stored result.
     */
    public final KSerializer serializer() {
        return getCachedSerializer();
    }

    @Override
    public String toString() {
        return "HifzTopicsRoute";
    }
}
