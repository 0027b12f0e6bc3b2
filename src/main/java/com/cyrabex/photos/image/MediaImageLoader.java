/*
 * Starts an image load into a Picasso Target: a placeholder only, a media's full frame or its
 * thumbnail, each with an optional error drawable.
 */
package com.cyrabex.photos.image;

import android.graphics.drawable.Drawable;

import com.squareup.picasso.Target;
import com.cyrabex.photos.entity.Media;

interface MediaImageLoader {

	void loadPlaceholder(Drawable placeholderDrawable, Target target);

	void loadFrame(Media media, Target target, Drawable errorDrawable);

	void loadThumbnail(Media media, Target target, Drawable errorDrawable);

}
