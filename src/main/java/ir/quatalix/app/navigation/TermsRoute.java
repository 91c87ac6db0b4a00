package ir.quatalix.app.navigation;

import ce.SocialLinksDtoCompanion;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import app.navigation.LazyProviders;

import pc.CoroutineResults;
import pc.LazyThreadSafetyMode;
import pc.LazyValue;

import yd.SerializableAnnotation;

@SerializableAnnotation
public final class TermsRoute {

    public static final int $stable = 0;

    /**
     * Stays lazy because the serializer reads INSTANCE, which is assigned only after this line.
     */
    private static final LazyValue cachedSerializerDelegate = CoroutineResults.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyProviders(0));

    public static final TermsRoute INSTANCE = new TermsRoute();

    private TermsRoute() {
    }

    private KSerializer getCachedSerializer() {
        // With PUBLICATION, racing first calls may each build one; all receive the same kept
        // value.
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Type alone decides equality, so any copy equals INSTANCE.
        if (!(other instanceof TermsRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Constant, agreeing with equals.
        return -1673194039;
    }

    @Override
    public String toString() {
        return "TermsRoute";
    }

    private static final KSerializer _init_$_anonymous_() {
        return new SocialLinksDtoCompanion("ir.quatalix.app.navigation.TermsRoute", INSTANCE, new Annotation[0]);
    }

    public static KSerializer createSerializer() {
        return _init_$_anonymous_();
    }

    public final KSerializer serializer() {
        return getCachedSerializer();
    }
}
