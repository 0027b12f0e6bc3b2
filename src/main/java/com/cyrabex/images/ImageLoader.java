/*
 * Builds and runs Glide image loads into an ImageView from one of three sources: a Picture, a
 * Video or a plain filename. ImageLoader holds the context, the Glide RequestManager and the
 * filter preferences and hands them, with the keyline_half dimension in pixels, to a fresh
 * ImageRequestBuilder on each builder() or request() call. Callers chain setters and then call
 * into(), which checks that exactly one source is set, turns it into an ImageKey, adds
 * placeholder, error image, transformations, padding and a listener, and starts the load.
 */
package com.cyrabex.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.cyrabex.R;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.entity.UrlResource;
import com.cyrabex.api.entity.Video;
import com.cyrabex.images.glide.ImageFilterTransformation;
import com.cyrabex.images.glide.ImageKey;
import com.cyrabex.profile.filter.preferences.FilterPreferences;

import java.util.ArrayList;
import java.util.List;

public class ImageLoader
{
    private final Context context;
    private final RequestManager requestManager;
    private final FilterPreferences filterProvider;
    
    public ImageLoader(final Context context, final RequestManager requestManager, final FilterPreferences filterProvider) {
        this.context = context;
        this.requestManager = requestManager;
        this.filterProvider = filterProvider;
    }
    
    public ImageRequestBuilder builder() {
        // A new builder is made on every call, so options set for one request never carry into the
        // next.
        return ImageRequestBuilder.create(this.context, this.requestManager, this.filterProvider, this.context.getResources().getDimensionPixelSize(R.dimen.keyline_half));
    }
    
    public ImageRequestBuilder request() {
        return this.builder();
    }
    
    public void display(final ImageView imageView, final Picture picture) {
        // The picture is dereferenced here, so a null picture fails before any request is built;
        // if the preferences return null, applyTransformations adds no overlay.
        final UrlResource filter = this.filterProvider.findFilter(picture.getFilterId());
        this.builder().picture(picture).placeholder(R.drawable.default_user_round_image).errorResource(R.drawable.default_user_round_image).filter(filter).into(imageView);
    }
    
    /**
     * Optional listener told whether Glide delivered the image or failed; it only observes, and
     * Glide still puts the image or error drawable on the view itself.
     */
    public interface Callback
    {
        void onSuccess();
        
        void onError();
    }
    
    /**
     * Collects options in fields, with each setter returning this for chaining and the alias
     * methods (load, error, listener, transform, placeholderColor, fallback) forwarding to the
     * matching setter; nothing is checked until into(). applyTransformations appends to the
     * transformations list on each into(), so use one builder per load.
     */
    public static class ImageRequestBuilder
    {
        final Context context;
        final RequestManager requestManager;
        final FilterPreferences filterPreferences;
        final List<Transformation<Bitmap>> transformations;
        /**
         * Used only as padding on all four sides when border is on.
         */
        int keylineOffset;
        Picture picture;
        Video video;
        String filename;
        UrlResource filter;
        /**
         * Drawable resource ids; -1 means unset, and into() then does not pass them to Glide.
         */
        int placeholder;
        int errorResource;
        boolean blur;
        boolean thumbnail;
        boolean highRes;
        boolean noCircle;
        boolean border;
        boolean fit;
        /**
         * border, fit and callback are not set in the constructor, so they start at the Java
         * defaults false, false and null.
         */
        Callback callback;
        
        private ImageRequestBuilder(final Context context, final RequestManager requestManager, final FilterPreferences filterPreferences, final int keylineOffset) {
            this.transformations = new ArrayList<Transformation<Bitmap>>();
            this.keylineOffset = 0;
            this.picture = null;
            this.video = null;
            this.filename = null;
            this.filter = null;
            this.placeholder = -1;
            this.errorResource = -1;
            this.blur = false;
            this.thumbnail = false;
            this.highRes = false;
            this.noCircle = false;
            this.context = context;
            this.requestManager = requestManager;
            this.filterPreferences = filterPreferences;
            this.keylineOffset = keylineOffset;
        }
        
        static ImageRequestBuilder create(final Context context, final RequestManager requestManager, final FilterPreferences filterPreferences, final int n) {
            return new ImageRequestBuilder(context, requestManager, filterPreferences, n);
        }
        
