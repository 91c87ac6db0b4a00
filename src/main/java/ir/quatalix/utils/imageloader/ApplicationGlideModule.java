package ir.quatalix.utils.imageloader;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide module of the application.
 */
public final class ApplicationGlideModule extends AppGlideModule {
}
