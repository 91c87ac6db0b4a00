/*
 * Declares an empty ModuleContract implementation that adds no members of its own.
 */
package app.home;

import modules.ModuleContract;

public final class PlaceholderModule implements ModuleContract {}
