package app.reflect;

/**
 * Marker interface carrying only annotated-element members.
 */
public interface KParameterized extends KAnnotatedElement {}
