/*
 * Lists the four visibility levels a callable reports through getVisibility().
 */
package app.reflect;

public enum KVisibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