        public ImageRequestBuilder blur(final boolean blur) {
            this.blur = blur;
            return this;
        }
        
        public ImageRequestBuilder filter(final UrlResource filter) {
            this.filter = filter;
            return this;
        }
        
        public ImageRequestBuilder noCircle() {
            this.noCircle = true;
            return this;
        }
        
        public ImageRequestBuilder thumbnail(final boolean thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }
        
        public ImageRequestBuilder highRes(final boolean highRes) {
            this.highRes = highRes;
            return this;
        }
        
        public ImageRequestBuilder filename(final String filename) {
            this.filename = filename;
            return this;
        }
        
        public ImageRequestBuilder picture(final Picture picture) {
            this.picture = picture;
            return this;
        }
        
        public ImageRequestBuilder video(final Video video) {
            this.video = video;
            return this;
        }
        
        public ImageRequestBuilder placeholder(final int placeholder) {
            this.placeholder = placeholder;
            return this;
        }
        
        public ImageRequestBuilder errorResource(final int errorResource) {
            this.errorResource = errorResource;
            return this;
        }
        
        public ImageRequestBuilder callback(final Callback callback) {
            this.callback = callback;
            return this;
        }
        
        public ImageRequestBuilder load(final Picture picture) {
            return this.picture(picture);
        }
        
        public ImageRequestBuilder load(final Video video) {
            return this.video(video);
        }
        
        public ImageRequestBuilder load(final String filename) {
            return this.filename(filename);
        }
        
        public ImageRequestBuilder error(final int errorResource) {
            return this.errorResource(errorResource);
        }
        
        public ImageRequestBuilder listener(final Callback callback) {
            return this.callback(callback);
        }
        
        public ImageRequestBuilder transform(final UrlResource filter) {
            return this.filter(filter);
        }
        
        /**
         * crop(false) is noCircle(): the last step is left out.
         */
        public ImageRequestBuilder crop(final boolean crop) {
            this.noCircle = !crop;
            return this;
        }
        
        /**
         * A border of the half-keyline offset: the view's background shows around the image.
         */
        public ImageRequestBuilder border(final boolean border) {
            this.border = border;
            return this;
        }
        
        /**
         * The whole image is scaled into the view instead of cropped to it.
         */
        public ImageRequestBuilder fit(final boolean fit) {
            this.fit = fit;
            return this;
        }
        
        /**
         * Stored through placeholder(), so Glide receives the value as a drawable resource id.
         */
        public ImageRequestBuilder placeholderColor(final int colorResource) {
            return this.placeholder(colorResource);
        }
        
        public ImageRequestBuilder fallback(final int fallback) {
            return this.errorResource(fallback);
        }
        
        /**
         * The original, uncropped.
         */
        public ImageRequestBuilder setFullSize(final boolean fullSize) {
            // setFullSize(true) sets thumbnail, which makes pictureSource load the original URL
            // alone, and noCircle, which drops the crop or fit step; false clears both flags,
            // including a noCircle set earlier by noCircle() or crop(false).
            this.thumbnail = fullSize;
            this.noCircle = fullSize;
            return this;
        }
        
        /**
         * Returns the same builder and does no work; the load starts only in into().
         */
        public ImageRequestBuilder build() {
            return this;
        }
        
        /**
         * Checks the sources in the order picture, video, filename after validate() has ensured
         * just one is set. A video uses its display thumbnail or, when that is null, the first
         * entry of the thumbnails array of its SproutVideo assets; a filename is wrapped in an
         * ImageKey unchanged.
         */
        private ImageKey buildSource() {
            this.validate();
            Object pictureSource;
            if (this.picture != null) {
                pictureSource = this.pictureSource();
            }
            else if (this.video != null) {
                String displayThumbnail = this.video.getDisplayThumbnail();
                if (displayThumbnail == null) {
                    displayThumbnail = this.video.getSproutVideo().getAssets().getThumbnails()[0];
                }
                pictureSource = new ImageKey(displayThumbnail);
            }
            else {
                pictureSource = new ImageKey(this.filename);
            }
            return (ImageKey)pictureSource;
        }
        
