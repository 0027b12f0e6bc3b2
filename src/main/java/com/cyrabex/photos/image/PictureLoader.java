/*
 * Loads media images into Picasso targets in two stages: a frame or thumbnail call asks the
 * PictureUrlSource for a URL through a callback, and only when that succeeds does loadRequest
 * start a Picasso request keyed by the MediaKeyProvider. A failed URL lookup goes straight to the
 * target's failure callback and never reaches Picasso. Every request carries the same tag, so all
 * of them can be paused or cancelled as one group.
 */
package com.cyrabex.photos.image;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.cyrabex.objects.User;
import com.cyrabex.photos.entity.Media;
import com.cyrabex.photos.storage.PictureUrlSource;

public class PictureLoader implements MediaImageLoader {
    private final PictureUrlSource photoStore;
    private final User user;
    private Picasso picasso;
    /**
     * Supplies the stable keys for originals and thumbnails; it is set at construction and never
     * replaced here.
     */
    private MediaKeyProvider urlSource = new DefaultMediaKeyProvider();

    /**
     * Lets loadUrl treat the original and thumbnail lookups alike: each lambda binds the bucket
     * folder and the media, so only the callback remains to be supplied.
     */
    private interface UrlConsumer {
        void consume(@NonNull PictureUrlSource.Callback<String> callback);
    }

    public PictureLoader(PictureUrlSource photoStore, Picasso picasso, User user) {
        this.photoStore = photoStore;
        this.user = user;
        this.picasso = picasso;
    }

    @Override
    public void loadPlaceholder(@NonNull Drawable draw, @NonNull Target target) {
        // With a null path Picasso shows only the placeholder on the target and fetches nothing.
        picasso.load((String) null).placeholder(draw).tag("default_picasso_tag").into(target);
    }

    @Override
    public void loadFrame(@NonNull Media media, @NonNull Target target, @Nullable Drawable errorDraw) {
        loadUrl((addException) -> photoStore.getOriginalUrl(user.getBucketFolder(), media, addException), urlSource.originalKey(media), target, errorDraw);
    }

    @Override
    public void loadThumbnail(@NonNull Media media, @NonNull Target target, @Nullable Drawable errorDraw) {
        loadUrl((addException) -> photoStore.getThumbnailUrl(user.getBucketFolder(), media, addException), urlSource.thumbnailKey(media), target, errorDraw);
    }

    private void loadUrl(UrlConsumer consumer, String key, Target target, Drawable errDraw) {
        consumer.consume(new PictureUrlSource.Callback<String>() {
            @Override
            public void onSuccess(@NonNull String details) {
                loadRequest(details, key, target, errDraw);
            }

            @Override
            public void onError(@NonNull Exception ignored) {
                // The lookup exception is dropped; the target only learns of the failure and gets
                // the error drawable, which may be null.
                target.onBitmapFailed(errDraw);
            }
        });
    }


    private void loadRequest(@NonNull String url, @NonNull String key, @NonNull Target target, @Nullable Drawable errDraw) {

        // The stable key identifies the image apart from its URL, and the memory and network
        // policies neither read nor write any cache, so each call fetches again; noPlaceholder
        // leaves the target's current content in place until a result arrives.
        RequestCreator creator = picasso.load(url)
                .stableKey(key)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                .tag("default_picasso_tag")
                .noPlaceholder();

        // Picasso gets an error drawable only when one was given.
        if (errDraw != null) {
            creator.error(errDraw);
        }

        creator.into(target);
    }
}
