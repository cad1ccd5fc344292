package com.pridator.utils.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; Glide's annotation processor generates {@code GlideApp} from it in
 * this package.
 */
@GlideModule
public final class MogoAppGlideModule extends AppGlideModule {

    /**
     * No library modules declared in manifests are used.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
