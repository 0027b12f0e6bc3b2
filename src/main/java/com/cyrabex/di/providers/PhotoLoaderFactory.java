/*
 * Supplies a PictureUrlSource by calling providePhotoUploader on the stored AppModule each time
 * get() runs, with no other dependency and nothing cached.
 */
package com.cyrabex.di.providers;

import com.cyrabex.photos.storage.PictureUrlSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @see AppModule#providePhotoUploader()
 */
public final class PhotoLoaderFactory implements Factory<PictureUrlSource> {
  private final AppModule module;

  public PhotoLoaderFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public PictureUrlSource get() {  
    // A null result is turned into a NullPointerException by checkNotNull rather than returned.
    return Preconditions.checkNotNull(module.providePhotoUploader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PictureUrlSource> create(AppModule module) {  
    return new PhotoLoaderFactory(module);
  }
}
