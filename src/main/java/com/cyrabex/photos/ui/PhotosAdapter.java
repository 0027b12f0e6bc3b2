/*
 * Backs a RecyclerView with a SortedList that mixes two row kinds: media rows (view type 1, bound
 * by PhotoViewHolder) and loading rows for cached files (view type 2, bound by
 * LoadingPhotoViewHolder). The SortedListAdapterCallback ties the list to this adapter, so every
 * add, update or remove both reorders the list by ListItem.compareTo and notifies the view. Public
 * methods wrap Media or CachedFiles in fresh item objects whose equality depends only on the
 * wrapped value. That lets lookups such as indexOfMedia and removeLoadingItem find existing rows
 * by content.
 */
package com.cyrabex.photos.ui;

import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.util.SortedListAdapterCallback;
import android.view.ViewGroup;

import com.google.common.primitives.Booleans;
import com.cyrabex.common.ValueCallback;
import com.cyrabex.objects.User;
import com.cyrabex.photos.storage.CachedFiles;
import com.cyrabex.photos.storage.MediaKind;
import com.cyrabex.photos.entity.Media;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    // add and remove from underlying data
    private SortedList<ListItem> items;
    /**
     * Passed to every PhotoViewHolder created here; the adapter itself never calls it.
     */
    private ValueCallback<Media> mediaSource;

    private User user;
    /**
     * Field initialisers run before the constructor body, so this callback already exists when the
     * SortedList is built with it.
     */
    private SortedListAdapterCallback<ListItem> sortCallback = new SortedListAdapterCallback<ListItem>(this) {
        @Override
        public int compare(ListItem o1, ListItem o2) {
            return o1.compareTo(o2);
        }

        @Override
        public boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
            // Loading items that are equal by file can still differ in position, so a changed
            // position counts as a content change and updateItemAt redraws the row. The cast of
            // newItem is reached only after equals has shown both are the same class.
            return oldItem.equals(newItem) && (!(oldItem instanceof LoadingItem) || ((LoadingItem) oldItem).position == ((LoadingItem) newItem).position);
        }

        @Override
        public boolean areItemsTheSame(ListItem item1, ListItem item2) {
            return item1.equals(item2);
        }
    };


    public PhotosAdapter(User user, ValueCallback<Media> mediaSource) {
        this.items = new SortedList<>(ListItem.class, sortCallback);

        this.user = user;
        this.mediaSource = mediaSource;
    }

    /**
     * Batching collects the per-item change notifications and dispatches them together at
     * endBatchedUpdates.
     */
    public void addMediaItems(Iterable<? extends Media> media) {
        items.beginBatchedUpdates();
        for (Media m : media) {
            addMedia(m);
        }
        items.endBatchedUpdates();
    }

    public void addMedia(Media media) {
        items.add(new MediaItem(media));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int viewType) {
        // Any type other than 1, including the -1 from getItemViewType, yields a loading holder.
        return viewType == 1
                ? PhotoViewHolder.create(view, user, mediaSource)
                : LoadingPhotoViewHolder.create(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The raw ListItem type lets bind accept any holder; the holder's class matches because it
        // was created for this position's view type.
        if (i < items.size()) {
            items.get(i).bind(viewHolder);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < items.size()) {
            ListItem i = items.get(position);
            if (i != null) {
                return i.getViewType();
            }
        }
        return -1;
    }

    public void removeMedia(Media media) {
        removeItem(new MediaItem(media));
    }

    /**
     * Unlike addMediaItems, each media goes through upsertItem, so an item already present is
     * updated in place instead of added again.
     */
    public void addAllMedia(Collection<Media> media) {
        items.beginBatchedUpdates();
        for (Media m : media) {
            upsertItem(new MediaItem(m));
        }
        items.endBatchedUpdates();
    }

    /**
     * Returns the position of the given media
     * in the sorted media list
     *
     * @param media the media
     * @return The absolute position of the given media
     * or -1 if not found
     */
    public int indexOfMedia(Media media) {
        return items.indexOf(new MediaItem(media));
    }

    /**
     * Replaces all the media in the list.
     * Leaves loading items in position.
     *
     * @param media The new media collection
     */
    public void replaceMedia(Collection<Media> media) {
        items.beginBatchedUpdates();
        // Loading items are picked out by view type 2 before clear and re-added afterwards, so
        // in-progress rows survive while every media row is rebuilt from the new collection.
        List<ListItem> loading = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            if (item.getViewType() == 2) {
                loading.add(item);
            }
        }
        items.clear();
        items.addAll(loading);
        addMediaItems(media);
        items.endBatchedUpdates();
    }

    public void addLoadingItem(CachedFiles file) {
        addLoadingItemAt(file, 0);
    }

    /**
     * The position is stored on the item and handed to its holder on bind; it does not choose the
     * row's place in the list, which compareTo decides. Adding a file that is already present
     * updates its position instead.
     */
    public void addLoadingItemAt(CachedFiles file, int loadingPosition) {
        LoadingItem item = new LoadingItem(file);
        item.setPosition(loadingPosition);
        upsertItem(item);
    }

    public void removeLoadingItem(CachedFiles file) {
        // Position is irrelevant here, since LoadingItem equality compares only the file.
        removeItem(new LoadingItem(file));
    }

    private void removeItem(ListItem item) {
        int index = items.indexOf(item);
        if (index != -1) {
            items.removeItemAt(index);
        }
    }

    /**
     * Lookup is by equals; a found item is replaced at its index so SortedList can reposition it
     * and report a change, otherwise it is added.
     */
    private void upsertItem(ListItem item) {
        int index = items.indexOf(item);
        if (index == -1) {
            items.add(item);
        } else {
            items.updateItemAt(index, item);
        }
    }

    private interface ListItem<T extends RecyclerView.ViewHolder> extends Comparable<ListItem> {
        int getViewType();
        void bind(T viewHolder);
    }

    /**
     * Anything that is not a MediaItem is cast to LoadingItem, so these two ListItem kinds are the
     * only ones allowed.
     */
    private static boolean isVideoItem(ListItem item) {
        if (item instanceof MediaItem) {
            return ((MediaItem)item).media.isVideo();
        } else {
            return ((LoadingItem)item).model.getKind() == MediaKind.VIDEO;
        }
    }

    private static class MediaItem implements ListItem<PhotoViewHolder> {
        private Media media;

        private MediaItem(Media media) {
            this.media = media;
        }

        public void bindPhotoHolder(PhotoViewHolder holder) {
            holder.bind(media);
        }

        @Override
        public void bind(PhotoViewHolder viewHolder) {
            bindPhotoHolder(viewHolder);
        }

        @Override
        public int getViewType() {
            return 1;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            MediaItem mediaItem = (MediaItem) o;

            return media.equals(mediaItem.media);
        }

        @Override
        public int hashCode() {
            return media.hashCode();
        }

        @Override
        public int compareTo(ListItem other) {
            if (other instanceof MediaItem) {
                return Media.BY_TYPE.compare(this.media, ((MediaItem) other).media);
            } else {
                // Booleans.compare ranks false before true, so c > 0 means this is a video and the
                // other a non-video. Example: image media against a video loading item gives c < 0
                // and returns -1. Image media against an image loading item gives c = 0 and also
                // returns -1, so media never ties with a loading row.
                int c = Booleans.compare(isVideoItem(this), isVideoItem(other));
                // Videos sort after non-videos; otherwise media comes before loading items
                if (c > 0) {
                    return 1;
                } else {
                    return -1;
                }
            }
        }
    }

    private static class LoadingItem implements ListItem<LoadingPhotoViewHolder> {
        private CachedFiles model;
        private int position;

        private LoadingItem(CachedFiles model) {
            this.model = model;
            this.position = 0;
        }

        public void bindLoadingHolder(LoadingPhotoViewHolder holder) {
            holder.bind(model, position);
        }

        @Override
        public void bind(LoadingPhotoViewHolder viewHolder) {
            bindLoadingHolder(viewHolder);
        }

        @Override
        public int getViewType() {
            return 2;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            LoadingItem that = (LoadingItem) o;

            return model.equals(that.model);

        }

        @Override
        public int hashCode() {
            return model.hashCode();
        }

        @Override
        public int compareTo(ListItem other) {
            if (other instanceof LoadingItem) {
                // Two loading rows tie at 0 when both are videos or both are not; otherwise the
                // non-video sorts first.
                return Booleans.compare(isVideoItem(this), isVideoItem(other));
            } else {
                // Mirrors MediaItem.compareTo so both directions agree: a loading row sorts before
                // media only when it is a non-video and the media is a video.
                int c = Booleans.compare(isVideoItem(this), isVideoItem(other));
                // Videos sort after non-videos; otherwise loading items come after media
                if (c < 0) {
                    return -1;
                } else {
                    return 1;
                }
            }
        }
    }
}
