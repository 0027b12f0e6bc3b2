/*
 * Loads video images through Picasso: the frame URL for full loads, the thumbnail URL for
 * thumbnails, and a null-path request that only shows the placeholder. Every request carries the
 * shared tag so PhotoLoader can pause and resume them together.
 */
package com.cyrabex.photos.image;

import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.cyrabex.photos.entity.Media;
import com.cyrabex.photos.entity.Video;

public class PicassoMediaLoader implements MediaImageLoader {

	private Picasso picasso;

	public PicassoMediaLoader(Picasso picasso) {
		this.picasso = picasso;
	}


	@Override
	public void loadPlaceholder(Drawable placeholderDrawable, Target target) {
		// A null path makes Picasso cancel any earlier request on the target and call
		// onPrepareLoad with the placeholder, without loading anything.
		picasso.load((String) null)
				.placeholder(placeholderDrawable)
				.tag("default_picasso_tag")
				.into(target);
	}

	@Override
	public void loadFrame(Media media, Target target, Drawable errorDrawable) {
		// Non-video media are rejected before Picasso is touched.
		if (!(media instanceof Video)) {
			throw new IllegalArgumentException(PicassoMediaLoader.class.getSimpleName() + " can only work with video");
		}
		loadUrl(((Video) media).getFrameUrl(), target, errorDrawable);
	}


	@Override
	public void loadThumbnail(Media media, Target target, Drawable errorDrawable) {
		if (!(media instanceof Video)) {
			throw new IllegalArgumentException(PicassoMediaLoader.class.getSimpleName() + " can only work with video");
		}
		loadUrl(((Video) media).getThumbUrl(), target, errorDrawable);
	}

	private void loadUrl(String url, Target target, Drawable errorDrawable) {
		RequestCreator creator = picasso.load(url)
				.tag("default_picasso_tag");
		// Without an error drawable, Picasso reports failure with a null drawable.
		if (errorDrawable != null) {
			creator.error(errorDrawable);
		}
		creator.into(target);
	}
}
