/*
 * Describes a callable element: its parameters, type parameters, return type, visibility and
 * modifier flags, plus invoking it by position or by parameter map.
 */
package app.reflect;

import java.util.List;
import java.util.Map;
import kotlin.reflect.KAnnotatedElement;

public interface KCallable extends KAnnotatedElement {
    Object callBy(Map map);

    List getParameters();

    KParameterized getReturnType();

    List getTypeParameters();

    KVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    Object call(Object... args);
}
