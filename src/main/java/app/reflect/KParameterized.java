/*
 * Declares no members beyond annotation access; KCallable uses it as a return type.
 */
package app.reflect;

import kotlin.reflect.KAnnotatedElement;

public interface KParameterized extends KAnnotatedElement {}