        /**
         * Requires exactly one source: none set throws, a filename with a picture or video throws,
         * and a picture with a video throws. Example: picture and filename both set fails at the
         * second check.
         */
        private void validate() {
            if (this.video == null && this.picture == null && this.filename == null) {
                throw new IllegalArgumentException("Must set an image source - filename, picture or video");
            }
            if (this.filename != null && (this.video != null || this.picture != null)) {
                throw new IllegalArgumentException("Cannot have filename and video or picture set together");
            }
            if (this.video != null && this.picture != null) {
                throw new IllegalArgumentException("Cannot have filename and video or picture set together");
            }
        }
        
        public void into(final ImageView imageView) {
            // Clearing first cancels any load still bound to this view, such as one from a
            // recycled row, so a late result cannot replace the new image.
            Glide.clear(imageView);
            // validate() runs inside buildSource, so a builder with no source or two sources
            // throws IllegalArgumentException here, before any request or padding is applied.
            final ImageKey buildSource = this.buildSource();
            // The cast holds because RequestManager.load returns a DrawableTypeRequest, a subclass
            // of DrawableRequestBuilder, which carries placeholder, error, bitmapTransform and
            // listener.
            final com.bumptech.glide.DrawableRequestBuilder<ImageKey> request = (com.bumptech.glide.DrawableRequestBuilder<ImageKey>)this.requestManager.load(buildSource);
            if (this.placeholder != -1) {
                request.placeholder(this.placeholder);
            }
            if (this.errorResource != -1) {
                request.error(this.errorResource);
            }
            this.applyTransformations(request);
            if (this.border) {
                imageView.setPadding(this.keylineOffset, this.keylineOffset, this.keylineOffset, this.keylineOffset);
            }
            // Both methods return false so Glide goes on with its normal handling of the result;
            // the listener only reports the outcome to the callback.
            request.listener(new RequestListener<ImageKey, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                @Override
                public boolean onException(final Exception ex, final ImageKey imageKey, final Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, final boolean b) {
                    if (ImageRequestBuilder.this.callback != null) {
                        ImageRequestBuilder.this.callback.onError();
                    }
                    return false;
                }
                
                @Override
                public boolean onResourceReady(final com.bumptech.glide.load.resource.drawable.GlideDrawable resource, final ImageKey imageKey, final Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, final boolean b, final boolean b2) {
                    if (ImageRequestBuilder.this.callback != null) {
                        ImageRequestBuilder.this.callback.onSuccess();
                    }
                    return false;
                }
            });
            request.into(imageView);
        }
        
        /**
         * The list order is the drawing order: blur first, then the filter overlay drawn over the
         * blurred bitmap, then CenterCrop, or FitCenter when fit is set, unless noCircle is on.
         * Example: blur(true) with a filter gives Blur, ImageFilter, CenterCrop. With no option
         * set the list stays empty and bitmapTransform is skipped.
         */
        private void applyTransformations(final com.bumptech.glide.DrawableRequestBuilder<ImageKey> request) {
            if (this.blur) {
                this.transformations.add(new jp.wasabeef.glide.transformations.BlurTransformation(this.context));
            }
            String url;
            if (this.filter != null) {
                url = this.filter.getUrl();
            }
            else {
                url = null;
            }
            if (url != null) {
                this.transformations.add(new ImageFilterTransformation(this.context, url));
            }
            if (!this.noCircle) {
                this.transformations.add(this.fit ? new FitCenter(this.context) : new CenterCrop(this.context));
            }
            if (this.transformations.size() > 0) {
                request.bitmapTransform(this.transformations.toArray(new Transformation[this.transformations.size()]));
            }
        }
        
        /**
         * thumbnail true loads only the original URL; otherwise highRes picks the square thumbnail
         * and the default picks the low thumbnail, each paired with the original as the ImageKey's
         * second URL. thumbnail wins when both flags are set, and the null branch is never reached
         * from buildSource, which calls this only for a non-null picture.
         */
        private ImageKey pictureSource() {
            Object o = null;
            if (this.picture == null) {
                o = null;
            }
            else if (this.thumbnail) {
                o = new ImageKey(this.picture.getOriginal());
            }
            else if (this.highRes) {
                o = new ImageKey(this.picture.getSquareThumbnail(), this.picture.getOriginal());
            }
            else {
                o = new ImageKey(this.picture.getThumbnailLow(), this.picture.getOriginal());
            }
            return (ImageKey)o;
        }
    }
}
