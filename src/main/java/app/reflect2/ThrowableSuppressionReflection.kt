/*
 * Looks up Throwable's addSuppressed and getSuppressed once by reflection. Each field is null when
 * no matching public method is found.
 */
package app.reflect2

import java.lang.reflect.Method

object ThrowableSuppressionReflection {
    val addSuppressedMethod: Method? = Throwable::class.java.methods
        .firstOrNull { it.name == "addSuppressed" && it.parameterTypes.size == 1 && it.parameterTypes[0] == Throwable::class.java }

    val getSuppressedMethod: Method? = Throwable::class.java.methods
        .firstOrNull { it.name == "getSuppressed" }
}
