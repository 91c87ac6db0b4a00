/*
 * A contract for anything that exposes a string identifier through getId.
 */
package app.library.ui;

public interface Identifiable {
    String getId();
}
