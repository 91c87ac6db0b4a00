package ir.quatalix.utils.imageloader;

import o2.a_2;

/**
 * Glide module of the application.
 */
public final class ApplicationGlideModule extends a_2 {
}
