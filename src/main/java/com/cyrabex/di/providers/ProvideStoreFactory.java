/*
 * Supplies the MediaUploader returned by AppModule.provideMediaPrivacy. The factory needs only the
 * module, since that method takes no arguments.
 */
package com.cyrabex.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.cyrabex.upload.MediaUploader;

public final class ProvideStoreFactory implements Factory<MediaUploader> {
    private final AppModule module;

    public ProvideStoreFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MediaUploader get() {
        MediaUploader provided = provideStore();
        return provided;
    }

    public MediaUploader provideStore() {
        // Each get() reaches this call, and a null uploader throws NullPointerException.
        return Preconditions.checkNotNull(module.provideMediaPrivacy(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MediaUploader> create(AppModule module) {
        return new ProvideStoreFactory(module);
    }
}
